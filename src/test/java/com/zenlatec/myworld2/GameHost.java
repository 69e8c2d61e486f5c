// Test-side host: stand-ins for the phone's GPU and its GL thread, on which the real MainActivity
// runs under Robolectric. The start (StartGame) and the tests share it.
package com.zenlatec.myworld2;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class,
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public abstract class GameHost {

    /**
     * Stands in for the phone's GL ES 2.0 check, which asks EGL.
     */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Always true, so the backend takes the GL20 path without asking EGL.
            return true;
        }
    }

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected AndroidGraphics graphics;
    // Passed only as the renderer argument; none of its calls are used.
    final GL10 gl10 = mock(GL10.class);

    @Before
    public void startGame() {
        // Media stand-in: every music and sound file plays as half a second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The native gdx library, for decoding the art.
        new SharedLibraryLoader().load("gdx");
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Renderer stand-in: shaders compile and every GL call answers 1, true or "".
        GL20 gl = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            // A status of 1 reports that shaders compiled and linked, so ShaderProgram takes them.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            Class<?> type = invocation.getMethod().getReturnType();
            // An int of 1 also gives every glGen call a non-zero handle.
            return type == int.class ? (Object) 1 : type == boolean.class ? (Object) true
                    : type == String.class ? "" : type == float.class ? (Object) 0f : null;
        });
        graphics = (AndroidGraphics) Gdx.graphics;
        // The GL must be in place before the surface change, since creating the game loads
        // textures.
        graphics.setGL20(gl);
        // The GL thread: the surface comes up at 1280x800, which creates the game.
        graphics.onSurfaceChanged(gl10, 1280, 800);
        // The first frames let the menu show before any test runs.
        frames(3);
    }

    /**
     * Draws n frames about 20 ms apart, so actions and timers move on.
     */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            // The backend's clock is Robolectric's, which only moves when told.
            SystemClock.sleep(20);
            graphics.onDrawFrame(gl10);
        }
    }

    /**
     * A finger down and up on the actor's centre, a frame each.
     */
    protected void tap(Actor actor) {
        // The centre is in stage coordinates, which are world coordinates here.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    /**
     * A finger down and up at a point of the 1280x800 world, a frame each.
     */
    protected void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // y is flipped since Android counts from the top; world and view match only because the
        // surface is 1280x800.
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 800 - y, 0));
        frames(1);
        // Down and up come in separate frames, so the stage sees a press and then a release.
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 800 - y, 0));
        frames(1);
    }

    protected void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Down and up both go in before a single frame.
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /**
     * Runs the activity's posted handler messages.
     */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Play on the menu, a frame for the map to show.
     */
    protected MapScreen openMap() {
        // Play is the only MyImageButton on the menu.
        tap(find(MyImageButton.class).get(0));
        frames(1);
        return (MapScreen) screen();
    }

    protected MyScreen screen() {
        return (MyScreen) MyGame.mGame.getScreen();
    }

    /**
     * The visible actors of a type on the current screen, in drawing order.
     */
    protected <T extends Actor> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(screen().getTopGroup(), type, found);
        return found;
    }

    <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        // Parents come before their children, so the list follows drawing order.
        for (Actor actor : group.getChildren()) {
            // A hidden actor is skipped along with all its children.
            if (!actor.isVisible()) {
                continue;
            }
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                collect((Group) actor, type, found);
            }
        }
    }
}
