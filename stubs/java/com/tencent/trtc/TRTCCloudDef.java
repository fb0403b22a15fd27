package com.tencent.trtc;

/**
 * Stand-in for Tencent TRTC's TRTCCloudDef (the real-time call SDK is not served here): the
 * constants and parameter types the app's call screens use, with the SDK's values.
 */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static final int TRTC_QUALITY_UNKNOWN = 0;
    public static final int TRTC_QUALITY_Excellent = 1;
    public static final int TRTC_QUALITY_Good = 2;
    public static final int TRTC_QUALITY_Poor = 3;
    public static final int TRTC_QUALITY_Bad = 4;
    public static final int TRTC_QUALITY_Vbad = 5;
    public static final int TRTC_QUALITY_Down = 6;

    /**
     * Where to enter: the app, the user and its signature, and the room.
     */
    public static class TRTCParams {
        /**
         * Only these four of the SDK's fields are kept; the numeric roomId, role and privateMapKey
         * are absent.
         */
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
    }

    /**
     * The network quality of one user, userId empty for the local one.
     */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
