/*
 * A date-picker dialog built on DialogBuilder. setDate can start the picker on a given day. A tap
 * on save or cancel first calls autoDismiss and then reports to the DateSelectListener set with
 * setListener. Save reports the picked date with a 1-based month.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.qualerel.common.R;

/**
 * Picks a date; save hands year, month (1 to 12) and day to the listener.
 */
public final class BirthdayPickerDialog extends DialogBuilder<BirthdayPickerDialog> {
    private final DatePicker datePicker;
    private DateSelectListener listener;

    public BirthdayPickerDialog(Context context) {
        super(context);
        setCustomView(R.layout.dialog_date_picker);
        datePicker = findViewById(R.id.date_picker);
        // Caps the picker at the current moment, so no day after today can be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    /** Starts on a "yyyy-MM-dd" date; any other text keeps today. */
    public BirthdayPickerDialog setDate(String date) {
        String[] parts = date == null ? new String[0] : date.split("-");
        // Only three all-digit parts pass, and the first must be exactly four digits. For example,
        // "1990-3-07" becomes updateDate(1990, 2, 7), because DatePicker months run 0 to 11.
        if (parts.length == 3 && parts[0].matches("\\d{4}") && parts[1].matches("\\d{1,2}") && parts[2].matches("\\d{1,2}")) {
            datePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        return this;
    }

    public BirthdayPickerDialog setListener(DateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // autoDismiss runs before the listener check, so a click with no listener still goes
        // through it.
        autoDismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.save) {
            // Adds 1 to the picker's 0-based month, so the listener gets 1 to 12.
            listener.onSelected(getDialog(), datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        } else if (v.getId() == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }
}
