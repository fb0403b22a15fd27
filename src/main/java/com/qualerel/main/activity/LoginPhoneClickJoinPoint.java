package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the click aspect: running it calls LoginPhoneActivitys.handleClick with the stored
 * state.
 */
public class LoginPhoneClickJoinPoint extends AroundClosure {
    public LoginPhoneClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        LoginPhoneActivitys.handleClick((LoginPhoneActivitys) as[0], (View) as[1], (JoinPoint) as[2]);
        return null;
    }
}
