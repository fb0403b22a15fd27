/*
 * Base for the main screen's tab pages; forwardUserHome casts the context to MainActivity, so
 * subclasses must be built with that activity as their context.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.qualerel.main.activity.MainActivity;

public abstract class MainTabViewHolder extends BaseFragment {

    public MainTabViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void forwardUserHome(String uid){
        ((MainActivity)context).forwardUserHome(uid);
    }
}
