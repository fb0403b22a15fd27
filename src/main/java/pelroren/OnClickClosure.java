/*
 * Lets the single-click aspect resume a dialog click: run unpacks the saved dialog, view and join
 * point and passes them to the dialog's handleClick.
 */
package pelroren;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] arrayOfObject) {
        Object[] args = state;
        PelroRenAnsweringDialog.handleClick((PelroRenAnsweringDialog) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
