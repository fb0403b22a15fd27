/*
 * A view-backed page that acts like a fragment without going through the fragment manager. The
 * constructor stores the context and parent, lets subclasses read their arguments, inflates the
 * layout without attaching it, and calls init. addToParent and removeFromParent then attach and
 * detach that same view. After subscribeActivityLifeCycle is called, the hosting activity's
 * resume, pause and destroy events are forwarded to the matching hooks, and the observer removes
 * itself on destroy.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page of a screen that is not a real fragment: it inflates its layout under the parent view,
 * runs init at once, and once subscribed follows the hosting activity's resume, pause and destroy.
 */
public abstract class BaseFragment implements LifecycleEventObserver {
    protected Context context;
    protected ViewGroup mParentView;
    protected View mContentView;
    /**
     * A flag subclasses can set once their data has been shown; nothing in this class reads it.
     */
    private boolean showed;

    public BaseFragment(Context context, ViewGroup parentView, Object... args) {
        this.context = context;
        this.mParentView = parentView;
        // parseArguments and init are called from this constructor, so they run before the
        // subclass's own field initializers and constructor body.
        parseArguments(args);
        // Inflated with attachToRoot set to false, so the parent supplies the layout params, but
        // the view is added only by addToParent.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected void parseArguments(Object... arguments) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        // Skips the add when there is no parent or when the view is already attached somewhere,
        // since ViewGroup throws an exception when it is given a view that already has a parent.
        if (mParentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void removeFromParent() {
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    /**
     * The context must be a LifecycleOwner, such as an AppCompatActivity; any other context throws
     * a ClassCastException here.
     */
    public void subscribeActivityLifeCycle() {
        ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed before onDestroy runs, so no further events reach a
            // destroyed page.
            source.getLifecycle().removeObserver(this);
            onDestroy();
        }
    }

    /**
     * Leaves room above the title bar for the status bar drawn over the page.
     */
    public void setTitleBar(View titleBar) {
        // Looks up the system status bar height resource. If it is missing, id is 0 and no padding
        // is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling this twice adds the padding twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void loadData() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void release() {
    }
}
