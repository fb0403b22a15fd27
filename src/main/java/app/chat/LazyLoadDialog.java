/*
 * Abstract GreetingTabView base that adds a caller-managed showed flag and a loadData hook; the
 * gift dialogs in this package build their content in loadData, which they call from init.
 */
package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.qualerel.common.views.GreetingTabView;

public abstract class LazyLoadDialog extends GreetingTabView {

    protected boolean autoLoad = true;

    private boolean showed;

    public LazyLoadDialog(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public LazyLoadDialog(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * The implementations in this package guard against repeat calls, so content is built only
     * once.
     */
    public abstract void loadData();
}
