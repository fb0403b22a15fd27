/*
 * Holds one filter entry of the beauty panel. Only the chosen flag can change after construction,
 * and it changes only through setChecked. The panel's index is set once, either from the enum or
 * by the five-argument constructor.
 */
package com.qualerel.beauty.bean;

/**
 * One filter of the beauty panel: its thumbnail, the colour lookup image applied to the video
 * (0 for none), which filter it is, its index in the panel and whether it is the chosen one.
 */
public class FilterBean {
    private final int imgSrc;
    private final int filterSrc;
    private final TiFilterEnum filterEnum;
    private int index;
    private boolean checked;

    /**
     * Takes the enum's position as the index and starts unchosen. For example, CHOCOLATE_FILTER
     * gets index 1 and NO_FILTER gets index 0.
     */
    public FilterBean(int imgSrc, int filterSrc, TiFilterEnum filterEnum) {
        this(imgSrc, filterSrc, filterEnum, filterEnum.ordinal(), false);
    }

    public FilterBean(int imgSrc, int filterSrc, TiFilterEnum filterEnum, int index, boolean checked) {
        this.imgSrc = imgSrc;
        this.filterSrc = filterSrc;
        this.filterEnum = filterEnum;
        this.index = index;
        this.checked = checked;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public int getFilterSrc() {
        return filterSrc;
    }

    public TiFilterEnum getFilterEnum() {
        return filterEnum;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
