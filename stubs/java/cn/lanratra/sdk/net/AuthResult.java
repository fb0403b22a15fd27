package cn.lanratra.sdk.net;

/**
 * Stand-in for the TiSDK beauty SDK's licence answer body: the renderer key and the resource
 * addresses the licence grants.
 */
public class AuthResult {
    private String encryptKey;
    private String stickerIconUrl;
    private String stickerUrl;
    private String giftIconUrl;
    private String giftUrl;
    private String watermarkIconUrl;
    private String watermarkUrl;

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getStickerIconUrl() {
        return stickerIconUrl;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public String getGiftIconUrl() {
        return giftIconUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getWatermarkIconUrl() {
        return watermarkIconUrl;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }
}
