package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the click aspect: it forwards the stored activity, view and join point to
 * handleViewClick.
 */
public class InviteFriendsClickJoinPoint extends AroundClosure {
    public InviteFriendsClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        InviteFriendsActivity.handleViewClick((InviteFriendsActivity) as[0], (View) as[1], (JoinPoint) as[2]);
        return null;
    }
}
