/*
 * Puts a single-line EditText, built in code, into the DialogBuilder's custom area. A save or
 * cancel click runs autoDismiss, then reports to the InputConfirmListener.
 */
package app.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.qualerel.common.R;

/**
 * A bottom dialog with one text field (a remark, a nickname, ...): confirm hands the trimmed text
 * to the listener.
 */
public final class RemarksDialog extends DialogBuilder<RemarksDialog> {
    private final EditText inputView;
    private InputConfirmListener listener;

    public RemarksDialog(Context context) {
        super(context);
        // Created here rather than from a layout, so all its styling is set in code.
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setTextColor(getColor(R.color.color_131313));
        inputView.setHintTextColor(getColor(R.color.color_999999));
        setCustomView(inputView);
    }

    /** The text the field starts with. */
    public RemarksDialog setContent(String content) {
        // Null is shown as an empty field.
        inputView.setText(content == null ? "" : content);
        // Puts the cursor after the last character, ready for editing.
        inputView.setSelection(inputView.getText().length());
        return this;
    }

    /** The most characters the field takes. */
    public RemarksDialog setInputMax(int max) {
        // Replaces every earlier filter. For example, setInputMax(10) stops typing at 10
        // characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        return this;
    }

    public RemarksDialog setListener(InputConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        autoDismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.save) {
            // The text is trimmed, so "  Tom " arrives as "Tom"; an empty or all-space field
            // arrives as "".
            listener.onConfirm(getDialog(), inputView.getText().toString().trim());
        } else if (v.getId() == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }
}
