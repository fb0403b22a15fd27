/*
 * A navigation title that also reports the left, top, right and bottom bounds of its content area,
 * and redeclares the four title callbacks of NavTitleView unchanged.
 */
package app.ui.indicator;

/**
 * 页面内容.
 */
public interface PagerContentView extends NavTitleView {

    /**
     * 内容区域位置左侧
     */
    int getContentLeft();

    /**
     * 内容区域位置上侧
     */
    int getContentTop();

    /**
     * 内容区域位置右侧
     */
    int getContentRight();

    /**
     * 内容区域位置下侧
     */
    int getContentBottom();

    @Override
    void onDeselected(int index, int totalCount);

    @Override
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    @Override
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    @Override
    void onSelected(int index, int totalCount);
}
