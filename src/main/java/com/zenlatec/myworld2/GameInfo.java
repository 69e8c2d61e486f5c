/*
 * Holds gems, HP with its timer, the highest open level and each level's stars. load builds an
 * instance from the preferences, using defaults for missing keys; save writes every field back and
 * flushes.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * The player's saved progress, kept in Settings.prefs.
 */
public class GameInfo {

    public static class Lev {
        public int starNum;
    }

    public int x_gem;
    public int x_HP;
    /**
     * Epoch seconds at which the current HP period began.
     */
    public long x_HP_second;
    /**
     * Index of the highest open level.
     */
    public int x_active_count;
    /**
     * Entries stay null until load fills them, so getTotalStar needs a loaded instance.
     */
    public Lev[] levs = new Lev[MapScreen.Level_Type.length];

    /**
     * Stars of the levels from up to to - 1.
     */
    public int getTotalStar(int from, int to) {
        int total = 0;
        for (int i = from; i < to; i++) {
            // Example: getTotalStar(0, 20) sums the first 20 levels; from equal to to gives 0.
            total += levs[i].starNum;
        }
        return total;
    }

    public static GameInfo load() {
        GameInfo info = new GameInfo();
        info.x_gem = Settings.prefs.getInteger("x_gem", 0);
        info.x_HP = Settings.prefs.getInteger("x_HP", 5);
        // With no stored time, the HP period starts now, in seconds.
        info.x_HP_second = Settings.prefs.getLong("x_HP_second", TimeUtils.millis() / 1000);
        info.x_active_count = Settings.prefs.getInteger("x_active_count", 0);
        for (int i = 0; i < info.levs.length; i++) {
            info.levs[i] = new Lev();
            // Each level's stars are stored under "star_" plus its index.
            info.levs[i].starNum = Settings.prefs.getInteger("star_" + i, 0);
        }
        return info;
    }

    public void save() {
        Settings.prefs.putInteger("x_gem", x_gem);
        Settings.prefs.putInteger("x_HP", x_HP);
        Settings.prefs.putLong("x_HP_second", x_HP_second);
        Settings.prefs.putInteger("x_active_count", x_active_count);
        for (int i = 0; i < levs.length; i++) {
            Settings.prefs.putInteger("star_" + i, levs[i].starNum);
        }
        Settings.prefs.flush();
    }
}
