package app.chat;

import org.aspectj.lang.JoinPoint;

import advice.AdviceRunnable;

/**
 * Around-advice closure that invokes the original send input text body.
 */
public class SendInputTextAdvice extends AdviceRunnable {

    public SendInputTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        Object[] args = this.args;
        // Arguments are fixed as helper then join point; the body's result is dropped and null
        // always returned.
        GiftDialogHelper.sendInputTextBody((GiftDialogHelper) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
