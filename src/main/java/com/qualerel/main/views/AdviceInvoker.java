package com.qualerel.main.views;

import com.qualerel.im.bean.ImUserBean;

import aop.AdviceRunnable;
import aop.ArgUtil;

/**
 * Rebinds the captured arguments to chatAfterPermission; the cast order below must match the order
 * the arguments were packed in.
 */
public class AdviceInvoker extends AdviceRunnable {
   public AdviceInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] params) {
      Object[] args = this.args;
      MainCloseFriendItemListener.chatAfterPermission((MainCloseFriendItemListener)args[0], (ImUserBean)args[1], ArgUtil.intValue(args[2]), (org.aspectj.lang.a_2)args[3]);
      return null;
   }
}
