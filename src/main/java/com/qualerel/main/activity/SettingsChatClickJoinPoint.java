/*
 * Holds the activity, view and join point at state indices 0, 1 and 2; run ignores its argument,
 * passes them to SettingsChatActivity.handleClick, and returns null.
 */
package com.qualerel.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class SettingsChatClickJoinPoint extends AroundClosure {
    public SettingsChatClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] as = this.state;
        SettingsChatActivity.handleClick((SettingsChatActivity) as[0], (View) as[1], (JoinPoint) as[2]);
        return null;
    }
}
