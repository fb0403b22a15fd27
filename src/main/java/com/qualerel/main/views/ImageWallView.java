/*
 * Shows one image from thumb and forwards close and more taps to a listener set after
 * construction; the more button is hidden unless the wall is the viewer's own.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

/**
 * One photo-wall picture shown full screen, with a close button and, on one's own wall, a more
 * button (replace / delete).
 */
public class ImageWallView extends BaseFragment {

    /**
     * Hears the close and more buttons.
     */
    public interface ImageWallActionListener {
        void onCloseClick();

        void onMoreClick();
    }

    private String thumb;
    private boolean self;
    private ImageWallActionListener actionListener;

    public ImageWallView(Context context, ViewGroup parentView, String thumb, boolean self) {
        super(context, parentView, thumb, self);
    }

    @Override
    protected void parseArguments(Object... arguments) {
        // Arguments arrive in the constructor's order: thumb first, then self as a Boolean that is
        // unboxed here.
        thumb = (String) arguments[0];
        self = (Boolean) arguments[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_wall_detail;
    }

    @Override
    public void init() {
        ImageView imageView = findViewById(R.id.img);
        ImgLoader.display(context, thumb, imageView);
        // The listener is read at tap time, so one set via setActionLister after init still gets
        // the taps; without one, taps do nothing.
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        });
        View more = findViewById(R.id.btn_more);
        // A GONE button takes no taps, so onMoreClick only fires on one's own wall.
        more.setVisibility(self ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onMoreClick();
            }
        });
    }

    public void setActionLister(ImageWallActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
