/*
 * Lists VIP purchase plans and tracks which one is chosen. selectedIndex starts at -1, and
 * setSelectedPosition stores a tap and redraws all rows. While nothing is chosen, onBindView
 * selects the first recommended plan it binds. getSelected returns the chosen plan, or the first
 * plan while the index is still -1.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.qualerel.main.R;
import com.qualerel.main.bean.VipBuyBean;

public class VipBuyAdapter extends BaseRecyclerAdapter<VipBuyBean> {

    /**
     * -1 means no plan chosen yet; any other value is the adapter position of the chosen plan.
     */
    public int selectedIndex = -1;

    public VipBuyAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * With no choice this falls back to item 0. For example, if the recommended plan at index 2
     * has not been bound yet, the first plan is returned.
     */
    public VipBuyBean getSelected() {
        if (selectedIndex == -1) {
            return getItem(0);
        }
        return getItem(selectedIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedIndex = position;
        // A full refresh redraws both the previously chosen row and the new one, since each
        // changes its selected state.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipBuyAdapter.VipBuyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipBuyAdapter.VipBuyHolder();
    }

    private final class VipBuyHolder extends BaseItemHolder {

        private ShapeLinearLayout bgVipPay = findViewById(R.id.bg_vip_pay);
        private TextView title = findViewById(R.id.titme);
        private TextView price = findViewById(R.id.price);
        private TextView discount = findViewById(R.id.discount);
        private TextView originalPrice = findViewById(R.id.original_price);
        private TextView recommend;

        VipBuyHolder() {
            super(R.layout.item_vip_pay);
            // The strike-through marks the original price as crossed out. The anti-alias flag is
            // included because setFlags replaces every existing paint flag.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            recommend = findViewById(R.id.recommend);
        }

        @Override
        public void onBindView(int position) {
            bgVipPay.setSelected(selectedIndex == position);
            title.setText(getItem(position).getName());
            price.setText(getItem(position).getMoneys());
            discount.setText(getItem(position).getDiscount());
            discount.setVisibility(TextUtils.isEmpty(getItem(position).getDiscount()) ? View.GONE : View.VISIBLE);
            originalPrice.setText(getItem(position).getYuanCoinMoney());
            originalPrice.setVisibility(TextUtils.isEmpty(getItem(position).getYuanCoinMoney()) ? View.GONE : View.VISIBLE);
            recommend.setVisibility(getItem(position).isIs_recommend() ? View.VISIBLE : View.INVISIBLE);

            // While nothing is chosen, the first recommended row that gets bound becomes selected
            // and is highlighted directly. Rows bound earlier are not redrawn by this step.
            if (selectedIndex == -1 && getItem(position).isIs_recommend()) {
                selectedIndex = position;
                bgVipPay.setSelected(true);
            }
        }
    }
}
