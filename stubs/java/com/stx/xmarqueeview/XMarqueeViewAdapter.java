// Stand-in for XMarqueeView's adapter (com.github.xiaoyanger0825:XMarqueeView is not served by
// Maven Central): the items of a vertical marquee and how each row is made and filled.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an XMarqueeView.
 */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    /** Rebuilds the marquee's rows from the items. */
    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.rebuild();
        }
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
