/*
 * Base for screen pages that take constructor arguments: it seals parseArguments, copies context
 * into mContext and hands the arguments on to processArguments.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A tab page of a screen (not a real fragment): its layout is inflated under the parent view,
 * processArguments gets the constructor's extra arguments before init runs. It also remembers
 * whether it has been shown and whether its data changed since ("edn") so the screen can reload it.
 */
public abstract class BasePage extends BaseFragment {
    protected Context mContext;
    /**
     * Only stored and read here; the screen decides when to set and clear it.
     */
    private boolean edn;

    public BasePage(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected final void parseArguments(Object... arguments) {
        // Set first so processArguments can already use mContext.
        mContext = context;
        processArguments(arguments);
    }

    /**
     * Receives the constructor's extra arguments, before init.
     */
    protected void processArguments(Object... args) {
    }

    public boolean isEdn() {
        return edn;
    }

    public void setEdn(boolean edn) {
        this.edn = edn;
    }
}
