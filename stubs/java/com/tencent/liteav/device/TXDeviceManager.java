package com.tencent.liteav.device;

/**
 * Stand-in for Tencent LiteAV's TXDeviceManager: remembers which camera the call uses; there is
 * no camera behind it.
 */
public class TXDeviceManager {
    private boolean frontCamera = true;

    /**
     * Selects the front (true) or rear camera; 0 as in the SDK.
     */
    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
