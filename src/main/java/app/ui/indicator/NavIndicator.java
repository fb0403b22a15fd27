/*
 * Receives pager scroll and selection events plus the position data of each title, so an indicator
 * can be drawn to follow the pager.
 */
package app.ui.indicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 导航指示器
 */
public interface NavIndicator {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
