/*
 * Builds a DialogFragment's dialog from four values that each subclass supplies: the layout, the
 * theme, whether it can be cancelled, and the window setup. onCreateDialog inflates the layout
 * without a parent and keeps its root for findViewById. It then applies the cancel flag and passes
 * the window to initWindow before returning the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import app.media.util.ClickGuard;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected View rootView;

    protected View findViewById(int id) {
        // Returns null until onCreateDialog has inflated rootView, so lookups only work once the
        // dialog exists.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    protected boolean canClick() {
        return ClickGuard.canClick();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity()).get();

        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(context, getThemeResId());
        dialog.setContentView(rootView);

        // One flag drives both back-key cancelling and cancelling by a touch outside the dialog.
        dialog.setCancelable(isDialogCancelable());
        dialog.setCanceledOnTouchOutside(isDialogCancelable());

        Window window = dialog.getWindow();
        initWindow(window);

        return dialog;
    }

    /// 以下方法需子类重写

    protected abstract boolean isDialogCancelable();

    protected abstract int getThemeResId();

    protected abstract void initWindow(Window window);

    // 布局文件
    protected abstract int getLayoutId();

}
