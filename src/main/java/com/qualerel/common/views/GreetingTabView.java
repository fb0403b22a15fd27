/*
 * Routes BaseFragment's argument hook to bindArguments, so subclasses receive the constructor's
 * trailing arguments there.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.view.ViewGroup;

import com.qualerel.main.views.BaseFragment;

/**
 * One page of the greeting settings (text greetings, image greetings): a BaseFragment whose
 * constructor's trailing arguments are handed to bindArguments before the page is built.
 */
public abstract class GreetingTabView extends BaseFragment {

    public GreetingTabView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * Final, so every subclass gets its arguments only through bindArguments.
     */
    @Override
    protected final void parseArguments(Object... arguments) {
        bindArguments(arguments);
    }

    /**
     * Takes the page's data from the constructor's trailing arguments, in their order.
     */
    protected abstract void bindArguments(Object... args);
}
