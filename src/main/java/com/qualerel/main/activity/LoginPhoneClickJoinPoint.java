package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the click aspect: running it calls LoginPhoneActivitys.onClick with the stored
 * state.
 */
public class LoginPhoneClickJoinPoint extends AroundClosure {
    public LoginPhoneClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        ((LoginPhoneActivitys) as[0]).onClick((View) as[1]);
        return null;
    }
}
