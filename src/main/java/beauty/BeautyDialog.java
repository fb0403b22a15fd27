/*
 * Builds the beauty panel in code the first time it is shown and then keeps it attached under the
 * parent, switching its visibility for show and hide. Slider and filter changes are written
 * straight to AppConfig. They are reported only when the effect listener is a
 * BeautyEffectListener; a plain EffectListener hears nothing. The visible listener hears every
 * show and every hide that actually hides. The filter list is fixed at construction, and a
 * filter's index is the value saved as the user's choice, so reordering the list changes what
 * saved choices mean.
 */
package beauty;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualerel.beauty.R;
import com.qualerel.beauty.bean.FilterBean;
import com.qualerel.beauty.bean.TiFilterEnum;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import beauty.effect.BeautyEffectListener;
import beauty.effect.EffectListener;
import beauty.effect.EffectPanel;

/**
 * The beauty panel of the video screens, laid over the bottom of the screen's root: sliders for
 * whitening, smoothing and rosiness (0 to 100) and a row of filters. Each change is saved as the
 * user's default (AppConfig, level = progress / 10; the filter by its index) and reported to the
 * effect listener.
 */
public class BeautyDialog implements EffectPanel {
    private final Context context;
    private final ViewGroup parent;
    private final List<FilterBean> filters = new ArrayList<>();
    /**
     * Filter cells in the same order as filters, filled in buildPanel so that chooseFilter can
     * recolour them by index.
     */
    private final List<ImageView> filterViews = new ArrayList<>();
    private LinearLayout panel;
    private View closeView;
    private EffectListener effectListener;
    private VisibleListener visibleListener;
    private boolean keepShown;

    public BeautyDialog(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // Index 0 is the no-filter entry. It is also where buildPanel falls back when the saved
        // index is out of range.
        filters.add(new FilterBean(R.mipmap.icon_filter_orginal, 0, TiFilterEnum.NO_FILTER, 0, true));
        filters.add(new FilterBean(R.mipmap.icon_filter_langman, R.mipmap.filter_langman, TiFilterEnum.CHOCOLATE_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_qingxin, R.mipmap.filter_qingxin, TiFilterEnum.COCO_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_weimei, R.mipmap.filter_weimei, TiFilterEnum.COFFEE_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_fennen, R.mipmap.filter_fennen, TiFilterEnum.DELICIOUS_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_huaijiu, R.mipmap.filter_huaijiu, TiFilterEnum.FIRSTLOVE_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_qingliang, R.mipmap.filter_qingliang, TiFilterEnum.FOREST_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_landiao, R.mipmap.filter_landiao, TiFilterEnum.GLOSSY_FILTER));
        filters.add(new FilterBean(R.mipmap.icon_filter_rixi, R.mipmap.filter_rixi, TiFilterEnum.GRASS_FILTER));
    }

