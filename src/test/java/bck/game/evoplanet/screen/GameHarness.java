package bck.game.evoplanet.screen;

import app.core.Assets;
import app.core.GameData;
import app.screen.Screen;
import app.screen.ScreenManager;
import bck.game.evoplanet.DesktopLauncher;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.aa;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessAudio;
import com.badlogic.gdx.math.aq;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.Consumer;

/** Starts the game as the launcher does, steps its frames, and taps through the input processor. */
class GameHarness {
    final HeadlessApplication app;

    private GameHarness(HeadlessApplication app) {
        this.app = app;
    }

    /** A fresh profile in a new home folder, set up by the given preferences, then a started game at its menu. */
    static GameHarness start(Application.ApplicationType type, Consumer<aa> profile) throws Exception {
        // Each start gets a new home folder, so profiles left by earlier tests are not read.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        aa prefs = new aa("evoplanet.prefs");
        profile.accept(prefs);
        // The preferences are written before the game starts, so it reads them at launch.
        prefs.flush();
        return restart(type);
    }

    /** A new start of the program on the same profile. */
    static GameHarness restart(Application.ApplicationType type) throws Exception {
        return restart(type, 1f);
    }

    /** A new start of the program on the same profile, stepped for the given time. */
    static GameHarness restart(Application.ApplicationType type, float seconds) throws Exception {
        // Both are cleared so the new start builds them again instead of keeping the last run's
        // state.
        setStatic(GameData.class, "instance", null);
        setStatic(Assets.class, "instance", null);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.type = type;
        // step() drives the frames at a fixed 1/60 s, so test timings count in whole frames.
        config.updatesPerSecond = 0;
        GameHarness game = new GameHarness(DesktopLauncher.start(config));
        game.step(seconds);
        return game;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs frames of 1/60 s for the given time. */
    void step(float seconds) {
        // The time is rounded to whole frames: 1/60 s is 1 frame, 0.6 s is 36 and 2.5 s is 150.
        for (int n = 0; n < Math.round(seconds * 60); n++) app.frame(1 / 60f);
    }

    Screen screen() throws Exception {
        Field field = ScreenManager.class.getDeclaredField("currentScreen");
        field.setAccessible(true);
        // Read by reflection from the application's listener; Field.get throws if that listener is
        // not a ScreenManager.
        return (Screen) field.get(listener());
    }

    private Object listener() throws Exception {
        Field field = HeadlessApplication.class.getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(app);
    }

    /** The window pixel (y down) of a point of the actor's own coordinates. */
    static int[] window(Actor actor, float x, float y) {
        aq stage = actor.b(new aq(x, y));
        // Stage units here are 900 x 1600, and window y grows downward. For example, in a 450 x
        // 800 window, stage (450, 1200) is pixel (225, 200).
        return new int[] { Math.round(stage.d * Gdx.graphics.getWidth() / 900f),
                Math.round(Gdx.graphics.getHeight() - stage.e * Gdx.graphics.getHeight() / 1600f) };
    }

    /** The window pixel over a planet cell's centre: the orthographic camera, picked a quarter banner up. */
    static int[] window(ShopScreen screen, Triangle cell) {
        int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        // The view spans ±450 by ±800 around the centre. In a 450 x 800 window, a centre at (0, 0)
        // is pixel (225, 400) before the banner shift.
        return new int[] { Math.round((cell.center.a / 450 + 1) * w / 2),
                Math.round((1 - cell.center.b / 800) * h / 2 - screen.bannerHeight / 4) };
    }

    void touchDown(int[] at) {
        // Pointer 0 and button 0, as a first finger.
        Gdx.input.getInputProcessor().a(at[0], at[1], 0, 0);
    }

    void touchUp(int[] at) {
        Gdx.input.getInputProcessor().b(at[0], at[1], 0, 0);
    }

    /** A tap at the actor's centre, then a frame. */
    void tap(Actor actor) {
        int[] at = window(actor, actor.m() / 2, actor.n() / 2);
        touchDown(at);
        touchUp(at);
        // One frame after the release lets the tap's effects run.
        step(1 / 60f);
    }

    /** The first actor under the root, depth first, with a listener of the type, or null. */
    static Actor find(Actor root, Class<?> listenerType) {
        // The root itself is checked before its children.
        for (Object listener : root.getListeners()) if (listenerType.isInstance(listener)) return root;
        if (root instanceof Group) for (Actor child : ((Group) root).getChildren()) {
            Actor found = find(child, listenerType);
            if (found != null) return found;
        }
        return null;
    }

    /** The first actor of the screen with a listener of the type: its UI stage first, then its background. */
    static Actor find(ShopScreen screen, Class<?> listenerType) {
        Actor found = find(screen.stage.getRoot(), listenerType);
        return found != null ? found : find(screen.background.getRoot(), listenerType);
    }

    /** START in the shop open on the current screen, then the new game once it takes input. */
    GameScreen startFromShop() throws Exception {
        tap(find(((ShopScreen) screen()).stage.getRoot(), BuyClickListener.class));
        step(3);
        return (GameScreen) screen();
    }

    /** From the menu of a player with a best score: a tap on the background opens the shop, then START. */
    GameScreen play() throws Exception {
        tap(((MainMenuScreen) screen()).mainGroup);
        step(1);
        return startFromShop();
    }

    static int plays(String sound) {
        // The cast works only for headless audio clips; any other sound type fails here.
        return ((HeadlessAudio.Clip) Assets.getInstance().get(sound)).playCount;
    }
}
