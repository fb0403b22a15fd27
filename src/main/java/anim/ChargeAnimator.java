/*
 * Holds at most one kept charge bean, for a page that is not visible yet, and at most one notice
 * view on screen. showAnim first removes any earlier notice and then adds a centred text view to
 * the parent. After 1.5 s of delay and a 0.5 s fade, the view is removed again through release.
 */
package anim;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualerel.common.bean.ChargeSuccessBean;
import com.qualerel.main.R;

/**
 * Shows a charge over the page it is given, fading out; a charge that comes while the page
 * cannot be seen is kept for later.
 */
public class ChargeAnimator {
    private final Context context;
    private final ViewGroup parent;
    private ChargeSuccessBean saved;
    private TextView view;

    public ChargeAnimator(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void save(ChargeSuccessBean bean) {
        saved = bean;
    }

    /**
     * The kept charge, once; null when none.
     */
    public ChargeSuccessBean get() {
        ChargeSuccessBean bean = saved;
        // Clearing the field on read means a kept charge is handed out at most once.
        saved = null;
        return bean;
    }

    public void showAnim(ChargeSuccessBean bean) {
        release();
        view = new TextView(context);
        view.setText(R.string.coin_charge_success);
        view.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        view.setBackgroundResource(R.drawable.bg_charge_success);
        // The padding is in raw pixels and is not scaled by density.
        view.setPadding(40, 20, 40, 20);
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.animate().alpha(0f).setStartDelay(1500).setDuration(500).withEndAction(this::release);
    }

    public void release() {
        if (view != null) {
            // Does nothing when no notice is on screen, so teardown and the fade's end action can
            // both call it.
            parent.removeView(view);
            view = null;
        }
    }
}
