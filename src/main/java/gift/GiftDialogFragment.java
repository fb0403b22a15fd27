/*
 * Bottom-sheet gift panel built in code rather than from a layout. Creating the dialog reads the
 * peer id and call session from its arguments, builds three tab titles and a balance bar, and
 * requests the gift list. Only when the list arrives are the three tab objects made and the first
 * one shown. Whichever tab reports a pick sets the single selectedGift, and the send button posts
 * that gift for the peer; on success it updates the cached user's coin and the balance text.
 */
package gift;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.ChatGiftBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;
import com.qualerel.im.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.chat.GiftDialog;
import app.chat.LazyLoadDialog;
import app.chat.LuxuryGiftDialog;
import app.chat.VipGiftDialog;
import app.config.AppConfig;
import app.im.ImManager;
import app.media.util.ToastUtils;

/**
 * The gift panel of a call or a chat: the backend's gifts in the standard, VIP and luxury tabs (as
 * each gift's type marks it) and the user's balance; sends the chosen gift to the peer (argument
 * liveUid), in the call session (chatSessionId) if any, shows it in the sender's chat, and hands a
 * recharge request, or a send refused for a low balance (code 1001), to its listener.
 */
public class GiftDialogFragment extends DialogFragment implements GiftDialog.GiftSelectionListener {
    private GiftActionListener actionListener;
    private String liveUid;
    private String sessionId;
    private LinearLayout tabTitles;
    private FrameLayout tabContainer;
    /**
     * Null until the gift list has loaded, so showTab does nothing before then. The order
     * standard, VIP, luxury matches the title row.
     */
    private LazyLoadDialog[] tabs;
    private TextView coinView;
    /**
     * The last gift picked in any tab; a pick in another tab replaces it.
     */
    private ChatGiftBean selectedGift;

    /**
     * What the screen hosting the panel does for it.
     */
    public interface GiftActionListener {
        /**
         * The user asked to recharge, or a gift could not be paid.
         */
        void onChargeClick();
    }

    public void setActionListener(GiftActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments leave liveUid and sessionId null.
        Bundle args = getArguments();
        if (args != null) {
            liveUid = args.getString("liveUid");
            sessionId = args.getString("chatSessionId");
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchored to the bottom and full width, with the height following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The request starts on each dialog creation; the tabs appear only when it answers.
        loadGifts();
        return dialog;
    }

    private View buildContent() {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        tabTitles = new LinearLayout(requireContext());
        // Title order must stay standard, VIP, luxury, because showTab colours title i for tab i.
        int[] titles = {R.string.gift_tab_standard, R.string.vip, R.string.gift_tab_luxury};
        for (int i = 0; i < titles.length; i++) {
            TextView title = text(getString(titles[i]), 0xFF999999);
            title.setTextSize(14);
            title.setPadding(pad, 0, pad, pad / 2);
            // A copy of i, since the lambda can capture only an effectively final variable.
            int index = i;
            title.setOnClickListener(v -> showTab(index));
            tabTitles.addView(title);
        }
        root.addView(tabTitles);
        tabContainer = new FrameLayout(requireContext());
        root.addView(tabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(requireContext());
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(0, pad, 0, 0);
        // The balance is read from the cached user when the panel is built, and refreshed after a
        // successful send.
        coinView = text(coinText(), 0xFF131313);
        // Zero width with weight 1 lets the balance fill the row and pushes the two buttons to the
        // end.
        bottom.addView(coinView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The recharge button only asks the listener; without a listener, taps do nothing.
        TextView charge = text("充值", 0xFFFFB264);
        charge.setPadding(pad, pad / 2, pad, pad / 2);
        charge.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onChargeClick();
            }
        });
        bottom.addView(charge);
        TextView send = text("赠送", 0xFFFFFFFF);
        send.setBackgroundColor(0xFFFF4BAA);
        send.setPadding(pad, pad / 2, pad, pad / 2);
        send.setOnClickListener(v -> sendGift());
        bottom.addView(send);
        root.addView(bottom);
        return root;
    }

    private String coinText() {
        UserBean u = AppConfig.getInstance().getUserBean();
        String coin = u != null ? u.getCoin() : null;
        // A missing user or an empty coin shows 0.
        return "余额：" + (TextUtils.isEmpty(coin) ? "0" : coin);
    }

