/*
 * Converts dp and sp sizes to whole pixels using the display metrics of the shared application
 * context.
 */
package app.media.util;

import com.qualerel.common.CommonAppContext;

public class DensityUtil {

    /**
     * Read once when the class loads, so later density changes are not seen here, unlike sp2px,
     * which reads scaledDensity on every call.
     */
    private static float density = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;

    /**
     * 将dp转化为px
     */
    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds a non-negative result to the nearest pixel: density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
        return (int) (density * dp + 0.5f);
    }

    /**
     * 将sp转化为px
     */
    public static int sp2px(float sp) {
        final float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
