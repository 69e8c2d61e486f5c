/*
 * Wraps a click response as an object; removeActor gives one that detaches the given actor from
 * its parent when run.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What a MyImageButton does when clicked.
 */
public abstract class MyAction {
    public abstract void doSomething();

    public static MyAction removeActor(final Actor actor) {
        return new MyAction() {
            @Override
            public void doSomething() {
                actor.remove();
            }
        };
    }
}
