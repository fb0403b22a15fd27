/*
 * Around-advice closure for a UserHomeActivityText click: state[0] holds the activity and state[1]
 * the clicked View, and run ignores its argument array and returns null.
 */
package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserHomeTextClickAdvice extends AroundClosure {

    public UserHomeTextClickAdvice(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        ((UserHomeActivityText) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
