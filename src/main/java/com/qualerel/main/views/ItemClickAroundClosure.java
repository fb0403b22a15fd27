/*
 * When run, it forwards its stored state array to ItemClickAspect.aroundItemClick: slot 0 is the
 * aspect, 1 the RecyclerView, 2 the View, 3 an int and 4 the JoinPoint.
 */
package com.qualerel.main.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickAroundClosure extends AroundClosure {
    public ItemClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // The args passed to run are ignored in favour of this.state, and null is always returned.
        ItemClickAspect.aroundItemClick((ItemClickAspect) args1[0], (RecyclerView) args1[1], (View) args1[2], Conversions.intValue(args1[3]), (JoinPoint) args1[4]);
        return null;
    }
}
