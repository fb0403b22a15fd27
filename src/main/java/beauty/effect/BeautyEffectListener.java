package beauty.effect;

import com.qualerel.beauty.bean.FilterBean;

/**
 * Receives filter choice changes and integer level changes for each beauty adjustment, on top of
 * EffectListener events.
 */
public interface BeautyEffectListener extends EffectListener {

    /**
     * 滤镜选择变化
     * @param bean
     */
    void onFilterChanged(FilterBean bean);

    /**
     * 磨皮变化
     * @param level
     */
    void onMoPiChanged(int level);

    /**
     * 美白变化
     * @param level
     */
    void onMeiBaiChanged(int level);

    /**
     * 红润变化
     * @param level
     */
    void onHongRunChanged(int level);
}
