/*
 * Lets around advice proceed into ChatRoomHolder.sendTextBody from state captured at construction,
 * with the holder at index 0 and the join point at index 1, ignoring run's arguments.
 */
package app.chat;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that invokes the original send text body.
 */
public class ContextAdvice extends AroundClosure {

    public ContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        Object[] args = this.state;
        ChatRoomHolder.sendTextBody((ChatRoomHolder) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
