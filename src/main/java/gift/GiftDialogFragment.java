package gift;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;

import app.config.AppConfig;
import app.media.util.ToastUtils;

/**
 * The gift panel of a call: lists the backend's gifts with their prices and the user's balance,
 * sends the chosen gift to the peer (argument liveUid) in the call session (chatSessionId), and
 * hands a recharge request, or a send refused for a low balance (code 1001), to its listener.
 */
public class GiftDialogFragment extends DialogFragment {
    private static final int COLUMNS = 4;

    private GiftActionListener actionListener;
    private String liveUid;
    private String sessionId;
    private GridLayout giftGrid;
    private TextView coinView;
    private View selectedView;
    private String selectedGiftId;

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
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        loadGifts();
        return dialog;
    }

    private View buildContent() {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFF131313);

        giftGrid = new GridLayout(requireContext());
        giftGrid.setColumnCount(COLUMNS);
        root.addView(giftGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(requireContext());
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(0, pad, 0, 0);
        coinView = text(coinText(), 0xFFFFFFFF);
        bottom.addView(coinView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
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
        return "余额：" + (TextUtils.isEmpty(coin) ? "0" : coin);
    }

    /**
     * info[0]: the list of gifts, each with id, giftname, gifticon and needcoin.
     */
    private void loadGifts() {
        HttpClient.getInstance().get("Live.getGiftList", "getGiftList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0 || info.length == 0 || giftGrid == null) {
                            return;
                        }
                        JSONArray list = JSON.parseArray(info[0]);
                        giftGrid.removeAllViews();
                        if (list == null) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            giftGrid.addView(giftView(list.getJSONObject(i)));
                        }
                    }
                });
    }

    private View giftView(JSONObject gift) {
        LinearLayout item = new LinearLayout(requireContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(dp(4), dp(4), dp(4), dp(4));
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels / COLUMNS - dp(8);
        item.setLayoutParams(lp);
        ImageView icon = new ImageView(requireContext());
        ImgLoader.display(requireContext(), gift.getString("gifticon"), icon);
        item.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        item.addView(text(gift.getString("giftname"), 0xFFFFFFFF));
        item.addView(text(gift.getString("needcoin"), 0xFF999999));
        String giftId = gift.getString("id");
        item.setOnClickListener(v -> {
            if (selectedView != null) {
                selectedView.setBackgroundColor(0);
            }
            selectedView = v;
            selectedGiftId = giftId;
            v.setBackgroundColor(0x33FF4BAA);
        });
        return item;
    }

    /**
     * Sends one of the chosen gift; info[0].coin is the balance left.
     */
    private void sendGift() {
        if (TextUtils.isEmpty(selectedGiftId)) {
            ToastUtils.show("请选择礼物");
            return;
        }
        HttpClient.getInstance().get("Live.sendGift", "sendGift")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .params("giftid", selectedGiftId)
                .params("giftcount", 1)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info.length > 0) {
                                String coin = JSON.parseObject(info[0]).getString("coin");
                                UserBean u = AppConfig.getInstance().getUserBean();
                                if (u != null && coin != null) {
                                    u.setCoin(coin);
                                }
                                if (coinView != null) {
                                    coinView.setText(coinText());
                                }
                            }
                        } else {
                            ToastUtils.show(msg);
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
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
