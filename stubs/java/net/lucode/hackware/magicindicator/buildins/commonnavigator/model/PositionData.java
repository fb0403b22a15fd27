/*
 * Stand-in for MagicIndicator's PositionData, which the registry does not serve.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits inside the navigator, in pixels.
 */
public class PositionData {
    /**
     * Unlike MagicIndicator's, no content bounds are kept.
     */
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
