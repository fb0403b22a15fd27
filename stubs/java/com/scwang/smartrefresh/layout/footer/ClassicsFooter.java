// Stand-in for SmartRefreshLayout's classic footer: a line of text below the list.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ClassicsFooter setDrawableSize(float size) {
        // This sets the padding in pixels. The library's setDrawableSize sets the arrow and
        // progress drawable size in dp.
        setCompoundDrawablePadding((int) size);
        return this;
    }
}
