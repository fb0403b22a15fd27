/*
 * Builds one horizontal layer of icon and caption in the constructor and reuses it for every gift.
 * Gifts go into a first-in, first-out queue, and the showing flag tells whether a chain of
 * animations is running. Each step of the chain takes the head of the queue, fades it in, waits,
 * fades it out and then calls showNext again, until the queue is empty. Nothing is seen until
 * addToParent has put the layer into the parent.
 */
package anim;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.common.bean.ChatReceiveGiftBean;
import com.qualerel.common.glide.ImgLoader;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows received gifts over a screen, one at a time: the gift's icon with its name and count
 * fades in, stays three seconds and fades out; gifts that arrive meanwhile wait their turn.
 */
public class GiftAnimView {
    private static final long SHOW_MILLIS = 3000;
    private static final long FADE_MILLIS = 300;

    private final Context context;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final ImageView iconView;
    private final TextView textView;
    private final Queue<ChatReceiveGiftBean> waiting = new ArrayDeque<>();
    private boolean showing;

    public GiftAnimView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setVisibility(View.GONE);
        iconView = new ImageView(context);
        // 64 dp in pixels; at density 3 the icon is 192 px square.
        int size = (int) (64 * density);
        view.addView(iconView, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(18);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        view.addView(textView);
    }

    /**
     * Puts the gift layer, centred, on top of the parent.
     */
    public void addToParent() {
        // A second call finds the layer already attached and does nothing.
        if (view.getParent() == null && parent != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            parent.addView(view, lp);
        }
    }

    public void showGiftAnim(ChatReceiveGiftBean bean) {
        // ArrayDeque refuses null elements, so a null gift is dropped here.
        if (bean == null) {
            return;
        }
        waiting.add(bean);
        // While a gift is on screen, a new one only waits in the queue; the running chain reaches
        // it later.
        if (!showing) {
            showNext();
        }
    }

    private void showNext() {
        ChatReceiveGiftBean bean = waiting.poll();
        if (bean == null) {
            // An empty queue ends the chain, so the next showGiftAnim starts a new one.
            showing = false;
            return;
        }
        showing = true;
        ImgLoader.display(context, bean.getGiftIcon(), iconView);
        textView.setText(bean.getGiftName() + " x" + bean.getGiftCount());
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction(() ->
                view.animate().alpha(0f).setStartDelay(SHOW_MILLIS).setDuration(FADE_MILLIS).withEndAction(() -> {
                    view.setVisibility(View.GONE);
                    // ViewPropertyAnimator keeps its start delay for later animations. Without
                    // this reset, the next gift's fade-in would also wait three seconds.
                    view.animate().setStartDelay(0);
                    showNext();
                }).start()).start();
    }
}
