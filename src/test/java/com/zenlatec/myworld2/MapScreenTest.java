/*
 * Tests the map screen: returning to the menu, the gem and HP labels that update each frame, the
 * HP regeneration arithmetic in scheduleHpTime, buying HP, and the start dialog. Each test writes
 * MyGame.info fields directly, opens the screen through GameHost, and then runs frames so that the
 * screen's per-frame code picks up the values. The times are in whole seconds, and the tests use a
 * 900-second period.
 */
package com.zenlatec.myworld2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.theflash.MyImageButton;

import org.junit.Test;

/**
 * The menu, the level map and buying HP.
 */
public class MapScreenTest extends GameHost {

    @Test
    public void menuOpensTheMapAndBackReturns() {
        openMap();
        // The back button and, below, the BACK key must both land on a MenuScreen.
        tap(((MapScreen) screen()).btn_mapback);
        assertTrue(screen() instanceof MenuScreen);
        openMap();
        key(Keys.BACK);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void mapShowsHpTimerAndClimbingGems() {
        MyGame.info.x_HP = 3;
        // The start is 1000 s ago, which is one full 900 s period plus 100 s, so the expected
        // result is 3 + 1 = 4 HP with the label at 01:40.
        MyGame.info.x_HP_second = TimeUtils.millis() / 1000 - 1000;
        MyGame.info.x_gem = 11101;
        MapScreen map = openMap();
        assertTrue(Assets.music_bgmain.isPlaying());
        assertTrue(map.group.getChildren().first() instanceof com.badlogic.gdx.scenes.scene2d.ui.ScrollPane);
        // Ten frames are enough for the climbing gem count to reach 11101, which takes four
        // frames, and for the labels to refresh.
        frames(10);
        assertEquals("11101", map.goldCount.getText());
        // One 15-minute period has passed: one HP back, 100 s into the next.
        assertEquals("4", map.hpCount.getText());
        // Only the prefix is checked, so anything from 01:40 to 01:49 passes if a few seconds slip
        // while the frames run.
        assertTrue(map.hpTimeLabel.getText().startsWith("01:4"));
        assertTrue(map.hpTimeLabel.isVisible());
        assertFalse(map.word_full.isVisible());
        // At 5 HP the countdown label is hidden and the word "full" is shown.
        MyGame.info.x_HP = 5;
        frames(10);
        assertFalse(map.hpTimeLabel.isVisible());
        assertTrue(map.word_full.isVisible());
    }

    @Test
    public void gemCountStepsTowardTheTotal() {
        MapScreen map = openMap();
        MyGame.info.x_gem = 11101;
        // Each frame closes one digit place of the gap from 0: first +10000, then +1000, then
        // +100, then +1, after which the count stays at 11101.
        String[] shown = {"10000", "11000", "11100", "11101", "11101"};
        for (String expected : shown) {
            frames(1);
            assertEquals(expected, map.goldCount.getText());
        }
        // A lower total is shown at once rather than stepped down to.
        MyGame.info.x_gem = 5;
        frames(1);
        assertEquals("5", map.goldCount.getText());
    }

    @Test
    public void hpComesBackOnePerPeriodUpToFive() {
        long now = TimeUtils.millis() / 1000;
        MyGame.info.x_HP = 1;
        // The start is two full periods plus 5 s ago, so HP goes from 1 to 3, the start moves
        // forward by 1800 s to now - 5, and the 5 s already spent in the current period is
        // returned.
        MyGame.info.x_HP_second = now - 2 * 900 - 5;
        // A second may pass before the method reads the clock.
        int time = MapScreen.scheduleHpTime();
        assertTrue(time == 5 || time == 6);
        assertEquals(3, MyGame.info.x_HP);
        assertEquals(now - 5, MyGame.info.x_HP_second);

        MyGame.info.x_HP = 2;
        // Ten periods would raise HP to 12, but it stops at 5 and HIDE_TIME is returned instead of
        // a time.
        MyGame.info.x_HP_second = now - 10 * 900;
        assertEquals(MapScreen.HIDE_TIME, MapScreen.scheduleHpTime());
        assertEquals(5, MyGame.info.x_HP);

        // A clock set backwards starts the period again.
        MyGame.info.x_HP = 4;
        MyGame.info.x_HP_second = now + 500;
        assertEquals(0, MapScreen.scheduleHpTime());
        // A start in the future restores no HP.
        assertEquals(4, MyGame.info.x_HP);
    }

    /**
     * This relies on find listing the open dialog's buttons after those of the screen.
     */
    MyImageButton lastButton() {
        return find(MyImageButton.class).get(find(MyImageButton.class).size() - 1);
    }

    @Test
    public void buyHpRefillsForGemsOrOpensTheShop() {
        openMap();
        MyGame.info.x_HP = 1;
        MyGame.info.x_gem = 150;
        // The tap lands on a fixed stage point that opens the HP dialog, and the 15 frames let the
        // dialog appear before its last button is tapped.
        tap(256, 767);
        frames(15);
        tap(lastButton());
        assertEquals(5, MyGame.info.x_HP);
        // A full refill to 5 HP costs 100 gems, so 150 leaves 50.
        assertEquals(50, MyGame.info.x_gem);
        assertTrue(find(ShopDialog.class).isEmpty());

        // With only 50 gems the buy changes nothing and opens a ShopDialog instead.
        MyGame.info.x_HP = 1;
        tap(256, 767);
        frames(15);
        tap(lastButton());
        assertEquals(1, MyGame.info.x_HP);
        assertEquals(50, MyGame.info.x_gem);
        assertEquals(1, find(ShopDialog.class).size());
    }

    @Test
    public void startDialogOpensThenInputComesBack() {
        MyGame.info.x_active_count = 25;
        // After two frames this constructor must leave exactly one ShopDialog open and the stage
        // as the input processor.
        MyGame.mGame.setScreen(new MapScreen(22, true));
        frames(2);
        MapScreen map = (MapScreen) screen();
        assertEquals(1, find(ShopDialog.class).size());
        assertSame(map.stage, com.badlogic.gdx.Gdx.input.getInputProcessor());
    }
}
