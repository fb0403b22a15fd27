/*
 * Shows a prize wheel with a row of lottery buttons, one for each frequency entry in the supplied
 * data. Tapping a button sends that entry's count to the lottery service, parses the first
 * returned record, and spins the wheel to the rule whose id matches the prize. When the spin ends,
 * a results dialog is shown. The requesting flag blocks taps from the start of the request until
 * the spin finishes. Opening the rules or results dialog dismisses this dialog, and a new one is
 * built with the same data and listener when that dialog closes. setData must be called before
 * show, because click handling and index lookup read the data field.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.bean.FrequencyBean;
import com.qualerel.common.bean.LotteryResultsDataBean;
import com.qualerel.common.bean.LuckPanDataBean;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.RotatePan;

import java.util.List;

import app.json.GsonUtil;
import app.util.StringUtils;
import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

/**
 * desc   : 转盘 幸运
 */
public final class LuckPanDialog extends BaseDialog.BaseDialogBuilder<LuckPanDialog> implements BaseRecyclerAdapter2.OnItemClickListener2 {


    @Nullable
    private ResultListener mListener;

    private RotatePan rotatePan;
    private RecyclerView buttonList;
    private LotteryButtonAdapter adapter;

    private LuckPanDataBean data;
    boolean requesting;
    boolean resultReceived;

    public interface ResultListener {

        void onSuccess(boolean isLogin);

    }

    public LuckPanDialog( Context context) {
        super(context);
        setContentView(R.layout.luck_pan_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);


        rotatePan = findViewById(R.id.rotatePan);
        buttonList = findViewById(R.id.lottery_button_rv);

        buttonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        buttonList.addItemDecoration(new SpaceItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 8.0f, 8.0f));
        adapter = new LotteryButtonAdapter(getContext());
        adapter.setOnItemClickListener(this);
        buttonList.setAdapter(adapter);

        setOnClickListener(R.id.sweepstakes_rules, R.id.close);
    }

    /**
     * Returns the position of the rule whose id equals the given id, or -1 for an empty id or no
     * match. For example, with rule ids [a, b, c] and id "b" the result is 1, and that value
     * becomes the wheel's target index.
     */
    private int findRuleIndex(String id) {
        if (StringUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < data.getRuleList().size(); i++) {
            if (id.equals(data.getRuleList().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void bindData() {
        rotatePan.setData(data.getRuleList());
        // The frequency list is appended to the adapter here, and each item becomes one button.
        adapter.addData(data.getFrequency());
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This ignores the rules and close buttons while a lottery request or spin is in progress.
        if (requesting) {
            return;
        }
        if (v.getId() == R.id.sweepstakes_rules) {
            new LotteryRulesDialog(getContext())
                    .setTip(data.getLotteryRule())
                    .setBackgroundDimAmount(0.8f)//灰度
                    .addOnDismissListener((dialog) -> {
                        showLuckDialog(dialog);
                    })
                    .addOnShowListener((dialog) -> {
                        // When the rules dialog appears this one is dismissed, and its dismiss
                        // listener above opens a new wheel dialog with the same data and listener.
                        onLotteryDismiss(dialog);

                    })
                    .show();
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    private void showLuckDialog(BaseDialog dialog) {
        new LuckPanDialog(getContext()).setData(data).setListener(mListener).show();
    }

    private void onLotteryDismiss(BaseDialog dialog) {
        dismiss();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (requesting) {
            return;
        }
        if (adapter != null) {
            // requesting is set before the server call, so a second tap during the network
            // round trip is ignored.
            requesting = true;
            // The selected button's FrequencyBean number is passed to the lottery service.
            CommonHttpUtil.goLottery(adapter.getItem(position).getNum(), new HttpCallback() {
                @Override
                public void onError() {
                    super.onError();
                    requesting = false;
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    requesting = false;
                    if (code == 0) {
                        if (info.length > 0) {
                            LotteryResultsDataBean data = GsonUtil.getSingletonGson().fromJson(info[0], LotteryResultsDataBean.class);
                            if (data == null) {
                                return;
                            }
                            resultReceived = true;
                            List prize = data.getPrize();
                            // The listener is registered before the spin starts, so the results
                            // are shown once the wheel stops.
                            rotatePan.addOnListener(() -> showResults(prize));
                            rotatePan.startRotate(findRuleIndex(data.getPr_id()));
                            // Back-press cancelling is disabled and requesting is set again so
                            // nothing interrupts the spin. showResults undoes both.
                            setCancelable(false);
                            requesting = true;
                        }
                    }

                }

                private void showResults(List prize) {
                    // The listener always receives true here. It runs before the results dialog is
                    // shown.
                    if (mListener != null) mListener.onSuccess(true);
                    requesting = false;
                    setCancelable(true);
                    new LotteryResultsDialog(getContext())
                            .setData(prize)
                            .setBackgroundDimAmount(0.8f)//灰度
                            .addOnDismissListener(dialog -> {
                                // Here data is the outer dialog's LuckPanDataBean field, because
                                // the parsed result variable is out of scope. Closing the results
                                // therefore reopens a wheel with the original configuration.
                                new LuckPanDialog(getContext()).setData(data).setBackgroundDimAmount(0.8f).setListener(mListener).show();
                            })
                            .addOnShowListener(dialog -> dismiss())
                            .show();
                }
            });
        }
    }

    public LuckPanDialog setData(LuckPanDataBean data) {
        this.data = data;
        // The bean is bound to the views right away, which needs the views that the constructor
        // found.
        bindData();
        return this;
    }

    public LuckPanDialog setListener(@Nullable ResultListener listener) {
        mListener = listener;
        return this;
    }


    /**
     * desc   : 转盘 按钮 Adapter
     */
    private final static class LotteryButtonAdapter extends BaseRecyclerAdapter<FrequencyBean> {

        /**
         * A private adapter that turns each FrequencyBean into a button labelled with its txt
         * value. Clicks are delivered through the listener that the dialog sets.
         */
        private LotteryButtonAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public LotteryButtonAdapter.LotteryButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LotteryButtonAdapter.LotteryButtonHolder();
        }

        private final class LotteryButtonHolder extends BaseItemHolder {
            private TextView lotteryButton;

            LotteryButtonHolder() {
                super(R.layout.item_lottery_button);

                lotteryButton = findViewById(R.id.luck_button);
            }

            @Override
            public void onBindView(int position) {
                lotteryButton.setText(getItem(position).getTxt());
            }
        }
    }
}
