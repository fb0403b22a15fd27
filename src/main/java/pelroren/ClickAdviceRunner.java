/*
 * Carries the dialog, the clicked view and the join point in AroundClosure.state. When the click
 * aspect proceeds, it calls InviteFriendsDialog.handleClick with them.
 */
package pelroren;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ClickAdviceRunner extends AroundClosure {
    public ClickAdviceRunner(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InviteFriendsDialog dialog = (InviteFriendsDialog)state[0];
        View view = (View)state[1];
        InviteFriendsDialog.handleClick(dialog, view, (JoinPoint)state[2]);
        // Returns null because the intercepted onClick is void.
        return null;
    }
}
