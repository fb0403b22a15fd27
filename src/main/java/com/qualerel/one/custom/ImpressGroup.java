/*
 * Fills a LabelsView with one ImpressTextViews per impression, replacing whatever it showed
 * before.
 */
package com.qualerel.one.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.donkingliang.labels.LabelsView;
import com.qualerel.one.bean.ImpressBean;

import java.util.List;

/**
 * Impression labels laid out in rows, wrapping to the next row when a row is full (LabelsView's
 * layout), each label an ImpressTextViews.
 */
public class ImpressGroup extends LabelsView {

    public ImpressGroup(Context context) {
        this(context, null);
    }

    public ImpressGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one label per impression; null or empty shows none. */
    public void showData(List<ImpressBean> list) {
        // Clears first, so each call replaces the labels and a null list leaves the group empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (ImpressBean bean : list) {
            ImpressTextViews view = new ImpressTextViews(getContext());
            // A null entry still gets a view, with empty text.
            view.setBean(bean);
            // Each label sizes to its own text.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
