/*
 * Static helpers shared by the screens: heap logging under one tag, time text, music and sound
 * playback, and the origin and scale action the pop-ups use.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;

public class MyUtils {
    static final String TAG = "MyWorld2";
    /**
     * Starts at 0, so the first MEM_LOG call logs at once.
     */
    static long lastMemLog;

    /**
     * Called every frame; logs the heap sizes at most once every 10 seconds.
     */
    public static void MEM_LOG() {
        if (TimeUtils.timeSinceMillis(lastMemLog) >= 10000) {
            lastMemLog = TimeUtils.millis();
            log("java heap " + Gdx.app.getJavaHeap() / 1024 + " KB, native heap "
                    + Gdx.app.getNativeHeap() / 1024 + " KB");
        }
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String convertTime(int seconds) {
        // Example: 125 seconds gives "02:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void playBgMusic(Music music) {
        // Checking isPlaying first keeps repeated calls, such as those on each show and resume,
        // from restarting the track.
        if (!music.isPlaying()) {
            music.setLooping(true);
            music.play();
        }
    }

    public static void stopMusic(Music music) {
        music.stop();
    }

    public static void playSound(Sound sound) {
        sound.play();
    }

    public static void setCenterOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /**
     * Grows an actor set to scale 0.9 back to 1.
     */
    public static Action getScaleUpAction() {
        // swingOut overshoots past 1 a little before settling, over 0.2 seconds.
        return Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut);
    }

    public static void log(String msg) {
        Gdx.app.log(TAG, msg);
    }
}
