/*
 * Game entry point: keeps the request handler, the game and the saved info in static fields for
 * all screens. It loads art and progress on create, saves on pause, and credits purchases.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.game.theflash.IActivityRequestHandler;

public class MyGame extends Game {
    public static IActivityRequestHandler myRequestHandler;
    public static MyGame mGame;
    public static GameInfo info;

    /**
     * The handler must also be the libGDX Application, since the constructor casts it to one.
     */
    public MyGame(IActivityRequestHandler requestHandler) {
        myRequestHandler = requestHandler;
        mGame = this;
        // The activity reads has_buy before create() runs, so the preferences open here.
        Settings.prefs = ((Application) requestHandler).getPreferences("myworld2");
    }

    @Override
    public void create() {
        Assets.load();
        info = GameInfo.load();
        setScreen(new MenuScreen());
    }

    @Override
    public void pause() {
        super.pause();
        info.save();
    }

    /**
     * Grants the gems of a bought item; buyers get no more ads.
     */
    public static void onBuySuccess(String skuId) {
        for (int i = 0; i < IActivityRequestHandler.BUY_ITEMS.length; i++) {
            if (IActivityRequestHandler.BUY_ITEMS[i].equals(skuId)) {
                // Example: "gems_1200" matches index 1 and adds 1200. An unknown id adds nothing
                // but still sets has_buy.
                info.x_gem += IActivityRequestHandler.BUY_GEMS[i];
            }
        }
        Settings.prefs.putBoolean("has_buy", true);
        info.save();
        myRequestHandler.hideAds();
    }
}
