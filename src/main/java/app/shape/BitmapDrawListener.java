package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/*
 *    desc   : Bitmap 绘制监听单位
 */
public interface BitmapDrawListener {

    /**
     * Bounds 状态改变回调
     *
     * @param bounds    当前的bounds
     */
    void onBoundsChange(Rect bounds);

    /**
     * 下一帧 Bitmap 需要被绘制回调
     * 当不需要特殊处理时，需要调用 drawBitmap 方法去绘制的 Bitmap，否则不能正常显示
     *
     * @param canvas    画布
     * @param paint     画笔
     * @param bitmap    Bitmap位图
     */
    void onDraw(Canvas canvas, Paint paint, Bitmap bitmap);
}
