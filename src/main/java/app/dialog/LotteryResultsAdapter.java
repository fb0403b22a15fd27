/*
 * Adapts a list of lottery result beans into grid cells, each showing a type image and text over
 * an animated background. Every holder, when constructed, sets the result image's side margins
 * from the adapter's current item count and starts a property animator from resources on the
 * background image. Binding only swaps the image and text.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.R;
import com.qualerel.common.bean.LotteryResultsBean;
import com.qualerel.common.views.RatioImageView;

final class LotteryResultsAdapter extends BaseRecyclerAdapter<LotteryResultsBean> {

    LotteryResultsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder();
    }

    private final class ResultHolder extends BaseItemHolder {

        private RatioImageView backgroundImage;
        private ImageView resultImage;
        private TextView resultText;

        ResultHolder() {
            super(R.layout.item_lottery_results);
            backgroundImage = findViewById(R.id.bg_lottery_results);
            resultImage = findViewById(R.id.lottery_results_img);

            ConstraintLayout.LayoutParams imgLayoutParams =
                    (ConstraintLayout.LayoutParams) resultImage.getLayoutParams();
            // Margins are chosen per item count: 3 items give 60 px on each side, 2 give 102, and
            // any other count gives 144. The count is read when the holder is built, so existing
            // holders keep their margins if the data size later changes.
            int margin = 144; // 默认值
            if (getItemCount() == 3) {
                margin = 60;
            } else if (getItemCount() == 2) {
                margin = 102;
            }
            imgLayoutParams.leftMargin = margin;
            imgLayoutParams.rightMargin = margin;
            resultImage.setLayoutParams(imgLayoutParams);

            // The animator starts once per holder at creation, not on bind, so rebinding a
            // recycled holder does not restart it.
            Animator objectAnimator =
                    AnimatorInflater.loadAnimator(getContext(), R.animator.property_animator);
            objectAnimator.setTarget(backgroundImage);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            resultText = findViewById(R.id.text);
        }

        @Override
        public void onBindView(int position) {
            resultImage.setImageDrawable(getDrawable(getItem(position).getTypeImg()));
            resultText.setText(getItem(position).getText());
        }
    }
}
