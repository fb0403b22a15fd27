package cn.lanratra.sdk.library;

import android.content.Context;

/**
 * Stand-in for the TiSDK beauty SDK's native renderer (JniMethod): there is no native library
 * here, so it never starts and init answers -1.
 */
public class JniMethod {

    public static int init(String key, Context context, String resourceDir) {
        return -1;
    }
}
