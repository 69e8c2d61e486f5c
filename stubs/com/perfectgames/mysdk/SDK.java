// Stand-in for the ad SDK: no ad network here, so each ad it would show is logged instead; the
// video asked for with requestAd is ready until it is watched.
package com.perfectgames.mysdk;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class SDK {
    static final String TAG = "SDK";
    Activity activity;
    RelativeLayout layer;
    VideoCallBack videoCallBack;
    boolean videoReady;

    public SDK(Activity activity, RelativeLayout layer) {
        this.activity = activity;
        this.layer = layer;
    }

    public void requestAd(String appId, String banner, String full, String reward, AdBannerType type) {
        Log.i(TAG, "ads requested for " + appId + ", banner at " + type);
        videoReady = true;
    }

    public void showGDPR(String publisherId) {
        Log.i(TAG, "GDPR consent asked for " + publisherId);
    }

    public void setVideoCallBack(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void playVideoAd() {
        Log.i(TAG, "video ad watched");
        videoReady = false;
        videoCallBack.onVideoComplete();
    }

    public void showFullScreen() {
        Log.i(TAG, "full-screen ad shown at start");
    }

    public void showFullAd() {
        Log.i(TAG, "full-screen ad shown");
    }

    public void exit(OnExitListener listener) {
        Log.i(TAG, "exit confirmed");
        listener.onExitEvent();
    }

    public void gameAgain() {
        Log.i(TAG, "game resumed");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
