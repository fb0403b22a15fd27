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
}
