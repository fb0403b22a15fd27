/*
 * AspectJ around-closure whose run passes the state array's activity [0], clicked View [1] and
 * join point [2] to CustomerServiceActivityText.handleClick, ignoring the run arguments and
 * returning null.
 */
package com.qualerel.im.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class CustomerServiceClickClosure extends AroundClosure {

    public CustomerServiceClickClosure(Object[] objs){
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerServiceActivityText.handleClick((CustomerServiceActivityText) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
