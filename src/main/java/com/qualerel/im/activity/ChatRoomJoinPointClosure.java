/*
 * AspectJ around-closure whose run calls ChatRoomActivity.invokeAdvisedMethod with the state
 * array's activity at [0] and join point at [1], ignoring the run arguments and returning null.
 */
package com.qualerel.im.activity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ChatRoomJoinPointClosure extends AroundClosure {

    public ChatRoomJoinPointClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChatRoomActivity.invokeAdvisedMethod((ChatRoomActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
