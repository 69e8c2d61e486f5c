package com.zenlatec.myworld2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;

/**
 * The map's scroll content: one button per page of 20 levels, up a route from the bottom.
 */
public class RouteLine extends Group {
    static final float PAGE_GAP = 480;

    /**
     * Distance from the top of the route down to the page holding the level, as ScrollPane's
     * scrollY counts.
     */
    float currentY;

    public RouteLine(final MapScreen mapScreen, final int level) {
        Image bg = new Image(Assets.route);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());

        int current = level == MapScreen.INVALID ? MyGame.info.x_active_count : level;
        // Level_Type.length / 20 pages; levels past the last full page get no button.
        for (int page = 0; page < MapScreen.Level_Type.length / 20; page++) {
            // The page is copied so each listener keeps its own number.
            final int chooseNum = page;
            // A page is open when its first level is at most x_active_count: with 25, pages 0 and
            // 1 are open.
            boolean locked = page * 20 > MyGame.info.x_active_count;
            MyImageButton pageButton = new MyImageButton(Assets.btn_level[locked ? 1 : 0]);
            // Buttons go left, right, left, 480 apart up the route.
            pageButton.setPosition(page % 2 == 0 ? 400 : 760, 200 + page * PAGE_GAP);
            addActor(pageButton);
            if (!locked) {
                pageButton.setAction(new MyAction() {
                    @Override
                    public void doSomething() {
                        new LevelDialog(mapScreen.stage.getRoot(), chooseNum);
                    }
                });
                ImageFont pageNum = new ImageFont(Assets.num_select_level);
                pageNum.setText(page + 1 + "");
                pageNum.setPosition(pageButton.getX() + 62 - pageNum.getWidth() / 2, pageButton.getY() + 38);
                // The number lets taps through to the button under it.
                pageNum.setTouchable(Touchable.disabled);
                addActor(pageNum);
            }
            // For level 45 the page is 2, with its button at y 1160, so currentY is the height
            // minus 1160.
            if (page == current / 20) {
                currentY = getHeight() - pageButton.getY();
            }
        }

        // Once the map shows, the level given with showStartDialog gets its start dialog and the
        // map takes input again.
        if (mapScreen.mShowStartDialog) {
            addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    new ShopDialog(mapScreen.stage.getRoot(), level);
                    mapScreen.setInputEnable(true);
                }
            }));
        }
    }
}
