/*
 * Reads sizes from the current display metrics of the context's resources, so the values follow
 * rotation and density.
 */
package app.media.util;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10 dp at density 2.75 is
        // 27.5 + 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
