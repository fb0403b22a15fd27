/*
 * Holds the holder, view and join point that GreetingTextSettingsViewHolder.onClick packs, and
 * runs ajc$inline$0 with them when SingleClickAspect proceeds; the arguments passed to run are
 * ignored.
 */
package com.qualerel.main.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GreetingTextClickClosure extends AroundClosure {


    public GreetingTextClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        GreetingTextSettingsViewHolder.ajc$inline$0((GreetingTextSettingsViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
