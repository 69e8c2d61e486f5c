package com.zenlatec.myworld2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScrollPane;
import com.googleplay.billing.BaseGameActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Choosing a level, the shop and its purchases, and the video for 50 gems.
 */
public class ShopTest extends GameHost {

    @After
    public void storeUnpaid() {
        // Without this reset a paid test would leave later tests with purchases that succeed.
        BaseGameActivity.setPaid(false);
    }

    /**
     * The shop's five buttons are taken to be the last five found. Index 1 is the gem purchase and
     * index 4 is the video.
     */
    List<MyImageButton> shopButtons() {
        tap(463, 767);
        frames(15);
        List<MyImageButton> buttons = find(MyImageButton.class);
        return buttons.subList(buttons.size() - 5, buttons.size());
    }

    /**
     * This is an exact, case-sensitive match against any ImageFont on the stage, not only those in
     * the open dialog.
     */
    boolean hasText(String text) {
        for (ImageFont font : find(ImageFont.class)) {
            if (font.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void levelDialogShowsAPageOfLevelsAndOpensAnOpenOne() {
        MyGame.info.x_active_count = 3;
        MyGame.info.levs[0].starNum = 3;
        MyGame.info.levs[1].starNum = 2;
        // Level 20 is on the next page of 20, so only 3 + 2 = 5 stars count here. That fits
        // "5/60", with 20 levels times 3 stars giving 60.
        MyGame.info.levs[20].starNum = 3;
        openMap();
        int mapActors = screen().getTopGroup().getChildren().size;
        tap(find(MyImageButton.class).get(0));
        frames(15);
        assertEquals(1, find(LevelDialog.class).size());
        assertEquals(1, find(MyScrollPane.class).size());
        assertTrue(hasText("5/60"));
        List<LevelDialog.LevelButton> levels = find(LevelDialog.LevelButton.class);
        assertEquals(20, levels.size());
        int wonStars = 0;
        // The stars won are counted as the images drawn with the region level_star[0].
        for (Image image : find(Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion() == Assets.level_star[0]) {
                wonStars++;
            }
        }
        assertEquals(5, wonStars);
        // Levels past x_active_count are locked.
        assertEquals(1, levels.get(3).getListeners().size);
        assertEquals(0, levels.get(4).getListeners().size);

        // A locked level must open nothing.
        tap(levels.get(4));
        frames(15);
        assertTrue(find(ShopDialog.class).isEmpty());
        tap(levels.get(2));
        frames(15);
        assertEquals(1, find(ShopDialog.class).size());
        assertTrue(hasText("3"));

        // These two taps close the start dialog and then the level dialog, and the count check
        // proves that their actors are gone.
        tap(find(MyImageButton.class).get(find(MyImageButton.class).size() - 5));
        tap(find(LevelDialog.class).get(0).getChildren().get(1));
        assertTrue(find(LevelDialog.class).isEmpty());
        assertEquals(mapActors, screen().getTopGroup().getChildren().size);
    }

    @Test
    public void purchaseGrantsGemsOnlyWhenPaid() {
        MapScreen map = openMap();
        MyImageButton buy = shopButtons().get(1);
        // While unpaid, the tap grants no gems and has_buy stays false.
        tap(buy);
        idle();
        assertEquals(0, MyGame.info.x_gem);
        assertFalse(Settings.prefs.getBoolean("has_buy", false));

        BaseGameActivity.setPaid(true);
        tap(buy);
        idle();
        assertEquals(500, MyGame.info.x_gem);
        assertTrue(Settings.prefs.getBoolean("has_buy", false));
        // Index 2 means that two earlier MobclickAgent events were logged before this one.
        assertEquals("buy_success: gems_500", ShadowLog.getLogsForTag("MobclickAgent").get(2).msg);
        // At the +100 per frame implied by the digit-place steps, a gap of 500 takes exactly five
        // frames.
        frames(5);
        assertEquals("500", map.goldCount.getText());
        activity.showAds();
        idle();
        // After a purchase, showAds leaves the ad layer hidden.
        assertEquals(View.GONE, activity.layout.getVisibility());
    }

    @Test
    public void videoGivesFiftyGemsUntilNoneIsReady() {
        openMap();
        MyImageButton video = shopButtons().get(4);
        tap(video);
        idle();
        // The gems are granted on the next frame, on the render thread.
        frames(1);
        assertEquals(50, MyGame.info.x_gem);
        assertEquals("You got 50 Gems!", ShadowToast.getTextOfLatestToast());
        assertTrue(hasText("+50"));
        // The ad SDK's video is watched; Unity's comes next.
        tap(video);
        idle();
        frames(1);
        assertEquals(100, MyGame.info.x_gem);
        tap(video);
        idle();
        assertEquals(100, MyGame.info.x_gem);
        assertEquals("Video is not ready!", ShadowToast.getTextOfLatestToast());
    }
}

