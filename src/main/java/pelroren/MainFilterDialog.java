/*
 * Shows two radio groups preselected from the "mainHomeSex" and "chatType" argument bytes. On
 * confirm it maps each checked button back to its position in SEX_IDS or TYPE_IDS, passes both
 * positions to the listener and dismisses. The order of the arrays defines the byte values, so
 * position 0 is the "all" choice in both groups.
 */
package pelroren;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qualerel.main.R;

/**
 * The home list's filter: sex (0 all, 1 men, 2 women) and call type (0 all, 1 video, 2 voice).
 * It opens on the choice given in its arguments and hands the new one to its listener.
 */
public class MainFilterDialog extends DialogFragment {
    /**
     * A button's position in its array is the value that is read and sent, so reordering these ids
     * changes what every stored filter byte means.
     */
    private static final int[] SEX_IDS = {R.id.btn_sex_all, R.id.btn_sex_male, R.id.btn_sex_famale};
    private static final int[] TYPE_IDS = {R.id.btn_type_all, R.id.btn_type_video, R.id.btn_type_voice};
    private FilterListener listener;

    public interface FilterListener {
        void onFilter(byte sex, byte province);
    }

    public void setActionListener(FilterListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_main_filter, container, false);
        RadioGroup sexGroup = view.findViewById(R.id.sex);
        RadioGroup typeGroup = view.findViewById(R.id.group_filter);
        // The arguments must hold both bytes before the dialog is shown. A value outside 0 to 2
        // indexes past the array and throws.
        sexGroup.check(SEX_IDS[getArguments().getByte("mainHomeSex")]);
        typeGroup.check(TYPE_IDS[getArguments().getByte("chatType")]);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // The second argument carries the call-type position, e.g. a checked voice button
                // gives 2.
                listener.onFilter(indexOf(SEX_IDS, sexGroup.getCheckedRadioButtonId()),
                        indexOf(TYPE_IDS, typeGroup.getCheckedRadioButtonId()));
            }
            dismiss();
        });
        return view;
    }

    private static byte indexOf(int[] ids, int id) {
        for (byte i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        // An id not in the array, including -1 when nothing is checked, falls back to 0, the "all"
        // choice.
        return 0;
    }
}
