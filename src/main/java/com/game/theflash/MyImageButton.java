/*
 * An image button: a ClickListener on the image runs the current MyAction on each completed click,
 * and draw tints the image by the listener's pressed state.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An image that runs its MyAction when clicked and shows darker while pressed.
 */
public class MyImageButton extends Image {
    MyAction action;
    ClickListener clickListener;

    public MyImageButton(TextureRegion region) {
        super(region);
        clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With no action set, a click does nothing.
                if (action != null) {
                    action.doSomething();
                }
            }
        };
        addListener(clickListener);
    }

    public void setAction(MyAction action) {
        this.action = action;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The colour is set on every draw, so any colour or alpha given to the button elsewhere is
        // replaced by white or gray each frame.
        setColor(clickListener.isPressed() ? Color.GRAY : Color.WHITE);
        super.draw(batch, parentAlpha);
    }
}
