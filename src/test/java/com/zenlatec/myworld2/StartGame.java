package com.zenlatec.myworld2;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.ImageFont;

import org.junit.Test;

/**
 * The start: runs the real MainActivity on the test-side host and prints what the screen shows.
 * Run with mvn -q test -Dtest=StartGame
 */
public class StartGame extends GameHost {

    @Test
    public void start() {
        // The ten frames let start-up finish before the screen is printed.
        frames(10);
        System.out.println("screen: " + screen().getClass().getSimpleName());
        // Every actor is listed with its position, plus the text of image fonts.
        for (Actor actor : find(Actor.class)) {
            System.out.println("  " + actor.getClass().getSimpleName() + " at " + actor.getX() + ", " + actor.getY()
                    + (actor instanceof ImageFont ? " \"" + ((ImageFont) actor).getText() + "\"" : ""));
        }
        System.out.println("ad layer visible: " + (activity.layout.getVisibility() == View.VISIBLE));
    }
}
