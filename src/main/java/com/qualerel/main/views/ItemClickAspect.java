/*
 * Keeps a single shared instance whose last position and time debounce item clicks across every
 * list.
 */
package com.qualerel.main.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

/**
 * The aspect around RecyclerItemClickSupport's item clicks: a second tap on the same row within
 * the interval is dropped, any other tap goes on to the row's listener.
 */
public final class ItemClickAspect {
    private static final long INTERVAL = 500;
    private static final ItemClickAspect INSTANCE = new ItemClickAspect();

    private long lastTime;
    private int lastPosition = RecyclerView.NO_POSITION;

    public static ItemClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Body of the item-click advice for its closure (ItemClickAroundClosure): the join point's
     * target is the ItemClickListener the tap is for.
     */
    static void aroundItemClick(ItemClickAspect aspect, RecyclerView recyclerView, View itemView, int position, JoinPoint joinPoint) {
        long now = System.currentTimeMillis();
        // Only a repeat of the last passed position is dropped: row 3 tapped at 1000 ms, then
        // again at 1300 ms, is dropped, and since a dropped tap leaves lastTime at 1000, a tap on
        // row 3 at 1600 ms passes.
        if (position == aspect.lastPosition && now - aspect.lastTime < INTERVAL) {
            return;
        }
        aspect.lastPosition = position;
        aspect.lastTime = now;
        // Without a join point or a matching target the tap still resets the interval but reaches
        // no listener.
        Object target = joinPoint == null ? null : joinPoint.getTarget();
        if (target instanceof RecyclerItemClickSupport.ItemClickListener) {
            ((RecyclerItemClickSupport.ItemClickListener) target).onItemClicked(recyclerView, itemView, position);
        }
    }
}
