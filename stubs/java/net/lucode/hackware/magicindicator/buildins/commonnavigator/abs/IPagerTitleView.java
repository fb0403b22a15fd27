/*
 * Stand-in for MagicIndicator's IPagerTitleView, which the registry does not serve.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title: told when its page becomes the selected one or stops being it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    /**
     * MagicIndicator's version also declares onEnter and onLeave.
     */
    void onDeselected(int index, int totalCount);
}
