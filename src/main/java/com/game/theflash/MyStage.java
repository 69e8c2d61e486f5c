/*
 * A stage whose fixed 1280x800 world is stretched to the screen, and whose key-downs go first to
 * an optional callback.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Stage over a 1280x800 world that hands key-downs to its MyKeyAction.
 */
public class MyStage extends Stage {

    public interface MyKeyAction {
        void keyDownAction(int keycode);
    }

    MyKeyAction myKeyAction;

    public MyStage() {
        super(new StretchViewport(1280, 800));
    }

    public void setMyKeyAction(MyKeyAction myKeyAction) {
        this.myKeyAction = myKeyAction;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (myKeyAction != null) {
            myKeyAction.keyDownAction(keycode);
        }
        // The key still goes through the stage's own handling, and that result is returned.
        return super.keyDown(keycode);
    }
}
