/*
 * Builds a modal level-selection panel for one chapter of twenty levels, starting at index
 * chooseNum * 20. The constructor puts itself inside a mask group taken from PopWindow and adds
 * decorations and a star total. It then places a four-column, five-row grid of LevelButtons in a
 * scroll pane, attaches the mask to the parent and starts a scale-up animation. Each frame, act
 * moves the uiBar image to follow the pane's vertical scroll. Unlocked buttons show earned stars
 * and the level number, and a click pulses the button before opening a ShopDialog for that level.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;

public class LevelDialog extends Group {

    /**
     * Y coordinates of uiBar at the top and at the bottom of the scroll range; act interpolates
     * between them.
     */
    int upPos = 410, downPos = 77;

    MyScrollPane scrollPane;
    Image uiBar;

    public LevelDialog(final Group parent, int chooseNum) {
        Group zhezhao = new Group();
        zhezhao.addActor(PopWindow.getZhezhao());

        Image bg = new Image(Assets.rectGeneral);
        addActor(bg);

        setSize(bg.getWidth(), bg.getHeight());
        MyUtils.setCenterOrigin(this);
        setPosition(640 - getWidth() / 2.0f, 90);

        MyImageButton btnClose = new MyImageButton(Assets.btnClose);
        btnClose.setPosition(950, 465);
        addActor(btnClose);
        // The mask group also holds this dialog, so removing it on close takes the dialog away
        // too.
        btnClose.setAction(MyAction.removeActor(zhezhao));

        Image titleChooseLv = new Image(Assets.titleChooseLv);
        titleChooseLv.setPosition(50, 317);
        addActor(titleChooseLv);

        Image trophy = new Image(Assets.icoTrophy);
        trophy.setPosition(94, 137);
        addActor(trophy);

        Image icoStar = new Image(Assets.icoStar);
        icoStar.setPosition(50, 52);
        addActor(icoStar);

        Image rectTotal = new Image(Assets.rectTotal);
        rectTotal.setPosition(117, 52);
        addActor(rectTotal);

        ImageFont font = new ImageFont(Assets.num_shop, 13, 0.8f);
        // For chooseNum 1 this asks for the stars of levels 20 up to 40.
        font.setText(MyGame.info.getTotalStar(chooseNum * 20, (chooseNum + 1) * 20) + "/60");
        font.setPosition(196 - font.getWidth() / 2.0f, 59);
        addActor(font);

        Image trophyStar = new Image(Assets.trophyStar);
        trophyStar.setPosition(97, 221);
        MyUtils.setCenterOrigin(trophyStar);
        addActor(trophyStar);
        // Starting at scale 0 keeps the star hidden. Each loop then waits 2 s and spends 3 s
        // turning 180 degrees while growing to scale 1 and shrinking back.
        trophyStar.setScale(0);
        trophyStar.addAction(Actions.forever(Actions.sequence(Actions.delay(2),
                Actions.parallel(Actions.rotateBy(180, 3.0f),
                Actions.sequence(Actions.scaleBy(1, 1, 1.5f), Actions.scaleBy(-1, -1, 1.5f))))));

        float _width = 0, _height = 0;
        Group buttonGroup = new Group();

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                // i is the row and j the column, so for chooseNum 2, i = 1 and j = 3 give level
                // 1*4 + 3 + 40 = 47.
                LevelButton levelButton = new LevelButton(parent, i * 4 + j + chooseNum * 20);
                _width = levelButton.getWidth();
                _height = levelButton.getHeight();
                // Columns step by width + 10 after a 10-pixel margin. Using (4 - i) puts row 0
                // highest, because scene2d's y axis points up, and row 4 at y = 0.
                levelButton.setPosition((levelButton.getWidth() + 10) * j + 10, (4 - i) * (levelButton.getHeight() + 10));
                buttonGroup.addActor(levelButton);
            }
        }
        buttonGroup.setSize((_width + 10) * 4 + 10, (_height + 10) * 5);
        scrollPane = new MyScrollPane(buttonGroup);
        scrollPane.setupOverscroll(200, 2000, 2000);
        // The viewport is three rows tall minus 50 pixels, so the rest of the five rows must be
        // scrolled into view.
        scrollPane.setSize((_width + 10) * 4 + 10, (_height + 10) * 3 - 50);
        scrollPane.setScrollSpeedRate(2.0f);
        scrollPane.setFlingTime(0.2f);
        scrollPane.setFlingStopTime(0.1f);
        scrollPane.setPosition(308, 46);
        addActor(scrollPane);

        Image arrowUp = new Image(Assets.widgetArrowUp);
        arrowUp.setPosition(912, 459);
        addActor(arrowUp);

        Image arrowDown = new Image(Assets.widgetArrowDown);
        arrowDown.setPosition(912, 48);
        addActor(arrowDown);

        Image brace = new Image(Assets.uiBrace);
        brace.setPosition(920, 78);
        addActor(brace);

        uiBar = new Image(Assets.uiBar);
        addActor(uiBar);

        // The dialog is added to the mask only after all its children exist, and the mask is added
        // last, so the mask image draws beneath the panel.
        zhezhao.addActor(this);
        parent.addActor(zhezhao);

        setScale(0.9f);
        addAction(MyUtils.getScaleUpAction());

    }

    @Override
    public void act(float delta) {
        // The scroll pane, a child, acts here first. A scroll percent of 0 puts uiBar at y 410, 1
        // puts it at 77, and 0.5 at 243.5.
        super.act(delta);

        // move the scroll indicator between upPos and downPos
        uiBar.setPosition(905, upPos - (upPos - downPos) * scrollPane.getVisualScrollPercentY());
    }

    public class LevelButton extends Group {

        public LevelButton(final Group parent, final int level) {

            int show = 0;
            // Levels up to and including x_active_count are unlocked (show 0); any later level
            // uses the btn_level[1] image and gets no stars, number or listener.
            if (level <= MyGame.info.x_active_count) {
                show = 0;
            } else {
                show = 1;
            }

            final Group buttonGroup = new Group();
            addActor(buttonGroup);

            Image btnLevel = new Image(Assets.btn_level[show]);
            buttonGroup.setSize(btnLevel.getWidth(), btnLevel.getHeight());
            setSize(btnLevel.getWidth(), btnLevel.getHeight());
            buttonGroup.addActor(btnLevel);

            MyUtils.setCenterOrigin(buttonGroup);
            if (show == 0) {
                int starNum = MyGame.info.levs[level].starNum;
                // Three level_star[1] slots are always drawn, and level_star[0] is laid over the
                // first starNum of them, 2 pixels further right. With starNum 2, slots 0 and 1 are
                // filled.
                for (int i = 0; i < 3; i++) {
                    Image levelStar = new Image(Assets.level_star[1]);
                    levelStar.setPosition(levelStar.getWidth() * i + 8, 86);
                    buttonGroup.addActor(levelStar);
                    if (i < starNum) {
                        levelStar = new Image(Assets.level_star[0]);
                        levelStar.setPosition(levelStar.getWidth() * i + 10, 86);
                        buttonGroup.addActor(levelStar);
                    }
                }
                ImageFont font = new ImageFont(Assets.num_select_level, 10, 0.7f);
                // Numbers restart in each chapter, so level 47 shows 8.
                font.setText((level % 20 + 1) + "");
                font.setPosition(62 - font.getWidth() / 2.0f, 30);
                buttonGroup.addActor(font);
            }
            if (show == 0) {
                addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The 0.2 s sine pulse finishes before the last action plays the sound and
                        // opens the ShopDialog. Returning true completes that action after a
                        // single run.
                        buttonGroup.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f, Interpolation.sine),
                                Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        MyUtils.playSound(Assets.sound_btnDown);
                                        new ShopDialog(parent, level);
                                        return true;
                                    }
                                }));
                    }
                });
            }
        }
    }
}
