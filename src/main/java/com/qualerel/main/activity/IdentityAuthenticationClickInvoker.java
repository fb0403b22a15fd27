package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the click handler so it can be invoked later with the activity, the clicked view and the
 * join point it was captured with.
 */
public class IdentityAuthenticationClickInvoker extends AroundClosure {
    public IdentityAuthenticationClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Arguments come from the closure's stored state, not from the passed array
        Object[] state = this.state;
        // The cast order must match how the state array was filled: activity, then view, then join
        // point.
        ((IdentityAuthenticationActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
