/*
 * Wraps the body of a close-friend item click so SingleClickAspect can proceed it: run ignores its
 * arguments, unpacks the listener, user and join point stored by onItemClicks, and calls
 * forwardToChat.
 */
package com.qualerel.main.views;

import com.qualerel.im.bean.ImUserBean;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ChatForwardClickClosure extends AroundClosure {

    public ChatForwardClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MainCloseFriendItemListener.forwardToChat((MainCloseFriendItemListener) state[0], (ImUserBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
