/*
 * Callbacks for a navigation title as pages change: selection, deselection, and enter or leave
 * progress with scroll direction.
 */
package app.ui.indicator;

/**
 * 导航标题
 */
public interface NavTitleView {

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onSelected(int index, int totalCount);
}
