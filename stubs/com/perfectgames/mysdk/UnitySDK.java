// Stand-in for the Unity video ads SDK: no ad network here; the video made ready with the SDK can
// be watched once.
package com.perfectgames.mysdk;

import android.app.Activity;
import android.util.Log;

public class UnitySDK {
    VideoCallBack videoCallBack;
    boolean videoReady;

    public UnitySDK(Activity activity, String gameId) {
        Log.i("UnitySDK", "video set up for " + gameId);
        videoReady = true;
    }

    public void setVideoCallBack(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void playVideo() {
        Log.i("UnitySDK", "video watched");
        videoReady = false;
        videoCallBack.onVideoComplete();
    }
}
