/*
 * Holds the activity and the view in its closure state; run ignores its argument, calls
 * InviteFriendsActivity.onClick with state entries 0 and 1, and returns null.
 */
package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class InviteFriendsClickJoinPoint extends AroundClosure {
    public InviteFriendsClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        ((InviteFriendsActivity) as[0]).onClick((View) as[1]);
        return null;
    }
}
