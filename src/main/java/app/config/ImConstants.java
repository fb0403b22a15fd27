/*
 * Holds IM account ids and switches as static fields. The mutable ones start empty or false and
 * are overwritten at runtime, while the three admin ids are constants.
 */
package app.config;

/**
 * IM accounts and switches the config request fills in.
 */
public class ImConstants {
    public static String imAdmin = "";
    public static String gfUrl = "";
    public static String kefuId = "";
    public static String qiyeId = "";
    public static String wxOpenId = "";
    public static boolean isOpenLottery;
    /** IM account of the system notices. */
    public static final String SYSTEM_ID = "dsp_admin_1";
    /** IM account of the official assistant. */
    public static final String OFFICIAL_ASSISTANT_ID = "dsp_admin_2";
    /** IM account of customer service. */
    public static final String CUSTOMER_SERVICE_ID = "dsp_admin_3";
    /** Avatar URL of the official assistant (the config request fills it in). */
    public static String OFFICIAL_ASSISTANT_AVATAR = "";
}
