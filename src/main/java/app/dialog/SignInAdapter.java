/*
 * Binds SignInBean items into rows inflated from item_sign_in, each showing day text, a liantianka
 * label and receive text. Every bind reads the item at its position and styles the row by its
 * flags. isToDay switches the day and label colours and disables the row layout and day text. The
 * receive text gets color_FFFF767A only when the item is both signed in and today.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

import com.qualerel.common.R;
import com.qualerel.common.bean.SignInBean;
import com.qualerel.common.views.RatioLinearLayout;

final class SignInAdapter extends BaseRecyclerAdapter<SignInBean> {

    SignInAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull SignInAdapter.SignInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creates a fresh holder whatever viewType is, and the holder's constructor chooses the
        // layout.
        return new SignInAdapter.SignInViewHolder();
    }

    /**
     * Looks up its four views once in the constructor and reuses them on every bind.
     */
    private final class SignInViewHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private final TextView dayText;
        private final TextView lianTianKaText;
        private final TextView receiveText;
        private final RatioLinearLayout ratioLayout;

        SignInViewHolder() {
            super(R.layout.item_sign_in);
            dayText = findViewById(R.id.day_text);
            lianTianKaText = findViewById(R.id.lian_tian_ka);
            receiveText = findViewById(R.id.is_receive);
            ratioLayout = findViewById(R.id.view);
        }

        @Override
        public void onBindView(int position) {
            // Every property is reassigned on each bind, so nothing from a previously bound item
            // carries over.
            dayText.setText(SignInAdapter.this.getItem(position).getDaytext());
            lianTianKaText.setText(SignInAdapter.this.getItem(position).getLiantianka());
            receiveText.setText(SignInAdapter.this.getItem(position).getReceiveText());
            // For example, signed in and today gives color_FFFF767A, while signed in but not today
            // gives color_787373.
            receiveText.setTextColor(SignInAdapter.this.getColor(SignInAdapter.this.getItem(position).isSignedIn() && SignInAdapter.this.getItem(position).isToDay() ? R.color.color_FFFF767A : R.color.color_787373));
            // The layout is disabled only for today's row, and all other days stay enabled.
            ratioLayout.setEnabled(!SignInAdapter.this.getItem(position).isToDay());
            dayText.setTextColor(SignInAdapter.this.getColor(SignInAdapter.this.getItem(position).isToDay() ? R.color.color_FFFFFF : R.color.color_131313));
            lianTianKaText.setTextColor(SignInAdapter.this.getColor(SignInAdapter.this.getItem(position).isToDay() ? R.color.color_FFFFFF : R.color.color_787373));
            dayText.setTextColor(SignInAdapter.this.getColor(SignInAdapter.this.getItem(position).isToDay() ? R.color.color_FFFFFF : R.color.color_787373));
            // The day text is also disabled for today, matching the row layout above.
            dayText.setEnabled(!SignInAdapter.this.getItem(position).isToDay());
        }
    }
}
