// Plain stand-in for Tencent Cloud's face verification SDK: the check modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

/**
 * Holds the face check modes.
 */
public class FaceVerifyStatus {
    /** How strict the liveness check is. */
    public enum Mode { REFLECTION, ACT, GRADE }
}
