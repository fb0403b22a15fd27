/*
 * Lists ranking rows, each with an avatar, a detail line and a rank marker. rankDrawable and
 * rankText both depend only on the row position. The first three rows get medal images and no
 * number. From the fourth row on there is no image and the one-based rank as text. The holder
 * inflates invite_fraends_item and fills these views on each bind.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.ProfitArrBean;

public class RankingAdapter extends BaseRecyclerAdapter<ProfitArrBean> {


    public RankingAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Positions 0, 1 and 2 map to ranking1, ranking2 and ranking3. Any other position gets null,
     * so only the top three rows carry an image.
     */
    private Drawable rankDrawable(int position) {
        if (position == 0) {
            return getDrawable(R.mipmap.ranking1);
        }
        if (position == 1) {
            return getDrawable(R.mipmap.ranking2);
        }
        if (position == 2) {
            return getDrawable(R.mipmap.ranking3);
        }
        return null;
    }

    /**
     * The top three rows show no text. Later rows show the one-based rank, so the fourth
     * row shows "4".
     */
    private String rankText(int position) {
        if (position < 3) {
            return "";
        }
        return String.valueOf(position + 1);
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankingViewHolder();
    }

    private final class RankingViewHolder extends BaseItemHolder {
        private DrawableTextView ranking;
        private RoundedImageView avatar;
        private TextView detail;

        private RankingViewHolder() {
            super(R.layout.invite_fraends_item);
            ranking = findViewById(R.id.ranking);
            avatar = findViewById(R.id.avatar);
            detail = findViewById(R.id.detail);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(),getItem(position).getIcon(),avatar);
            // A row at position 5, for example, gets no drawable from rankDrawable and the text
            // "6" from rankText.
            ranking.setLeftDrawable(rankDrawable(position));
            ranking.setText(rankText(position));
            detail.setText(getItem(position).getDetail());
        }
    }
}
