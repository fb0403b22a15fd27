/*
 * Shows an existing view as a full-width popup at the bottom of the anchor's window. The
 * constructor detaches the content view from its current parent, because a view can have only one
 * parent, and applies a slide-up animation only for fixed-height content. On dismiss, the popup
 * detaches the content again, notifies the listener, and then drops its references to the view and
 * the listener.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qualerel.common.R;

public class FacePopupWindow extends PopupWindow {
    private FaceDismissListener dismissListener;
    private View anchorView;
    private View contentView;

    public FacePopupWindow(View anchorView, View contentView, boolean isFixedHeight, FaceDismissListener listener) {
        super();
        this.anchorView = anchorView;
        this.dismissListener = listener;

        // 先从原父布局中移除，才能作为弹窗内容
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(contentView);
        }
        this.contentView = contentView;
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);

        // Without a fixed height, the default PopupWindow animation applies.
        if (isFixedHeight) {
            setAnimationStyle(R.style.bottomToTopAnim2);
        }

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewParent parent = FacePopupWindow.this.contentView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(FacePopupWindow.this.contentView);
                }
                // Clearing these references lets the view and the listener be released after the
                // popup closes.
                FacePopupWindow.this.contentView = null;

                if (FacePopupWindow.this.dismissListener != null) {
                    FacePopupWindow.this.dismissListener.onFaceDialogDismiss();
                }
                FacePopupWindow.this.dismissListener = null;
            }
        });
    }

    public void show() {
            // Gravity.BOTTOM with zero offsets pins the popup to the bottom of the anchor's
            // window.
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    public interface FaceDismissListener {
        void onFaceDialogDismiss();
    }
}