    /**
     * true: the panel has no close button and stays open, as on the default-beauty screen.
     */
    public void setHide(boolean keepShown) {
        this.keepShown = keepShown;
        // Before the first show there is no close view yet; buildPanel reads keepShown when it
        // creates one.
        if (closeView != null) {
            closeView.setVisibility(keepShown ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setEffectListener(EffectListener listener) {
        this.effectListener = listener;
    }

    @Override
    public void setVisibleListener(VisibleListener listener) {
        this.visibleListener = listener;
    }

    @Override
    public void show() {
        // With no parent nothing can be shown, and the visible listener is not told.
        if (parent == null) {
            return;
        }
        // Built once and reused, so slider positions and the filter highlight last across hides.
        if (panel == null) {
            panel = buildPanel();
        }
        // Added only once; later shows just make it visible again.
        if (panel.getParent() == null) {
            parent.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        panel.setVisibility(View.VISIBLE);
        if (visibleListener != null) {
            // Reported on every show, even when the panel was already visible.
            visibleListener.onVisibleChanged(true);
        }
    }

    @Override
    public void hide() {
        // Only a visible panel is hidden, so repeated hides report false just once.
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            if (visibleListener != null) {
                visibleListener.onVisibleChanged(false);
            }
        }
    }

    @Override
    public boolean isShowed() {
        // All three must hold: the panel is built, still attached, and visible.
        return panel != null && panel.getParent() != null && panel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void release() {
        // Only the listeners are dropped. The panel stays on screen and its controls still save to
        // AppConfig.
        effectListener = null;
        visibleListener = null;
    }

    /**
     * Takes the panel off the screen; the dialog is not used after this.
     */
    public void onDestroy() {
        if (panel != null && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
        release();
    }

    private LinearLayout buildPanel() {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A semi-transparent, near-black ARGB background.
        root.setBackgroundColor(0xCC131313);
        root.setPadding(pad, pad, pad, pad);
        // Clickable, so taps on the panel's empty space are used up here instead of reaching views
        // underneath.
        root.setClickable(true);

        TextView close = label("×");
        close.setTextSize(20);
        close.setGravity(Gravity.END);
        // Close only hides; the panel stays attached for the next show.
        close.setOnClickListener(v -> hide());
        close.setVisibility(keepShown ? View.GONE : View.VISIBLE);
        closeView = close;
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each slider starts from its saved level times ten, so a saved 5 starts the bar at 50 of
        // 100. The last argument picks whitening, smoothing or rosiness.
        root.addView(slider(R.string.beauty_meibai, AppConfig.getInstance().getMeiBaiVal(), 0));
        root.addView(slider(R.string.beauty_mopi, AppConfig.getInstance().getMoPiVal(), 1));
        root.addView(slider(R.string.beauty_hongrun, AppConfig.getInstance().getHongRunVal(), 2));

        root.addView(label(context.getString(R.string.beauty_filter)));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A negative or too-large saved index falls back to the no-filter entry.
        int chosen = AppConfig.getInstance().getFilter();
        if (chosen < 0 || chosen >= filters.size()) {
            chosen = 0;
        }
        for (int i = 0; i < filters.size(); i++) {
            FilterBean bean = filters.get(i);
            // The checked flag is set on every bean, so only the chosen index ends up marked.
            bean.setChecked(i == chosen);
            ImageView view = new ImageView(context);
            view.setImageResource(bean.getImgSrc());
            view.setPadding(dp(3), dp(3), dp(3), dp(3));
            // The chosen cell gets a pink background around its padded icon; the others get 0,
            // which is transparent.
            view.setBackgroundColor(bean.isChecked() ? 0xFFFF4BAA : 0);
            // Copied into a final local because the lambda can only capture effectively final
            // values.
            final int index = i;
            view.setOnClickListener(v -> chooseFilter(index));
            filterViews.add(view);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(56), dp(56));
            lp.rightMargin = dp(8);
            row.addView(view, lp);
        }
        scroll.addView(row);
        root.addView(scroll);
        return root;
    }

    /**
     * Marks only the tapped filter, recolours every cell to match, saves the index, then reports
     * the bean.
     */
    private void chooseFilter(int index) {
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).setChecked(i == index);
            filterViews.get(i).setBackgroundColor(i == index ? 0xFFFF4BAA : 0);
        }
        AppConfig.getInstance().setFilter(index);
        // A plain EffectListener is not told; only the saved index changes.
        if (effectListener instanceof BeautyEffectListener) {
            ((BeautyEffectListener) effectListener).onFilterChanged(filters.get(index));
        }
    }

    /**
     * kind 0 whitening, 1 smoothing, 2 rosiness; level is the saved 0..9 level.
     */
    private View slider(int title, int level, int kind) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.addView(label(context.getString(title)), new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.WRAP_CONTENT));
        SeekBar bar = new SeekBar(context);
        // The effect gets every step from 0 to 100, but only tenths are saved. Progress 47 sends
        // 47 and saves 4, so the next built panel starts this bar at 40.
        bar.setMax(100);
        bar.setProgress(level * 10);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count. setProgress calls made from code neither save nor report.
                if (!fromUser) {
                    return;
                }
                // Looked up on every change, so a listener set or released after the panel was
                // built is respected.
                BeautyEffectListener listener = effectListener instanceof BeautyEffectListener
                        ? (BeautyEffectListener) effectListener : null;
                if (kind == 0) {
                    AppConfig.getInstance().setMeiBaiVal(progress / 10);
                    if (listener != null) {
                        listener.onMeiBaiChanged(progress);
                    }
                } else if (kind == 1) {
                    AppConfig.getInstance().setMoPiVal(progress / 10);
                    if (listener != null) {
                        listener.onMoPiChanged(progress);
                    }
                } else {
                    AppConfig.getInstance().setHongRunVal(progress / 10);
                    if (listener != null) {
                        listener.onHongRunChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 lets the bar take all the width left after the 48dp label.
        line.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return line;
    }

    private TextView label(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(13);
        return view;
    }

    private int dp(int value) {
        // Truncates toward zero: 3dp at density 1.5 is 4.5, which becomes 4 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
