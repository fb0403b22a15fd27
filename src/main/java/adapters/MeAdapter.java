/*
 * Shows menu entries as icon-above-text cells, one per MainMeListBean. The withTopIcon flag given
 * at construction decides whether every holder fixes the top icon to 24 dp square.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.media.util.DensityUtil;
import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.main.R;
import com.qualerel.main.bean.MainMeListBean;

public class MeAdapter extends BaseRecyclerAdapter<MainMeListBean> {


    /**
     * Read in each holder constructor, so changing it later affects only holders created
     * afterwards.
     */
    boolean withTopIcon;

    public MeAdapter(Context context) {
        // Defaults to leaving the top drawable at its own size.
        this(context, false);
    }

    public MeAdapter(Context context, boolean withTopIcon) {
        super(context);
        this.withTopIcon = withTopIcon;
    }


    @NonNull
    @Override
    public MeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeHolder();
    }

    private final class MeHolder extends BaseItemHolder {

        DrawableTextView drawableText;

        private MeHolder() {
            super(R.layout.item_main_me);
            drawableText = findViewById(R.id.drawableTextView);
            // The size is set once per holder rather than per bind because it does not depend on
            // the item.
            if (withTopIcon) {
                drawableText.setTopWidth(DensityUtil.dp2px(24),
                        DensityUtil.dp2px(24));
            }
        }

        @Override
        public void onBindView(int position) {
            drawableText.setTopDrawable(getItem(position).getDrawable());
            drawableText.setText(getItem(position).getName());
        }
    }
}
