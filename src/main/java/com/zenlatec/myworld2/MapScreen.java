/*
 * libGDX screen for the level map. show() builds a fresh stage each time: a scroll pane around a
 * RouteLine for the chosen level, scrolled to its current position, plus a top bar with HP, gems
 * and buttons. render() acts and draws the stage each frame, then moves the gem counter toward
 * MyGame.info.x_gem and refreshes the HP label. scheduleHpTime is static and changes the shared HP
 * count and timestamp. It gives back one HP per 15 minutes, up to 5. hide() disposes the stage, so
 * show() has to run again before render().
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class MapScreen implements MyScreen {
    /**
     * Marks that no level was passed, as with the no-argument constructor.
     */
    static final int INVALID = -1;
    static final int[] Level_Type = {1, 1, 1, 1, 2, 1, 1, 0, 2, 2, 1, 0, 1, 0, 0, 2, 2, 2, 2, 1, 1, 1, 1, 2, 0, 0, 1, 1,
            2, 2, 1, 1, 2, 2, 0, 0, 1, 0, 0, 1, 0, 2, 2, 1, 1, 2, 0, 2, 0, 2, 1, 2, 0, 2, 0, 1, 0, 2, 1, 2};
    /**
     * INVALID means no level was given.
     */
    int mLevel = INVALID;
    /**
     * Rises by 0.1 each frame, so the HP timer is recomputed about every ten frames rather than
     * every frame.
     */
    float timeProgress = 0.0f;
    Image word_full;
    boolean mSuccess;
    final int COLLECT_STAR = 0;
    final int COLLECT_FRUIT = 1;
    final int COLLECT_BRICK = 2;

    public MapScreen(int level) {
        this(level, false);
    }

    /**
     * The screen's own reference, handed to RouteLine in show().
     */
    MapScreen mMapScreen;
    boolean mShowStartDialog;

    public MapScreen(int level, boolean showStartDialog) {
        super();
        mLevel = level;
        mMapScreen = this;
        mShowStartDialog = showStartDialog;
    }

    public MapScreen() {
        this(INVALID);
    }

    /**
     * Logs memory, then acts and draws the stage before updating the labels, so the labels are one
     * frame behind the game state.
     */
    @Override
    public void render(float delta) {
        MyUtils.MEM_LOG();
        stage.act();
        stage.draw();

        updateGoldLabel();
        updateTimeLabel();
    }

    int current_display_gold;

    /**
     * Moves the shown count toward x_gem by the largest step, 10000, 1000, 100 or 1, that stays at
     * or below it. Going from 2000 to 2350 it shows 2100, 2200 and 2300, then adds 1 per frame for
     * 50 frames. A shown value at or above x_gem snaps straight to it, so decreases show at once.
     * The label is then re-centred on x = 380.
     */
    private void updateGoldLabel() {
        if (current_display_gold >= MyGame.info.x_gem) {
            current_display_gold = MyGame.info.x_gem;
        } else if (current_display_gold <= MyGame.info.x_gem - 10000) {
            current_display_gold = current_display_gold + 10000;
        } else if (current_display_gold <= MyGame.info.x_gem - 1000) {
            current_display_gold = current_display_gold + 1000;
        } else if (current_display_gold <= MyGame.info.x_gem - 100) {
            current_display_gold = current_display_gold + 100;
        } else {
            current_display_gold = current_display_gold + 1;
        }
        goldCount.setText("" + current_display_gold);
        goldCount.setPosition(380 - goldCount.getWidth() / 2, 751);
    }

    // 小于0 表示隐藏，等于一个时间，则显示
    final static int HIDE_TIME = -1;
    ImageFont hpTimeLabel;

    /**
     * hpCount is refreshed every frame, but the timer or the "full" image changes only when
     * timeProgress reaches 1.
     */
    public void updateTimeLabel() {
        timeProgress += 0.1f;
        if (timeProgress >= 1.0f) {
            timeProgress = 0.0f;
            int time = scheduleHpTime();
            if (time == HIDE_TIME) {
                hpTimeLabel.setVisible(false);
                word_full.setVisible(true);
            } else {
                hpTimeLabel.setVisible(true);
                word_full.setVisible(false);
                hpTimeLabel.setText(MyUtils.convertTime(time));
            }
        }
        hpCount.setText(MyGame.info.x_HP + "");

    }

    /**
     * Returns HIDE_TIME when HP is full. Otherwise it returns the seconds spent in the current
     * 15-minute period and adds any HP earned so far.
     */
    public static int scheduleHpTime() {
        if (MyGame.info.x_HP == 5) {
            return HIDE_TIME;
        } else {
            long now = System.currentTimeMillis() / 1000;
            // A timestamp in the future, as after the clock is set back, is moved to now, so diff
            // is never negative.
            if (now < MyGame.info.x_HP_second) {
                MyGame.info.x_HP_second = now;
            }
            // Example: HP 2 and 1000 seconds elapsed. The loop adds one HP (3), moves the
            // timestamp on by 900, and returns 100. With HP 4 and 1000 seconds it reaches 5 and
            // returns HIDE_TIME.
            int diff = (int) (now - MyGame.info.x_HP_second);
            // Each whole 15-minute period gives one HP back and moves the start on, up to 5.
            while (diff - 15 * 60 >= 0) {
                // 当前时间 大于5点体力，直接显示bar，倒时间显示满
                diff -= 15 * 60;
                MyGame.info.x_HP++;
                MyGame.info.x_HP_second += 15 * 60;
                if (MyGame.info.x_HP == 5) {
                    return HIDE_TIME;
                }
            }
            return diff;
        }
    }

    Group group;
    MyStage stage;

    @Override
    public Group getTopGroup() {
        return stage.getRoot();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Leaving a level comes back through here, so it resumes the SDK and hides the ad overlay
        // before building the stage.
        MyGame.myRequestHandler.gameResume();
        MyGame.myRequestHandler.hideAds();
        stage = new MyStage();
        group = new Group();
        stage.addActor(group);

        RouteLine routeLine = new RouteLine(mMapScreen,
                mLevel);
        // Scrolls so that RouteLine's current Y lands 400 pixels up from the bottom of the
        // 720-high view.
        float camera_move_y = routeLine.currentY - 720 + 400;

        ScrollPane scrollPane = new ScrollPane(routeLine);
        scrollPane.setOverscroll(false, false);
        scrollPane.setScrollbarsOnTop(true);
        scrollPane.setSize(1280, 720);
        // Lays the pane out so it knows its content size before setScrollY, which limits the value
        // to the scrollable range.
        scrollPane.validate();
        scrollPane.setScrollY(camera_move_y);
        // Jumps the shown scroll to the target at once instead of animating from the top.
        scrollPane.updateVisualScroll();

        group.addActor(scrollPane);

        Image top_bg = new Image(Assets.temp);
        top_bg.setPosition(0, 720 - top_bg.getHeight());
        stage.addActor(top_bg);

        // hp icon
        Image hpImg = new Image(Assets.temp);
        hpImg.setPosition(89, 741);
        stage.addActor(hpImg);
        MyImageButton hpbutton = new MyImageButton(Assets.temp);
        hpbutton.setPosition(hpImg.getX() + 117, hpImg.getY() + 2);
        hpbutton.setAction(new MyAction() {

            @Override
            public void doSomething() {
                PopWindow.showBuyHpDialog(stage.getRoot());
            }
        });
        stage.addActor(hpbutton);

        hpCount = new ImageFont(Assets.level_num);
        hpCount.setPosition(105, 753);
        hpTimeLabel = new ImageFont(Assets.level_num);
        hpTimeLabel.setPosition(137, 751);
        word_full = new Image(Assets.temp);
        word_full.setPosition(141, 752);

        stage.addActor(hpTimeLabel);
        stage.addActor(hpCount);
        stage.addActor(word_full);

        Image coin_img = new Image(Assets.temp);
        coin_img.setPosition(296, 741);
        stage.addActor(coin_img);
        goldCount = new ImageFont(Assets.level_num);
        stage.addActor(goldCount);
        MyImageButton coinbutton = new MyImageButton(Assets.temp);
        coinbutton.setPosition(coin_img.getX() + 117, coin_img.getY() + 2);
        coinbutton.setAction(new MyAction() {

            @Override
            public void doSomething() {
                PopWindow.showShopDialog(stage.getRoot());
            }
        });
        stage.addActor(coinbutton);

        btn_mapback = new MyImageButton(Assets.temp);
        btn_mapback.setPosition(4, 728);
        btn_mapback.setAction(new MyAction() {
            @Override
            public void doSomething() {
                MyGame.mGame.setScreen(new MenuScreen());
            }
        });
        stage.addActor(btn_mapback);

        stage.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.DEL) {
                    MyGame.mGame.setScreen(new MenuScreen());
                }
            }
        });

        // When a start dialog is requested, the stage gets no input until something calls
        // setInputEnable(true).
        setInputEnable(!mShowStartDialog);

        MyUtils.playBgMusic(Assets.music_bgmain);
    }

    /**
     * Passing false sets a null input processor, so no stage, button or back key receives input.
     */
    public void setInputEnable(boolean isEnable) {
        if (isEnable) {
            Gdx.input.setInputProcessor(stage);
        } else {
            Gdx.input.setInputProcessor(null);
        }
    }

    /**
     * Disposes the stage on every hide; the next show() creates a new one.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
        MyUtils.stopMusic(Assets.music_bgmain);
    }

    @Override
    public void resume() {
        MyUtils.playBgMusic(Assets.music_bgmain);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    MyImageButton btn_mapback;
    ImageFont goldCount;
    ImageFont hpCount;

}
