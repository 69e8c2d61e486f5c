/*
 * Changes ScrollPane flings: fling scales the velocity and starts a countdown, and act runs the
 * countdown down and ends the fling early.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * ScrollPane whose flings go scrollSpeedRate times as fast and stop flingStopTime seconds before
 * the fling time runs out.
 */
public class MyScrollPane extends ScrollPane {
    float scrollSpeedRate = 1;
    float flingStopTime;
    float flingLeft;

    public MyScrollPane(Actor widget) {
        super(widget);
    }

    public void setScrollSpeedRate(float scrollSpeedRate) {
        this.scrollSpeedRate = scrollSpeedRate;
    }

    public void setFlingStopTime(float flingStopTime) {
        this.flingStopTime = flingStopTime;
    }

    @Override
    public void fling(float flingTime, float velocityX, float velocityY) {
        super.fling(flingTime, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate);
        // Example: a 1 s fling with flingStopTime 0.3 leaves 0.7 s. A flingStopTime equal to or
        // above flingTime leaves nothing, so the first act ends the fling.
        flingLeft = flingTime - flingStopTime;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isFlinging()) {
            flingLeft -= delta;
            if (flingLeft <= 0) {
                // A zero fling time ends the fling, since isFlinging then reports false.
                super.fling(0, 0, 0);
            }
        }
    }
}
