/*
 * Lists coin packages for purchase, one row per CoinBean showing its name, coin amount, bonus and
 * price, and highlights the row whose position equals selectedPosition.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.bean.CoinBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.main.R;

public class CoinAdapter extends BaseRecyclerAdapter<CoinBean> {
    /**
     * Index of the highlighted row, starting at the first item. setSelectedPosition only stores
     * it, so rows show the change the next time they are bound.
     */
    public int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public CoinAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CoinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinHolder();
    }

    private final class CoinHolder extends BaseItemHolder {
        private View coinBackground = findViewById(R.id.coin_bg);
        private TextView title = findViewById(R.id.coin_title);
        private DrawableTextView coin = findViewById(R.id.coin);
        private TextView give = findViewById(R.id.coin_give);
        private TextView money = findViewById(R.id.money);

        private CoinHolder() {
            super(R.layout.item_coin);

        }

        @Override
        public void onBindView(int position) {

            title.setText(getItem(position).getName());
            coin.setText(getItem(position).getCoin());
            give.setText(getItem(position).getGive());
            // The price gets a yuan-sign prefix; for example, a money value of "30" shows as
            // "¥30".
            money.setText("¥" + getItem(position).getMoney());
            // The selected state on the background view lets its drawable mark the chosen package.
            coinBackground.setSelected(selectedPosition == position);
            // An empty name or bonus hides that label with INVISIBLE, so the row keeps its height
            // and alignment.
            title.setVisibility(TextUtils.isEmpty(getItem(position).getName()) ? View.INVISIBLE : View.VISIBLE);
            give.setVisibility(TextUtils.isEmpty(getItem(position).getGive()) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
