/*
 * A closure passed to SingleClickAspect. When the aspect proceeds, run reads the holder, view and
 * join point from the state array built in onClick and calls handleAddTextClick; its own args are
 * not read.
 */
package com.qualerel.main.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
	public SingleClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureArgs = (Object[])this.state;
		GreetingImageSettingsViewHolder.handleAddTextClick((GreetingImageSettingsViewHolder)closureArgs[0], (View)closureArgs[1], (JoinPoint)closureArgs[2]);
		return null;
	}
}
