package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the click aspect: it forwards the stored state to
 * LoginSelectGenderActivity.handleClick.
 */
public class LoginGenderClickJoinPoint extends AroundClosure {
    public LoginGenderClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        LoginSelectGenderActivity.handleClick((LoginSelectGenderActivity) as[0], (View) as[1], (JoinPoint) as[2]);
        return null;
    }
}
