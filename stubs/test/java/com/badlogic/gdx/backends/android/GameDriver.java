/* Host stand-in for the GL thread and the player's finger: Robolectric's GLSurfaceView never gets a
 * surface, so this driver gives the game its surface, draws its frames on the test thread (each frame
 * 1/30 s long) and delivers taps and the BACK key through the game's view, as the phone would. */
package com.badlogic.gdx.backends.android;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class GameDriver {
    public static final int WIDTH = 480, HEIGHT = 854;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) stub.StandInGL.create(GL10.class);

    /** Gives the surface to the game that the activity just initialized; this runs its create(). */
    public GameDriver() {
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    public void frame() {
        graphics.lastFrameTime = System.nanoTime() - 1000000000L / 30;
        graphics.onDrawFrame(gl10);
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++)
            frame();
    }

    /** Draws frames until the condition holds, at most max of them; answers whether it held. */
    public boolean framesUntil(BooleanSupplier condition, int max) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean())
                return true;
            frame();
        }
        return condition.getAsBoolean();
    }

    /** Touches the stage at (x, y) and lifts the finger there, a frame after each. */
    public void touch(Stage stage, float x, float y) {
        finger(stage, MotionEvent.ACTION_DOWN, x, y);
        finger(stage, MotionEvent.ACTION_UP, x, y);
    }

    /** Puts the finger down, moves it or lifts it (a MotionEvent action) at the stage's (x, y), a frame after. */
    public void finger(Stage stage, int action, float x, float y) {
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
        long t = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, Math.round(p.x), Math.round(p.y), 0));
        frame();
    }

    /** Taps the middle of the actor as the player sees it. */
    public void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(actor.getStage(), p.x, p.y);
    }

    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Runs what the game posted to the UI thread (toasts, exits). */
    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stage shows: its texts and its named images (by name or atlas region), one a line. */
    public static String describe(Stage stage) {
        StringBuilder out = new StringBuilder();
        describe(stage.getRoot(), out, "");
        return out.toString();
    }

    private static void describe(Actor actor, StringBuilder out, String indent) {
        if (!actor.isVisible() || actor.getScaleX() == 0 || actor.getScaleY() == 0)
            return;
        String name = actor.getName() != null ? actor.getName() : regionName(actor);
        if (actor instanceof Label)
            out.append(indent).append("text: ").append(((Label) actor).getText()).append('\n');
        else if (name != null)
            out.append(indent).append(actor instanceof Image ? "image: " : "actor: ").append(name).append('\n');
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                describe(child, out, indent + "  ");
    }

    /** The atlas region an image or an actor of the game (a button) draws, if it has one. */
    private static String regionName(Actor actor) {
        Object region = null;
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable)
            region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
        else
            for (Field f : actor.getClass().getDeclaredFields())
                if (f.getType() == TextureRegion.class && !Modifier.isStatic(f.getModifiers()))
                    try {
                        f.setAccessible(true);
                        region = f.get(actor);
                        break;
                    } catch (IllegalAccessException e) {
                    }
        return region instanceof AtlasRegion ? ((AtlasRegion) region).name : null;
    }
}
