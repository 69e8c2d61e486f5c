/*
 * Loads every texture region, the background music and the button sound into static fields in one
 * call. MyGame.create makes that call before any screen is set, so screens read the fields
 * directly. Single images come through region, and the number strips through glyphs, which cuts a
 * strip into the cells ImageFont indexes.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's art and sound, loaded from the assets folder.
 */
public class Assets {
    public static TextureRegion temp, rectGeneral, btnClose, titleChooseLv, icoTrophy, icoStar,
            rectTotal, trophyStar, widgetArrowUp, widgetArrowDown, uiBrace, uiBar, zhezhao, route,
            btn_play, btn_buy, btn_video;
    /**
     * Index 0 open, 1 locked.
     */
    public static TextureRegion[] btn_level;
    /**
     * Index 0 a won star, 1 an empty one.
     */
    public static TextureRegion[] level_star;
    /**
     * Glyph strips for ImageFont.
     */
    public static TextureRegion[] level_num, num_shop, num_select_level;
    public static Music music_bgmain;
    public static Sound sound_btnDown;

    public static void load() {
        temp = region("temp");
        rectGeneral = region("rectGeneral");
        btnClose = region("btnClose");
        titleChooseLv = region("titleChooseLv");
        icoTrophy = region("icoTrophy");
        icoStar = region("icoStar");
        rectTotal = region("rectTotal");
        trophyStar = region("trophyStar");
        widgetArrowUp = region("widgetArrowUp");
        widgetArrowDown = region("widgetArrowDown");
        uiBrace = region("uiBrace");
        uiBar = region("uiBar");
        zhezhao = region("zhezhao");
        route = region("route");
        btn_play = region("btn_play");
        btn_buy = region("btn_buy");
        btn_video = region("btn_video");
        // Each two-state array is built from two files whose names end in 0 and 1, in that index
        // order.
        btn_level = new TextureRegion[]{region("btn_level0"), region("btn_level1")};
        level_star = new TextureRegion[]{region("level_star0"), region("level_star1")};
        level_num = glyphs("level_num");
        num_shop = glyphs("num_shop");
        num_select_level = glyphs("num_select_level");
        music_bgmain = Gdx.audio.newMusic(Gdx.files.internal("music_bgmain.ogg"));
        sound_btnDown = Gdx.audio.newSound(Gdx.files.internal("sound_btnDown.wav"));
    }

    static TextureRegion region(String name) {
        // Each region wraps a whole texture of its own, read from the name plus ".png".
        return new TextureRegion(new Texture(name + ".png"));
    }

    /**
     * A strip of 13 glyphs of equal width, in ImageFont's order.
     */
    static TextureRegion[] glyphs(String name) {
        TextureRegion strip = region(name);
        // Cell width is the strip width divided by 13, the length of GLYPHS, dropping any
        // remainder. A 390 px strip gives 30 px cells, and [0] takes the single row.
        return strip.split(strip.getRegionWidth() / 13, strip.getRegionHeight())[0];
    }
}
