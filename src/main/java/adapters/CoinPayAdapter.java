/*
 * Shows a list of payment options as rows with a thumbnail image and a name, and highlights one
 * row by its position. The adapter keeps the selected index in selectedPosition, and each bind
 * sets the row background's selected state by comparing that index with the row's position.
 * Changing the index affects a row only the next time that row is bound.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.bean.CoinPayBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public class CoinPayAdapter extends BaseRecyclerAdapter<CoinPayBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first option is highlighted before any
     * choice is made.
     */
    public int selectedPosition = 0;

    public CoinPayAdapter(@NonNull Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @NonNull
    @Override
    public CoinPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder inflates its own layout through the BaseItemHolder constructor, so parent and
        // viewType are not used here.
        return new CoinPayViewHolder();
    }

    private final class CoinPayViewHolder extends BaseItemHolder {

        private LinearLayout bgLayout;
        private ImageView thumbView;
        private TextView nameView;

        private CoinPayViewHolder() {
            super(R.layout.item_coin_pay);
            bgLayout = findViewById(R.id.coin_pay_bg);
            thumbView = findViewById(R.id.thumb);
            nameView = findViewById(R.id.name);
        }

        @Override
        public void onBindView(int position) {
            nameView.setText(getItem(position).getName());
            ImgLoader.display(getContext(), getItem(position).getThumb(), thumbView);
            // Only the row whose position equals selectedPosition is selected; a value outside the
            // list's range, such as -1, leaves every row unselected.
            bgLayout.setSelected(selectedPosition == position);
        }
    }
}
