package app.chat;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that invokes the original send input text body.
 */
public class SendInputTextAdvice extends AroundClosure {

    public SendInputTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        Object[] args = this.state;
        // Arguments are fixed as helper then join point; the body's result is dropped and null
        // always returned.
        ChatRoomHolder.sendInputTextBody((ChatRoomHolder) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
