package config;

import app.config.AppConfig;

/**
 * Pages of the app's site, under the backend's base URL.
 */
public class AppUrls {
    public static final String USER_AGREEMENT_URL = AppConfig.baseUrl + "/html/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = AppConfig.baseUrl + "/html/privacy_policy.html";
}
