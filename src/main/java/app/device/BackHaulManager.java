/*
 * Sends the stored oaid and imei to the backend through CommonHttpUtil.appRetrievingData, without
 * a callback; type says which moment the report belongs to.
 */
package app.device;

import com.qualerel.common.http.CommonHttpUtil;

import app.config.AppConfig;

/**
 * Reports the device ids to the backend: type 1 at launch, 2 after registration.
 */
public class BackHaulManager {
    private static final BackHaulManager INSTANCE = new BackHaulManager();

    public static BackHaulManager getInstance() {
        return INSTANCE;
    }

    public void onBackHaul(int type) {
        AppConfig config = AppConfig.getInstance();
        // The time is sent as whole seconds since the epoch; the two empty strings are passed as
        // they are.
        CommonHttpUtil.appRetrievingData(config.getOaId(), config.getImei(), type, "", "",
                String.valueOf(System.currentTimeMillis() / 1000), CommonHttpUtil.NO_CALLBACK);
    }
}
