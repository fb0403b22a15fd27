/*
 * Stand-in for MagicIndicator's IPagerNavigator, which the registry does not serve.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * What a MagicIndicator drives: pager events plus attach and detach.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    /**
     * MagicIndicator's version also declares notifyDataSetChanged.
     */
    void onDetachFromMagicIndicator();
}
