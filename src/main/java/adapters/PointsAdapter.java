/*
 * Binds PointListBean rows into points_item views, and the showMoney flag switches every row
 * between a money display and a coin display. When showMoney is true, the amount has no right icon
 * and the button reads withdrawal. When it is false, the coin icon is shown and the button reads
 * exchange.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.views.RatioShapeConstraintLayout;
import com.qualerel.main.R;
import com.qualerel.main.bean.PointListBean;

public class PointsAdapter extends BaseRecyclerAdapter<PointListBean> {

    /**
     * Read only at bind time. setMoney requests no refresh, so rows already on screen keep their
     * old look until they are bound again.
     */
    boolean showMoney;

    public PointsAdapter(@NonNull Context context) {
        super(context);
    }

    public void setMoney(boolean isMoney) {
        this. showMoney = isMoney;
    }

    @NonNull
    @Override
    public PointsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointsViewHolder();
    }

    private final class PointsViewHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private RatioShapeConstraintLayout balanceView;
        private DrawableTextView moneyView;
        private TextView isVipView;
        private TextView pointsView;
        private TextView withdrawalView;


        private PointsViewHolder() {
            super(R.layout.points_item);
            balanceView = findViewById(R.id.points_balance_view);
            moneyView = findViewById(R.id.money);
            isVipView = findViewById(R.id.isVip);
            pointsView = findViewById(R.id.points_balance);
            withdrawalView = findViewById(R.id.withdrawal);
        }

        @Override
        public void onBindView(int position) {
            // getCoinText receives the flag, so the amount text also depends on it.
            moneyView.setText(getItem(position).getCoinText(showMoney));
            moneyView.setRightDrawable(showMoney ? null : getDrawable(R.mipmap.icon_coin));
            withdrawalView.setText(getString(showMoney ? R.string.withdrawal :R.string.exchange));
            pointsView.setText(getItem(position).getIntegralText());
            // Uses GONE rather than INVISIBLE, so non-VIP rows give up the label's space.
            isVipView.setVisibility(getItem(position).isVip() ? View.VISIBLE : View.GONE);
        }
    }
}
