package com.zenlatec.myworld2;

import com.badlogic.gdx.Preferences;

/**
 * Null until MyGame's constructor has run.
 */
public class Settings {
    /**
     * Opened by MyGame's constructor, since MainActivity reads has_buy before create() runs.
     */
    public static Preferences prefs;
}
