/*
 * Records the pager's position, its scroll offset and the tabs' positions as they pass on to
 * LinePagerIndicator. onDraw then uses them to place a bitmap. Without a bitmap or tab data, it
 * draws the parent's line unchanged. setBitmap redraws at once.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab indicator that draws a picture where LinePagerIndicator draws its line (the line when no
 * picture is set); it follows the pager's scrolling the same way.
 */
public class AbsLinePagerIndicator extends LinePagerIndicator {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF bitmapRect = new RectF();
    private Bitmap bitmap;
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;

    public AbsLinePagerIndicator(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        super.onPageSelected(position);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        super.onPositionDataProvide(dataList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || positions == null || positions.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Both indices are clamped to the last tab, so on the last page cur and next are the same
        // tab and the picture stays put.
        PositionData cur = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float left;
        float right;
        if (getMode() == MODE_EXACTLY) {
            // The picture keeps the line's width while its center slides between tab centers. For
            // example, centers 100 and 300 with offset 0.25 give a center of 150.
            float center = cur.horizontalCenter() + (next.horizontalCenter() - cur.horizontalCenter()) * offset;
            left = center - getLineWidth() / 2;
            right = center + getLineWidth() / 2;
        } else {
            // Otherwise each edge slides on its own, so the width changes from one tab's width to
            // the next.
            left = cur.mLeft + (next.mLeft - cur.mLeft) * offset;
            right = cur.mRight + (next.mRight - cur.mRight) * offset;
        }
        // The picture is stretched into a box one line-height tall at the bottom of the view; a
        // null source rect means the whole bitmap is used.
        bitmapRect.set(left, getHeight() - getLineHeight(), right, getHeight());
        canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
    }
}
