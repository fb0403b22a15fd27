/*
 * Shows a small centered dialog where the user types an agent code and submits it through
 * UserApi.setAgent. setCancelable must be called before onActivityCreated, because that step reads
 * the flag to either wire the close button or hide it and swallow the back key. The confirm button
 * trims the input and rejects empty text with a toast. It dismisses only when the server answers
 * with result code 0. Any DismissListener set through setDismissListeners is told about every
 * dismissal before the base class handles it.
 */
package pelroren;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.api.UserApi;

import app.dialog.BaseDialogFragment;
import app.media.util.DensityUtil;
import app.media.util.ToastUtils;

import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

public class AgentCodeDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText inputView;
    private DismissListener dismissListener;
    /**
     * Defaults to false, so unless setCancelable(true) is called the close button is hidden and
     * back is blocked.
     */
    private boolean cancelable;


    @Override
    protected boolean isDialogCancelable() {
        // Reports the flag stored by setCancelable.
        return cancelable;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agent;
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window has a fixed size of 220 by 140, passed through DensityUtil.dp2px, so the
        // contents of dialog_agent must fit within it.
        lp.width = DensityUtil.dp2px(220);
        lp.height = DensityUtil.dp2px(140);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // inputView stays null until this runs, which is why submitAgentCode checks it first.
        inputView = (EditText) findViewById(R.id.input);
        if (cancelable) {
            findViewById(R.id.btn_close).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_close).setVisibility(View.INVISIBLE);
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Returning true for KEYCODE_BACK consumes the key, so back cannot close a
                // non-cancelable dialog; other keys pass through.
                dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> isBackKeyPressed(dialogInterface, keyCode, keyEvent));
            }
        }
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            submitAgentCode();
        }
    }

    private void submitAgentCode() {
        if (inputView == null) return;
        String code = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.main_input_invatation_code);
            return;
        }
        // Inside the callback, the parameter code shadows the entered code and holds the server
        // result; the message is toasted whether or not that result is 0.
        UserApi.setAgent(code, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if (code == 0) dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the inherited context reference before the base teardown runs.
        context = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs before super.onDismiss, both for the close button and after a
        // successful submit.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
        super.onDismiss(dialog);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Stores the flag without calling the superclass method, and it only affects the views if
        // set before onActivityCreated.
        this.cancelable = cancelable;
    }

    public void setDismissListeners(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private static boolean isBackKeyPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
