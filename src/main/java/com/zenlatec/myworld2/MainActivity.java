/*
 * Android activity that hosts the libGDX game view and carries out the game's requests for ads,
 * rewarded video, rating, purchases and exit. Calls that arrive from the game become messages.
 * MyHandler runs them on the looper of the thread that built the activity. A separate full-screen
 * layout sits over the game view and is passed to the SDK, so showing or hiding it shows or hides
 * the ad area. The "has_buy" flag in Settings.prefs turns off that layout and the full-screen ads.
 * One reward callback, shared by both video SDKs, grants 50 gems on the render thread.
 */
package com.zenlatec.myworld2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyScreen;
import com.googleplay.billing.BaseGameActivity;
import com.perfectgames.mysdk.AdBannerType;
import com.perfectgames.mysdk.OnExitListener;
import com.perfectgames.mysdk.SDK;
import com.perfectgames.mysdk.UnitySDK;
import com.perfectgames.mysdk.Util;
import com.perfectgames.mysdk.VideoCallBack;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends BaseGameActivity implements
        IActivityRequestHandler {
    Context mContext;
    // 声明SDK接口
    SDK sdk;
    UnitySDK unitySdk;
    /**
     * Message codes read by MyHandler.handleMessage; each request method below sends one of them
     * instead of touching views or SDKs from the caller's thread.
     */
    private static final int SHOW_ADS = 1;
    private static final int HIDE_ADS = 2;
    private static final int RATE = 3;
    private static final int SHOW_LEADERBOARD = 4;
    private static final int PURCHAS = 5;
    private static final int SHOW_MSG = 6;
    private static final int SHARE = 7;
    private static final int PLAYVIDEO = 8;

    String app_name;
    String TAG;

    // AdMob
    public static final String appId = "ca-app-pub-0000000000000000~0000000000";
    public static final String bannerAd = "ca-app-pub-0000000000000000/1111111111";
    public static final String fullAd = "ca-app-pub-0000000000000000/2222222222";
    public static final String rewardAd = "ca-app-pub-0000000000000000/3333333333";

    // Unity
    public static final String unity_id = "0000000";

    /**
     * Preferences file "hero", read by getDate for "last_login_time"; it must be set before
     * getDate runs.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RelativeLayout layout;
    /**
     * Stays -1 unless getDate finds that at least a full day has passed; otherwise it holds local
     * midnight in epoch seconds.
     */
    long nowTime = -1;

    public final int COUNT_2 = 1;
    public final int COUNT_3 = 0;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<MainActivity> activity;

        public MyHandler(MainActivity activity) {
            this.activity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = this.activity.get();
            switch (msg.what) {
                case PURCHAS:
                    activity.startPurchase(msg.obj.toString());
                    break;
                case SHOW_ADS:
                    // Buyers never get the ad layout back, though HIDE_ADS still hides it for
                    // everyone.
                    if (!Settings.prefs.getBoolean("has_buy", false)) {
                        activity.layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case HIDE_ADS:
                    activity.layout.setVisibility(View.GONE);
                    break;
                case RATE:
                    // Opens the store page by package name through the market app when one is
                    // installed, else through the web.
                    if (Util.isGoogleMarketExisted(activity)) {
                        Util.invokeURLOnMarket(activity,
                                activity.getPackageName());
                    } else {
                        Util.invokeURLOnWeb(activity, activity.getPackageName());
                    }
                    break;
                case SHARE:
                    MobclickAgent.onEvent(activity, "share");
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // Logs a share event and fills a plain-text intent whose message names the
                    // game twice and links its store page by package name.
                    String content = "I Love This Game:" + activity.app_name
                            + ".\nSearch \"" + activity.app_name
                            + "\" on Google Play.\n" + "market://details?id="
                            + activity.getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, content);
                    share.setType("text/plain");
                    break;
                case PLAYVIDEO:
                    // The first SDK is tried first; the second is used only when the first has no
                    // video ready, and a toast shows when neither has one.
                    if (activity.sdk.isVideoReady()) {
                        activity.sdk.playVideoAd();
                        MobclickAgent.onEvent(activity, "play_video");
                    } else if (activity.unitySdk.isVideoReady()) {
                        activity.unitySdk.playVideo();
                        MobclickAgent.onEvent(activity, "play_video");
                    } else {
                        Toast.makeText(activity, "Video is not ready!",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SHOW_MSG:
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Created while the activity is being built, so its messages run on the thread that
     * constructed the activity.
     */
    protected Handler handler = new MyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        app_name = getResources().getString(R.string.app_name);
        TAG = app_name;

        // The root layout stacks the game view first and the overlay second, so the overlay draws
        // on top and fills the whole screen.
        RelativeLayout mainLayout = new RelativeLayout(mContext);
        setContentView(mainLayout);

        View gameView = initializeForView(new MyGame(this));
        mainLayout.addView(gameView);

        layout = new RelativeLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.addView(layout, params);

        // Shared reward callback for both video SDKs: grants 50 gems on the render thread and posts a
        // toast through the handler, because the callback may not run on the UI thread.
        VideoCallBack videoCall = () -> {
            postRunnable(() -> {
                PopWindow.showGetDiamonds(
                        ((MyScreen) MyGame.mGame.getScreen()).getTopGroup(),
                        50);
                MyGame.info.x_gem = MyGame.info.x_gem + 50;
            });
            Message msg = new Message();
            msg.what = SHOW_MSG;
            msg.obj = "You got 50 Gems!";
            handler.sendMessage(msg);
        };

        // The SDK receives the overlay built just above, so layout must exist before this call and
        // before any SHOW_ADS or HIDE_ADS message.
        sdk = new SDK(this, layout);
        sdk.requestAd(appId, bannerAd, fullAd, rewardAd, AdBannerType.CENTER_BOTTOM);
        sdk.showGDPR("pub-0000000000000000");
        sdk.setVideoCallBack(videoCall);

        unitySdk = new UnitySDK(this, unity_id);
        unitySdk.setVideoCallBack(videoCall);

        // Has to come before getDate, which reads these preferences.
        sharedPreferences = getSharedPreferences("hero", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // A full-screen ad is shown at start-up unless the player has bought the "has_buy" item.
        if (!Settings.prefs.getBoolean("has_buy", false)) {
            sdk.showFullScreen();
        }

        getDate();

        // Copies each product id from BUY_ITEMS into a list for initIAP.
        ArrayList<String> skuList = new ArrayList<String>();
        for (int i = 0; i < BUY_ITEMS.length; i++) {
            skuList.add(BUY_ITEMS[i]);
        }
        initIAP(skuList);

        // When a purchase succeeds, it logs the product id and hands it to MyGame.onBuySuccess.
        setResultListener(skuId -> {
            MobclickAgent.onEvent(mContext, "buy_success", skuId);
            MyGame.onBuySuccess(skuId);
        });
    }

    @Override
    public boolean showBanner() {
        return false;
    }

    @Override
    public boolean isChinese() {
        return false;
    }

    @Override
    public boolean isVideoAvaiable() {
        // Either SDK can play the video, as PLAYVIDEO does.
        return sdk.isVideoReady() || unitySdk.isVideoReady();
    }

    /**
     * Static counters, so they live as long as the process and are shared by every instance of
     * this activity.
     */
    static int pause_count;
    static int fail_count;
    static int pass_count;

    @Override
    public void gamePause(int reason, int level) {
        // Reason 1 (pause) and 4 (fail) show a full ad on every second call: a count of 0 becomes
        // 1, and the next call finds 1, shows the ad and resets it to 0. For reason 2 the count
        // only ever holds 0, so each pass shows the ad. Any other reason does nothing.
        switch (reason) {
            case 1:
                // pause
                if (pause_count >= 1) {
                    if (!Settings.prefs.getBoolean("has_buy", false)) {
                        showFullAd();
                    }
                    pause_count = 0;
                } else {
                    pause_count++;
                }
                break;
            case 2:
                // pass
                MobclickAgent.onEvent(this, "pass_level", level + "");
                if (pass_count >= 0) {
                    if (!Settings.prefs.getBoolean("has_buy", false)) {
                        showFullAd();
                    }
                    pass_count = 0;
                } else {
                    pass_count++;
                }

                break;
            case 4:
                // fail
                MobclickAgent.onEvent(this, "fail_level", level + "");
                if (fail_count >= 1) {
                    if (!Settings.prefs.getBoolean("has_buy", false)) {
                        showFullAd();
                    }
                    fail_count = 0;
                } else {
                    fail_count++;
                }
                break;
        }
    }

    @Override
    public void submitScore(int score) {

    }

    @Override
    public void signIn(boolean auto) {

    }

    @Override
    public void showAds() {
        handler.sendEmptyMessage(SHOW_ADS);
    }

    @Override
    public void hideAds() {
        handler.sendEmptyMessage(HIDE_ADS);
    }

    @Override
    public void rate() {
        handler.sendEmptyMessage(RATE);
    }

    @Override
    public void commentLater() {

    }

    @Override
    public void commentNow() {

    }

    @Override
    public void exit() {
        // The SDK decides when to call back. The callback disposes the game, tells analytics the
        // process is ending, and kills the process.
        sdk.exit(new OnExitListener() {

            @Override
            public void onExitEvent() {
                MyGame.mGame.dispose();
                MobclickAgent.onKillProcess(mContext);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public String getCommentKey() {
        return "comment";
    }

    @Override
    public void gameResume() {
        sdk.gameAgain();
    }

    @Override
    public void playVideoAd() {
        // Only queues the request; which SDK plays, or the "not ready" toast, is decided later in
        // MyHandler.
        Message msg = new Message();
        msg.what = PLAYVIDEO;
        handler.sendMessage(msg);
    }

    @Override
    public void purchase(String itemId, Actor actor) {
        MobclickAgent.onEvent(mContext, "click_buy_item", itemId);
        // Logs the click now; startPurchase runs later from the handler with the id as msg.obj.
        Message msg = new Message();
        msg.what = PURCHAS;
        msg.obj = itemId;
        handler.sendMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    public void onDestroy() {
        // The SDK is torn down before the base class finishes destroying the activity.
        sdk.onDestroy();
        super.onDestroy();
    }

    /**
     * Does not call super, so the system back action never finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initAd() {

    }

    /**
     * Has no purchase check of its own; gamePause checks "has_buy" before calling it.
     */
    public void showFullAd() {
        sdk.showFullAd();
    }

    /**
     * Subtracts the local hour, minute and second from the current epoch seconds to get local
     * midnight. For example, at 13:05:20 it takes off 47120 seconds. A stored "last_login_time" of
     * 0, the default, always counts as a day past.
     */
    public void getDate() {
        long now = System.currentTimeMillis();
        Date currentDate = new Date(now);
        long zeroTime = now / 1000 - currentDate.getHours() * 3600
                - currentDate.getMinutes() * 60 - currentDate.getSeconds();
        // if one day past
        if ((zeroTime - sharedPreferences.getLong("last_login_time", 0)) / 86400 >= 1) {
            nowTime = zeroTime;
        }
    }

}
