/*
 * Builds a centered dialog that shows lottery results in one row, with one column per result. The
 * constructor sets the layout, animation and gravity and wires the close and confirm buttons to
 * onClick. The list itself is only set up when setData is called, which also fixes the padding and
 * column count from the result count. Both buttons dismiss the dialog and then call the optional
 * listener's onCancel.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.bean.LotteryResultsBean;

import java.util.List;

public final class LotteryResultsDialog extends BaseDialog.BaseDialogBuilder<LotteryResultsDialog> {

    private ImageView titleIcon;
    private RecyclerView resultList;
    private TextView confirmButton;
    private ImageView closeButton;

    @Nullable
    private LotteryListener listener;
    /** 中奖结果 */
    private List<LotteryResultsBean> results;
    private LotteryResultsAdapter adapter;

    public LotteryResultsDialog(Context context) {
        super(context);
        /** 设置布局 */
        setContentView(R.layout.lottery_results_dialog);
        /** 设置动画 */
        setAnimStyle(AnimAction.ANIM_IOS);
        /** 设置重心 */
        setGravity(Gravity.CENTER);

        titleIcon = findViewById(R.id.icon_luck_pan_title);
        resultList = findViewById(R.id.prize_rv);
        confirmButton = findViewById(R.id.confirms);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /** 设置中奖数据 */
    public LotteryResultsDialog setData(List<LotteryResultsBean> results) {
        this.results = results;
        initList();
        return this;
    }

    private void initList() {
        /** 设置数据 */
        int padding = 104;
        // Padding narrows as the number of results grows: 3 results get 32 px per side, 2 get 68,
        // and any other count gets 104.
        if (results.size() == 3) {
            padding = 32;
        } else if (results.size() == 2) {
            padding = 68;
        }
        resultList.setPadding(padding, 0, padding, 0);
        // Span count equals the result count, so every result sits in a single row; an empty list
        // gives a span of 0, which GridLayoutManager rejects with an IllegalArgumentException.
        resultList.setLayoutManager(new GridLayoutManager(getContext(), results.size(), RecyclerView.VERTICAL, false));
        // A new adapter replaces the previous one on each setData call rather than appending to
        // it.
        adapter = new LotteryResultsAdapter(getContext());
        resultList.setAdapter(adapter);
        adapter.addData(results);
    }

    public LotteryResultsDialog setListener(LotteryListener listener) {
        this.listener = listener;
        return this;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.close || viewId == R.id.confirms) {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());
        }
    }
}
