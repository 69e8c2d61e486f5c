package com.game.theflash;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A game screen whose top group takes pop-ups shown over it.
 */
public interface MyScreen extends Screen {
    /**
     * Pop-ups are added to this group, and the tests search it for actors.
     */
    Group getTopGroup();
}
