/*
 * Lets the single-click aspect resume a call-button tap: run unpacks the saved listener, view and
 * join point and passes them to the listener's handleClick.
 */
package pelroren;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class OnCallClickClosure extends AroundClosure {

    public OnCallClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] arrayOfObject) {
        Object[] args = state;
        PelroRenAdapter.CallClickListener.handleClick((PelroRenAdapter.CallClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
