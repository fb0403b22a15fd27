/*
 * Reads strings from the application resources, captured once at class load, and can fill a
 * string's %s slot with the configured coin name.
 */
package app.media.util;

import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.qualerel.common.CommonAppContext;

import app.config.AppConfig;

public class ResourceUtil {

    private static Resources resources = CommonAppContext.sInstance.getResources();

    /**
     * 读取资源
     */
    public static String getString(@StringRes int id) {
        return resources.getString(id);
    }

    /**
     * 读取带 %s 单位的资源
     */
    public static String getStringUnit(@StringRes int id) {
        return String.format(resources.getString(id), AppConfig.getInstance().getCoinName());
    }
}
