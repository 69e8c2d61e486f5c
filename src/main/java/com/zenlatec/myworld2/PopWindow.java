/*
 * Builds pop-ups straight into a given parent group, usually a screen's top group. Each dialog
 * sits in one group with a full-screen mask, so removing that group closes both, and it grows in
 * from scale 0.9 about its centre.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyUtils;

/**
 * Pop-ups shown over a screen.
 */
public class PopWindow {
    /**
     * Gems paid for a full HP refill.
     */
    static final int HP_PRICE = 100;

    /**
     * The full-screen dim mask behind a dialog; it takes the touches meant for what lies below.
     */
    public static Image getZhezhao() {
        Image zhezhao = new Image(Assets.zhezhao);
        // Left at 0,0 and sized to the whole 1280x800 world.
        zhezhao.setSize(1280, 800);
        return zhezhao;
    }

    /**
     * A short "+count" that rises, fades and removes itself.
     */
    public static void showGetDiamonds(Group parent, int count) {
        ImageFont font = new ImageFont(Assets.num_shop);
        font.setText("+" + count);
        // Centred on x 640; it then rises 80 units while fading over one second, and is removed
        // from its parent.
        font.setPosition(640 - font.getWidth() / 2, 400);
        font.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 80, 1.0f), Actions.fadeOut(1.0f)),
                Actions.removeActor()));
        parent.addActor(font);
    }

    public static void showShopDialog(Group parent) {
        new ShopDialog(parent, MapScreen.INVALID);
    }

    /**
     * Pays HP_PRICE gems to refill HP to 5; short of gems it opens the shop instead.
     */
    public static void showBuyHpDialog(final Group parent) {
        final Group zhezhao = new Group();
        zhezhao.addActor(getZhezhao());
        Group dialog = new Group();
        Image bg = new Image(Assets.rectGeneral);
        dialog.addActor(bg);
        dialog.setSize(bg.getWidth(), bg.getHeight());
        // The origin is set after the size so the scale-up grows from the dialog's middle.
        MyUtils.setCenterOrigin(dialog);
        dialog.setPosition(640 - dialog.getWidth() / 2.0f, 140);

        MyImageButton btnClose = new MyImageButton(Assets.btnClose);
        btnClose.setPosition(950, 465);
        // Closing removes the outer group, taking the mask and the dialog with it.
        btnClose.setAction(MyAction.removeActor(zhezhao));
        dialog.addActor(btnClose);

        ImageFont price = new ImageFont(Assets.num_shop);
        price.setText(HP_PRICE + "");
        price.setPosition(500 - price.getWidth() / 2, 330);
        dialog.addActor(price);

        MyImageButton btnBuy = new MyImageButton(Assets.btn_buy);
        btnBuy.setPosition(500 - btnBuy.getWidth() / 2, 150);
        btnBuy.setAction(new MyAction() {
            @Override
            public void doSomething() {
                // The dialog closes before either outcome, so the shop, when shown, replaces it
                // rather than stacking on it.
                zhezhao.remove();
                if (MyGame.info.x_gem >= HP_PRICE) {
                    MyGame.info.x_gem -= HP_PRICE;
                    // Example: 150 gems become 50 and HP becomes 5; with 80 gems nothing is paid
                    // and the shop opens.
                    MyGame.info.x_HP = 5;
                    MyGame.info.save();
                } else {
                    showShopDialog(parent);
                }
            }
        });
        dialog.addActor(btnBuy);

        zhezhao.addActor(dialog);
        parent.addActor(zhezhao);
        dialog.setScale(0.9f);
        dialog.addAction(MyUtils.getScaleUpAction());
    }
}