    /**
     * info[0]: the list of gifts, each with id, giftname, gifticon, needcoin and type (0 standard,
     * 1 VIP, 2 luxury).
     */
    private void loadGifts() {
        HttpClient.getInstance().get("Live.getGiftList", "getGiftList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The answer can arrive after the dialog is gone, and requireContext()
                        // would throw without a context, so the callback stops here.
                        if (code != 0 || info.length == 0 || tabContainer == null || getContext() == null) {
                            return;
                        }
                        List<ChatGiftBean> standard = new ArrayList<>();
                        List<ChatGiftBean> vip = new ArrayList<>();
                        List<ChatGiftBean> luxury = new ArrayList<>();
                        // Type 1 goes to VIP, 2 to luxury and anything else to standard. For
                        // example, types 0, 2, 1 and 5 give standard two gifts, VIP one and luxury
                        // one.
                        for (ChatGiftBean gift : JSON.parseArray(info[0], ChatGiftBean.class)) {
                            (gift.getType() == 1 ? vip : gift.getType() == 2 ? luxury : standard).add(gift);
                        }
                        GiftDialog standardTab = new GiftDialog(requireContext(), tabContainer, standard);
                        VipGiftDialog vipTab = new VipGiftDialog(requireContext(), tabContainer, vip);
                        LuxuryGiftDialog luxuryTab = new LuxuryGiftDialog(requireContext(), tabContainer, luxury);
                        // All three tabs report picks to this fragment through selected,
                        // vipSelected and luxurySelected.
                        standardTab.setActionListener(GiftDialogFragment.this);
                        vipTab.setActionListener(GiftDialogFragment.this);
                        luxuryTab.setActionListener(GiftDialogFragment.this);
                        tabs = new LazyLoadDialog[]{standardTab, vipTab, luxuryTab};
                        // The standard tab is shown first.
                        showTab(0);
                    }
                });
    }

    /** Shows the tab at index (its title marked) in place of the others. */
    private void showTab(int index) {
        if (tabs == null) {
            return;
        }
        // Every tab is either added to or removed from the container, so only the chosen one
        // shows, and every title's colour is reset.
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].addToParent();
            } else {
                tabs[i].removeFromParent();
            }
            ((TextView) tabTitles.getChildAt(i)).setTextColor(i == index ? 0xFF131313 : 0xFF999999);
        }
    }

    @Override
    public void selected(ChatGiftBean data) {
        selectedGift = data;
    }

    @Override
    public void vipSelected(ChatGiftBean data) {
        selectedGift = data;
    }

    @Override
    public void luxurySelected(ChatGiftBean data) {
        selectedGift = data;
    }

    /**
     * Sends one of the chosen gift; info[0].coin is the balance left. The receiver hears of it from
     * the backend; the sender's chat shows it as it shows a received gift.
     */
    private void sendGift() {
        if (selectedGift == null) {
            ToastUtils.show("请选择礼物");
            return;
        }
        // Captured so the callback and the message use the gift that was sent, even if the user
        // picks another before the answer.
        ChatGiftBean gift = selectedGift;
        // Sends one gift to liveUid under the session in showid, with the user's uid and token.
        HttpClient.getInstance().get("Live.sendGift", "sendGift")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .params("giftid", gift.getId())
                .params("giftcount", 1)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // The message built by ImManager is posted on the EventBus before the
                            // balance is touched.
                            EventBus.getDefault().post(ImManager.getInstance().createGiftMessage(liveUid, gift, 1));
                            // Without info, the balance text is left as it was.
                            if (info.length > 0) {
                                String coin = JSON.parseObject(info[0]).getString("coin");
                                UserBean u = AppConfig.getInstance().getUserBean();
                                // A missing coin field keeps the cached balance, but the text is
                                // refreshed either way.
                                if (u != null && coin != null) {
                                    u.setCoin(coin);
                                }
                                if (coinView != null) {
                                    coinView.setText(coinText());
                                }
                            }
                        } else {
                            ToastUtils.show(msg);
                            // Any failure shows the returned message; only code 1001 also calls
                            // onChargeClick.
                            if (code == 1001 && actionListener != null) {
                                actionListener.onChargeClick();
                            }
                        }
                    }
                });
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        // Truncates instead of rounding: 12 dp at density 1.5 gives 18 px, so pad is 18 and pad /
        // 2 is 9.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
