/*
 * Dialog with one regex-filtered text field for entering a note, confirmed by a button or by the
 * keyboard's Done key. Confirm rejects empty text with a toast and leaves the dialog open;
 * otherwise it dismisses the dialog and hands the text to the optional ConfirmCallback. Cancel
 * dismisses the dialog and reports onCancel. Once the dialog is shown, it waits 500 ms and then
 * opens the soft keyboard on the field. Setters return the dialog so calls can be chained before
 * showing it.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.qualerel.common.R;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.views.edit.RegexEditText;

import app.media.util.ToastUtils;

public final class GreetingInputDialog extends DialogBuilder2<GreetingInputDialog>
        implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {

    private final RegexEditText inputView;
    @Nullable
    private ConfirmCallback listener;

    public GreetingInputDialog(Context context) {
        super(context);

        setCustomView(R.layout.greeting_input_dialog);

        inputView = findViewById(R.id.tv_input_message);
        // Registering this dialog is what routes the Done action to onEditorAction.
        inputView.setOnEditorActionListener(this);

        // 设置自动弹出键盘
        addOnShowListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ui_confirm) {

            Editable editable = inputView.getText();
            // Null and zero-length text both count as empty; whitespace-only text such as " "
            // passes this check.
            if (editable == null || editable.length() < 1) {
                ToastUtils.show("备注不能为空");
                return;
            }

            autoDismiss();
            if (listener == null) {
                return;
            }
            listener.onConfirm(getDialog(), editable.toString());

        } else if (id == R.id.tv_ui_cancel) {

            autoDismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Reuses the confirm path, including its empty check, by calling onClick with the
            // confirm view.
            onClick(findViewById(R.id.tv_ui_confirm));
            // Returning true consumes Done; any other action returns false, so the field handles
            // it normally.
            return true;
        }

        return false;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // Runs the keyboard request 500 ms after the dialog is shown.
        postDelayed(this::focusInput, 500);
    }

    private void focusInput() {
        showKeyboard(inputView);
    }

    public GreetingInputDialog setContent(@StringRes int resId) {
        return setContent(getString(resId));
    }

    public GreetingInputDialog setContent(CharSequence show) {
        inputView.setText(show);
        Editable editable = inputView.getText();
        if (editable == null) {
            return this;
        }
        int length = editable.length();
        // Empty content leaves focus and the cursor unchanged.
        if (length <= 0) {
            return this;
        }

        inputView.requestFocus();
        // Places the cursor after the text; for example, "hi" gives selection 2.
        inputView.setSelection(length);
        return this;
    }

    public GreetingInputDialog setHint(@StringRes int resId) {
        return setHint(getString(resId));
    }

    public GreetingInputDialog setHint(CharSequence hint) {

        inputView.setHint(hint);
        return this;
    }

    public GreetingInputDialog setInputMax(int max) {
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(max)};
        // Replaces every existing filter with this single length cap, so any earlier filters are
        // dropped.
        inputView.setFilters(filters);
        return this;
    }

    public GreetingInputDialog setInputRegex(String inputRegex) {
        inputView.setInputRegex(inputRegex);
        return this;
    }

    public GreetingInputDialog setListener(ConfirmCallback listener) {
        this.listener = listener;
        return this;
    }
}
