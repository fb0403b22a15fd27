package cn.lanratra.sdk.bean;

/**
 * Stand-in for the TiSDK beauty SDK's init result: 100 when the renderer started, a negative code
 * when it did not (-102: licence refused).
 */
public class InitStatus {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
