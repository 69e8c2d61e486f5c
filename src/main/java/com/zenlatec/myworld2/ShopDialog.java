/*
 * Builds the shop dialog, which is itself the panel group, and adds it inside a new mask group on
 * the parent. It holds a close button, a level number when a level is given, one buy button with
 * its gem count for each entry of BUY_ITEMS, and a video-ad button when a video is available at
 * build time. All these clicks go to MyGame.myRequestHandler.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyUtils;

/**
 * The shop: a level's start dialog, or the plain shop when level is MapScreen.INVALID.
 */
public class ShopDialog extends Group {

    public ShopDialog(final Group parent, int level) {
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
        // Removing the mask group closes the whole shop, since the dialog is its child.
        btnClose.setAction(MyAction.removeActor(zhezhao));

        if (level != MapScreen.INVALID) {
            ImageFont title = new ImageFont(Assets.num_select_level);
            // Shown one-based: level 4 shows "5".
            title.setText(level + 1 + "");
            title.setPosition(500 - title.getWidth() / 2.0f, 420);
            addActor(title);
        }

        for (int i = 0; i < IActivityRequestHandler.BUY_ITEMS.length; i++) {
            // Copied into finals on each pass so each button's action keeps its own item.
            final String sku = IActivityRequestHandler.BUY_ITEMS[i];
            final MyImageButton btnBuy = new MyImageButton(Assets.btn_buy);
            // Example: the three items get buttons at x 40, 280 and 520.
            btnBuy.setPosition(40 + i * 240, 200);
            btnBuy.setAction(new MyAction() {
                @Override
                public void doSomething() {
                    MyGame.myRequestHandler.purchase(sku, btnBuy);
                }
            });
            addActor(btnBuy);
            ImageFont gems = new ImageFont(Assets.num_shop);
            gems.setText(IActivityRequestHandler.BUY_GEMS[i] + "");
            gems.setPosition(btnBuy.getX() + btnBuy.getWidth() / 2 - gems.getWidth() / 2, btnBuy.getY() + 8);
            // The count ignores touches, so taps on it reach the buy button below.
            gems.setTouchable(Touchable.disabled);
            addActor(gems);
        }

        if (MyGame.myRequestHandler.isVideoAvaiable()) {
            MyImageButton btnVideo = new MyImageButton(Assets.btn_video);
            btnVideo.setPosition(760, 200);
            btnVideo.setAction(new MyAction() {
                @Override
                public void doSomething() {
                    MyGame.myRequestHandler.playVideoAd();
                }
            });
            addActor(btnVideo);
        }

        zhezhao.addActor(this);
        parent.addActor(zhezhao);

        // The centre origin, set above after sizing, makes the dialog grow from 0.9 in place.
        setScale(0.9f);
        addAction(MyUtils.getScaleUpAction());
    }
}
