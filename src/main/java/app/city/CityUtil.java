/*
 * Loads the address picker's province tree from the city.json asset and keeps it in a process-wide
 * singleton. getCityListFromAssets reads and parses the file on a new background thread, then
 * posts to the main thread. There it replaces the cached list's contents and answers the callback;
 * getCityList always returns that same cached list object.
 */
package app.city;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.interfaces.CommonCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.media.util.LogUtil;
import cn.qqtheme.framework.entity.Province;

/**
 * The provinces, cities and districts of the address picker, read once from the app's asset
 * city.json (a list of provinces, each with "cities", each with "counties"; every place has
 * "areaId" and "areaName") and kept for later pickers.
 */
public final class CityUtil {
    /**
     * Built eagerly, so every caller shares one cityList.
     */
    private static final CityUtil INSTANCE = new CityUtil();
    /**
     * One list object for the life of the process; a load replaces its contents, never the field.
     */
    private final ArrayList<Province> cityList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CityUtil() {
    }

    public static CityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The provinces read so far; empty until getCityListFromAssets has succeeded.
     */
    public ArrayList<Province> getCityList() {
        return cityList;
    }

    /**
     * Reads city.json off the main thread and answers on it: the provinces, or null when the file
     * is missing or unreadable.
     */
    public void getCityListFromAssets(final CommonCallback<ArrayList<Province>> callback) {
        // Every call starts its own thread; overlapping calls each parse the file, and whichever
        // posts last leaves its provinces in the cache.
        new Thread(() -> {
            ArrayList<Province> result = null;
            try (InputStream in = CommonAppContext.sInstance.getAssets().open("city.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                // Reads the whole asset into memory first, because the parser is given the text as
                // one String.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                List<Province> provinces = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), Province.class);
                // A null or empty parse counts as failure. The callback then gets null rather than
                // an empty list, and the cache keeps its old contents.
                if (provinces != null && !provinces.isEmpty()) {
                    result = new ArrayList<>(provinces);
                }
            } catch (Exception e) {
                // Any exception, parse errors included, is only logged; result stays null.
                LogUtil.e("CityUtil", "city.json: " + e);
            }
            final ArrayList<Province> provinces = result;
            // The cache is updated before the callback runs, so the callback can already read
            // getCityList.
            mainHandler.post(() -> {
                if (provinces != null) {
                    synchronized (cityList) {
                        cityList.clear();
                        cityList.addAll(provinces);
                    }
                }
                if (callback != null) {
                    callback.callback(provinces);
                }
            });
        }, "city-loader").start();
    }
}
