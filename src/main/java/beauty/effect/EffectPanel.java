package beauty.effect;

/**
 * 效果面板
 */
public interface EffectPanel {

    /**
     * 隐藏
     */
    void hide();

    /**
     * 是否已显示
     * @return boolean
     */
    boolean isShowed();

    /**
     * 显示
     */
    void show();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置效果变化监听
     * @param listener
     */
    void setEffectListener(EffectListener listener);

    /**
     * 设置显示状态变化监听器
     * @param listener
     */
    void setVisibleListener(VisibleListener listener);

    /**
     * 显示状态变化监听器
     */
    interface VisibleListener {
        /**
         * 显示状态变化
         * @param isShow 是否为显示状态
         */
        void onVisibleChanged(boolean isShow);
    }
}
