/*
 * Title screen that builds a new stage on each show, with a centred Play button, a back-key
 * handler and the background music, and frees that stage on hide. render only clears the screen
 * and runs the stage; pause and resume stop and restart the music.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

/**
 * Title screen: Play opens the map; the back key leaves the game.
 */
public class MenuScreen implements MyScreen {
    MyStage stage;

    @Override
    public void show() {
        MyGame.myRequestHandler.showAds();
        stage = new MyStage();
        MyImageButton btnPlay = new MyImageButton(Assets.btn_play);
        // Centred on x 640, the middle of the 1280-wide world.
        btnPlay.setPosition(640 - btnPlay.getWidth() / 2, 300);
        btnPlay.setAction(new MyAction() {
            @Override
            public void doSomething() {
                MyGame.mGame.setScreen(new MapScreen());
            }
        });
        stage.addActor(btnPlay);

        stage.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.DEL) {
                    MyGame.myRequestHandler.exit();
                }
            }
        });
        // Without this, the stage gets no touches or keys.
        Gdx.input.setInputProcessor(stage);
        MyUtils.playBgMusic(Assets.music_bgmain);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() with no argument uses the frame's delta time, which the stage caps at 1/30 s.
        stage.act();
        stage.draw();
    }

    @Override
    public Group getTopGroup() {
        return stage.getRoot();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        MyUtils.stopMusic(Assets.music_bgmain);
    }

    @Override
    public void resume() {
        // stop in pause rewinds the track, so resume plays it again from the beginning.
        MyUtils.playBgMusic(Assets.music_bgmain);
    }

    @Override
    public void hide() {
        // Because hide frees the stage, the next show has to build it anew, which show does.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
