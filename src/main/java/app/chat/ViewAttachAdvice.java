/*
 * Lets AspectJ around advice proceed into ViewAttachHandler.itemClickBody using state captured at
 * construction; run ignores its own arguments.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that invokes the original item click body with the captured arguments.
 */
public class ViewAttachAdvice extends AroundClosure {

    public ViewAttachAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] availableArgs) {
        Object[] args = this.state;
        // The state order must be handler, RecyclerView, View, boxed int position, then join
        // point; Conversions.intValue unboxes index 3.
        ViewAttachHandler.itemClickBody(
                (ViewAttachHandler) args[0],
                (RecyclerView) args[1],
                (View) args[2],
                Conversions.intValue(args[3]),
                (JoinPoint) args[4]);
        return null;
    }
}
