/*
 * Robolectric tests built on GameHost: each test starts the real activity and game, then drives
 * them through activity calls, keys and life-cycle steps. They check the log lines the activity
 * writes, the ad layer's visibility, started intents and saved progress. logged counts exact log
 * messages, so most checks are counts of calls made.
 */
package com.zenlatec.myworld2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;

/**
 * The start, and the activity's own calls: ads, rating, exit and its life cycle.
 */
public class MainActivityTest extends GameHost {

    /**
     * Counts only the log items under the tag whose message matches exactly.
     */
    static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.equals(msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startsIntoTheMenuWithAdsVideoAndSavedProgress() {
        assertTrue(screen() instanceof MenuScreen);
        assertEquals(View.VISIBLE, activity.layout.getVisibility());
        assertEquals(1, logged("SDK", "GDPR consent asked for pub-0000000000000000"));
        assertEquals(1, logged("SDK", "full-screen ad shown at start"));
        assertTrue(activity.isVideoAvaiable());
        assertEquals(5, MyGame.info.x_HP);
        assertTrue(Assets.music_bgmain.isPlaying());
        // The daily check: a first login is a day past the stored time, so today's midnight is kept.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        assertEquals(midnight.getTimeInMillis() / 1000, activity.nowTime);
        // With the stored login time set to this same midnight, getDate sees no new day and leaves
        // nowTime at the marker -1.
        activity.editor.putLong("last_login_time", activity.nowTime).commit();
        activity.nowTime = -1;
        activity.getDate();
        assertEquals(-1, activity.nowTime);
    }

    @Test
    public void adLayerShowsAndHidesButNeverForBuyers() {
        activity.hideAds();
        idle();
        assertEquals(View.GONE, activity.layout.getVisibility());
        activity.showAds();
        idle();
        assertEquals(View.VISIBLE, activity.layout.getVisibility());
        activity.gameResume();
        assertEquals(1, logged("SDK", "game resumed"));

        // Once has_buy is stored, hideAds followed by showAds leaves the layer gone.
        Settings.prefs.putBoolean("has_buy", true).flush();
        activity.hideAds();
        activity.showAds();
        idle();
        assertEquals(View.GONE, activity.layout.getVisibility());
    }

    @Test
    public void gamePauseShowsFullAdsOnItsCounters() {
        // The counters are static, so they are reset so that each count starts from zero.
        MainActivity.pause_count = MainActivity.pass_count = MainActivity.fail_count = 0;
        // Four pauses, two passes, four fails and one reason 3, all for level 7.
        for (int reason : new int[]{1, 1, 1, 1, 2, 2, 4, 4, 4, 4, 3}) {
            activity.gamePause(reason, 7);
        }
        // Pause every second time (2), pass every time (2), fail every second time (2).
        assertEquals(6, logged("SDK", "full-screen ad shown"));
        assertEquals(2, logged("MobclickAgent", "pass_level: 7"));
        // Each of the four fails is logged, although only every second one shows an ad.
        assertEquals(4, logged("MobclickAgent", "fail_level: 7"));

        Settings.prefs.putBoolean("has_buy", true).flush();
        for (int reason : new int[]{1, 1, 2, 4, 4}) {
            activity.gamePause(reason, 7);
        }
        // For buyers, no further full-screen ad is shown, so the count stays at 6.
        assertEquals(6, logged("SDK", "full-screen ad shown"));
    }

    @Test
    public void rateOpensTheStorePageOnTheMarketAppOrTheWeb() {
        activity.rate();
        idle();
        // With no store app installed, the store's web page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.zenlatec.myworld2",
                shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        // With the store app's package installed, rate uses the market scheme instead.
        shadowOf(activity.getPackageManager()).installPackage(market);
        activity.rate();
        idle();
        assertEquals("market://details?id=com.zenlatec.myworld2",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyOnTheMenuExitsThroughTheAdSdk() {
        MenuScreen menu = (MenuScreen) screen();
        key(Keys.BACK);
        assertEquals(1, logged("SDK", "exit confirmed"));
        // The exit path leaves the menu's stage with no actors.
        assertEquals(0, menu.stage.getActors().size);
        assertEquals(1, logged("MobclickAgent", "process killed"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * The activity waits in onPause until the GL thread has paused the game.
     */
    void pauseWithGlThread() throws InterruptedException {
        Thread glThread = new Thread(() -> {
            try {
                // The delay lets controller.pause reach its wait before the frame that answers it
                // is drawn.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            graphics.onDrawFrame(gl10);
        });
        glThread.start();
        controller.pause();
        // Joining makes sure the frame has run before the test checks anything.
        glThread.join();
    }

    @Test
    public void lifeCycleGoesToTheAdSdkAndTheGame() throws InterruptedException {
        MyGame.info.x_gem = 77;
        pauseWithGlThread();
        assertEquals(1, logged("SDK", "onPause"));
        assertFalse(Assets.music_bgmain.isPlaying());
        // The game saves its progress when paused.
        assertEquals(77, GameInfo.load().x_gem);

        controller.resume();
        frames(1);
        // The count is two because setup already resumed the activity once.
        assertEquals(2, logged("SDK", "onResume"));
        assertTrue(Assets.music_bgmain.isPlaying());

        activity.onBackPressed();
        // The back key alone does not finish the activity.
        assertFalse(activity.isFinishing());
        // Pausing first, with the GL thread answering, keeps the life-cycle order of pause, stop,
        // destroy.
        pauseWithGlThread();
        controller.stop().destroy();
        assertEquals(1, logged("SDK", "onDestroy"));
    }
}
