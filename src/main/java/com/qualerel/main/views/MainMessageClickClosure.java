/*
 * An around-advice closure. When run, it unpacks the holder, clicked view and join point stored at
 * construction and calls MainMessageViewHolder.handleClick with them; the args passed to run are
 * not read.
 */
package com.qualerel.main.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MainMessageClickClosure extends AroundClosure {
	public MainMessageClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureArgs = (Object[])this.state;
		MainMessageViewHolder.handleClick((MainMessageViewHolder)closureArgs[0], (View)closureArgs[1], (JoinPoint)closureArgs[2]);
		return null;
	}
}
