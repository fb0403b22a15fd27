package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent TRTC's TRTCCloud (the real-time call SDK is not served here). It keeps
 * the call's state as the app sets it (room, camera, microphone, audio route, beauty, filter),
 * but no audio or video is captured or sent, so no remote user ever joins the room.
 */
public class TRTCCloud {
    private static TRTCCloud instance;

    private final Context context;
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private int appScene = -1;
    private boolean localAudio;
    private boolean localAudioMuted;
    private int audioQuality;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private TXCloudVideoView localPreview;
    private boolean frontCamera = true;
    private String remoteUserId;
    private TXCloudVideoView remoteView;
    private int volumeInterval;
    private int beautyStyle;
    private int whiteness;
    private int smoothness;
    private int ruddiness;
    private Bitmap filter;

    private TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.exitRoom();
            instance.listener = null;
        }
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * Only stores the params and scene; unlike the SDK, nothing connects and no listener callback
     * ever fires.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.roomParams = params;
        this.appScene = scene;
    }

    /**
     * Clears the room and unbinds the remote view; no callback follows, while the SDK reports
     * leaving through onExitRoom.
     */
    public void exitRoom() {
        roomParams = null;
        appScene = -1;
        stopRemoteView(remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
        audioQuality = quality;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void enableAudioVolumeEvaluation(int intervalMs, boolean enableVadDetection) {
        // Only the interval is kept; enableVadDetection is ignored and no volume is ever reported.
        volumeInterval = intervalMs;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localPreview = view;
        deviceManager.switchCamera(frontCamera);
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteUserId = userId;
        remoteView = view;
    }

    public void stopRemoteView(String userId, int streamType) {
        if (userId != null && userId.equals(remoteUserId)) {
            remoteUserId = null;
            remoteView = null;
        }
    }

    /**
     * Beauty of the local video: style, then whiteness, smoothness and ruddiness levels 0 to 9.
     */
    public void setBeautyStyle(int style, int whiteness, int smoothness, int ruddiness) {
        this.beautyStyle = style;
        this.whiteness = whiteness;
        this.smoothness = smoothness;
        this.ruddiness = ruddiness;
    }

    /**
     * The colour lookup image of the local video's filter; null for none.
     */
    public void setFilter(Bitmap image) {
        this.filter = image;
    }
}
