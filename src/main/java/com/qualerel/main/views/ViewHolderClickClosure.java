/*
 * Closure whose run ignores its arguments and calls AdvisedViewHolder.adviceBody with the holder
 * and join point stored in its state.
 */
package com.qualerel.main.views;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ViewHolderClickClosure extends AroundClosure {

    public ViewHolderClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        AdvisedViewHolder.adviceBody((AdvisedViewHolder) state[0], (JoinPoint) state[1]);
        return null;
    }
}
