/*
 * Base for points-screen tab pages: whatever array parseArguments receives is handed unchanged to
 * bindArguments, the one argument hook subclasses implement.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A tab page of the points screen: bindArguments gets the constructor's extra arguments (the
 * page's list, the balance, its flags) before init runs.
 */
public abstract class PointPage extends BaseFragment {

    public PointPage(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * Final, so a page cannot bypass bindArguments.
     */
    @Override
    protected final void parseArguments(Object... arguments) {
        bindArguments(arguments);
    }

    protected abstract void bindArguments(Object... args);
}
