/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter, which the registry does not serve.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its number of tabs, each tab's title view and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Only these three abstract methods exist here; the library's adapter also offers
     * notifyDataSetChanged and per-title weights.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
