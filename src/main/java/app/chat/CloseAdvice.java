package app.chat;

import org.aspectj.lang.JoinPoint;

import advice.AdviceRunnable;

/**
 * Around-advice closure that invokes the original close body.
 */
public class CloseAdvice extends AdviceRunnable {

    public CloseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        Object[] args = this.args;
        // Arguments are fixed as helper then join point; the body's result is dropped and null
        // returned.
        GiftDialogHelper.closeBody((GiftDialogHelper) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
