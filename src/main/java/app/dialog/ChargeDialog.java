/*
 * A bottom-sheet DialogFragment whose content is a ChargeForm built over its root view. The form
 * loads its data through the PayManager and later runs the charge through it. setPayPresenter and
 * setActionListener must be called before the fragment's activity is created, because
 * onActivityCreated hands the presenter to form.load. The payStarted flag links charge to
 * onDismiss: every close goes through onDismiss, which tells the action listener only when no
 * payment began.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.qualerel.common.R;

import pay.ChargeForm;
import pay.PayManager;

/**
 * The recharge window: the balance, the coin packages and the ways to pay, from the backend's
 * balance service. Charge pays the chosen package through the PayManager, whose callback then
 * tells how it went. Closing the window without starting a payment tells the action listener.
 */
public class ChargeDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface ActionListener {
        void onChargeClose();
    }

    private PayManager payPresenter;
    private ActionListener actionListener;
    private ChargeForm form;
    /**
     * Set only when form.charge reports a started payment. It stays false for the close button and
     * for a back-key cancel.
     */
    private boolean payStarted;

    public void setPayPresenter(PayManager payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_charge;
    }

    @Override
    protected void initWindow(Window window) {
        // Stretches the window across the full width and pins it to the bottom, as tall as its
        // content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form needs the context and rootView from the base fragment, so it can only be built
        // once the view exists.
        form = new ChargeForm(context, rootView);
        findViewById(R.id.btn_charge).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        form.load(payPresenter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            // Goes through onDismiss with payStarted still false, so the action listener hears
            // onChargeClose.
            dismiss();
        } else if (id == R.id.btn_charge) {
            charge();
        }
    }

    private void charge() {
        // form.charge returns whether a payment began. On false the window stays open, so the user
        // can change the choice.
        if (form.charge(payPresenter)) {
            payStarted = true;
            // The flag must be set before dismiss, because dismiss leads straight into onDismiss,
            // which reads it.
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once a payment has started, its PayCallback decides what follows.
        if (!payStarted && actionListener != null) {
            actionListener.onChargeClose();
        }
    }
}
