/*
 * Fixed web addresses built by appending page paths to AppConfig.baseUrl. The final fields are
 * computed once, when the class is first loaded, so a later change to baseUrl does not reach them.
 */
package config;

import app.config.AppConfig;

/**
 * Pages of the app's site, under the backend's base URL.
 */
public class AppUrls {
    public static final String USER_AGREEMENT_URL = AppConfig.baseUrl + "/html/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = AppConfig.baseUrl + "/html/privacy_policy.html";
    /** Where Alipay tells the backend that an order was paid. */
    public static final String aliCallbackUrl = AppConfig.baseUrl + "/appapi/pay/notify_ali";
    public static final String HTML_URL = AppConfig.baseUrl + "/html/home.html";
    /** About the app, and the guide against fraud, opened from the settings screen. */
    public static final String ABOUT_URL = AppConfig.baseUrl + "/html/about.html";
    public static final String FRAUD_PREVENTION_URL = AppConfig.baseUrl + "/html/fraud_prevention.html";
    /** The web home page the config gives, if any. */
    public static final String HELP_URL = AppConfig.baseUrl + "/html/help.html?id=";
    public static final String POINTS_DETAILS_URL = AppConfig.baseUrl + "/html/points_details.html";
    public static final String WITHDRAWAL_RESULT_URL = AppConfig.baseUrl + "/html/withdrawal_result.html";
    /**
     * Not final and not initialised, so it is null until assigned.
     */
    public static String homeHtmlUrl;
}
