package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceRunnable;

/**
 * Wraps the click handler so it can be invoked later with the activity, the clicked view and the
 * join point it was captured with.
 */
public class IdentityAuthenticationClickInvoker extends AdviceRunnable {
    public IdentityAuthenticationClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override // aspect.AdviceRunnable
    public Object run(Object[] objArr) {
        // Arguments come from the closure's stored state, not from the passed array
        Object[] state = this.state;
        // The cast order must match how the state array was filled: activity, then view, then join
        // point.
        IdentityAuthenticationActivity.onSubmitClick((IdentityAuthenticationActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
