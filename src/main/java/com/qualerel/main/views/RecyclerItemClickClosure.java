/*
 * AspectJ around-closure that, when run, replays a recycler item click through the listener's
 * static onItemClickBody.
 */
package com.qualerel.main.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecyclerItemClickClosure extends AroundClosure {
    public RecyclerItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds the listener, RecyclerView, item view, boxed position and join point in that
        // order; Conversions.intValue unboxes the position.
        RecyclerItemClickSupport.ItemClickListener.onItemClickBody((RecyclerItemClickSupport.ItemClickListener) state[0], (RecyclerView) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
