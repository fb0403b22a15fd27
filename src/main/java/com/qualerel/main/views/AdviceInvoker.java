/*
 * Wraps the arguments of an AspectJ around advice in a closure whose run method unpacks them and
 * hands them to MainCloseFriendItemListener.requestVideoChat.
 */
package com.qualerel.main.views;

import com.qualerel.im.bean.ImUserBean;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdviceInvoker extends AroundClosure {
   public AdviceInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] params) {
      Object[] args = this.state;
      // The state array must hold, in order, the listener, the user, a boxed int and the join
      // point.
      MainCloseFriendItemListener.requestVideoChat((MainCloseFriendItemListener)args[0], (ImUserBean)args[1], Conversions.intValue(args[2]), (org.aspectj.lang.JoinPoint)args[3]);
      return null;
   }
}
