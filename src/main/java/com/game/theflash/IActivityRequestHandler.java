package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What the game asks of the Android side: ads, purchases, rating and exit.
 */
public interface IActivityRequestHandler {
    /**
     * SKU ids the shop sells, and the gems each grants at the same index.
     */
    String[] BUY_ITEMS = {"gems_500", "gems_1200", "gems_3000"};
    /**
     * BUY_GEMS must stay as long as BUY_ITEMS and in the same order, since MyGame.onBuySuccess and
     * ShopDialog read both with the same index.
     */
    int[] BUY_GEMS = {500, 1200, 3000};

    boolean showBanner();

    boolean isChinese();

    boolean isVideoAvaiable();

    void gamePause(int reason, int level);

    void submitScore(int score);

    void signIn(boolean auto);

    void showAds();

    void hideAds();

    void rate();

    void commentLater();

    void commentNow();

    void exit();

    String getCommentKey();

    void gameResume();

    void playVideoAd();

    void purchase(String itemId, Actor actor);

    void initAd();
}
