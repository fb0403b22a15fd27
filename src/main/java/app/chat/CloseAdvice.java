/*
 * Lets AspectJ around advice proceed into ChatRoomHolder.closeBody using captured state: the
 * holder at index 0, the join point at index 1.
 */
package app.chat;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that invokes the original close body.
 */
public class CloseAdvice extends AroundClosure {

    public CloseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        // The arguments passed to run are ignored; only the state captured at construction is
        // used.
        Object[] args = this.state;
        ChatRoomHolder.closeBody((ChatRoomHolder) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
