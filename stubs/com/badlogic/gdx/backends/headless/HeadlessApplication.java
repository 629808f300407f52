package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.aa;
import com.badlogic.gdx.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's backend: installs the services under both spellings of the static
 * holder, calls the listener's create and resize, then renders a frame at the configured rate on
 * its own thread (running posted runnables first) until {@link #exit()}. Nothing is drawn.
 */
public class HeadlessApplication implements Application {
    private final c_2 listener;
    private final HeadlessApplicationConfiguration config;
    private final Graphics graphics;
    private final List<Runnable> runnables = new ArrayList<>();
    private final Map<String, aa> preferences = new HashMap<>();
    private volatile boolean running = true;

    public HeadlessApplication(c_2 listener, HeadlessApplicationConfiguration config) {
        this.listener = listener;
        this.config = config;
        graphics = new Graphics(config.width, config.height);
        GL20 gl = new GL20();
        Input input = new Input();
        Files files = new Files(new File(config.assetsPath));
        Net net = new Net();
        Gdx.app = Gdx.a = this;
        Gdx.graphics = Gdx.b = graphics;
        Gdx.input = Gdx.d = input;
        Gdx.files = Gdx.e = files;
        Gdx.net = Gdx.f = net;
        Gdx.gl = Gdx.g = Gdx.h = gl;
        // Here create and resize run on the constructor's calling thread, before any loop thread
        // starts; libGDX's headless backend calls create from its own loop thread.
        listener.init();
        listener.a(config.width, config.height);
        if (config.updatesPerSecond > 0) {
            Thread loop = new Thread(this::loop, "HeadlessApplication");
            loop.start();
        }
    }

    private void loop() {
        long frameNanos = 1_000_000_000L / config.updatesPerSecond;
        long last = System.nanoTime();
        while (running) {
            long now = System.nanoTime();
            frame((now - last) / 1e9f);
            last = now;
            long sleep = frameNanos - (System.nanoTime() - now);
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
                } catch (InterruptedException ex) {
                    break;
                }
            }
        }
        listener.e();
        listener.f();
    }

    /** One frame: the posted runnables, then the listener's render with this delta. */
    public void frame(float delta) {
        List<Runnable> now;
        synchronized (runnables) {
            now = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : now) runnable.run();
        graphics.setDeltaTime(delta);
        listener.c();
    }

    @Override
    public ApplicationType getType() {
        return config.type;
    }

    /**
     * The level is ignored here; libGDX's application keeps it and drops log calls below it.
     */
    @Override
    public void setLogLevel(int level) {
    }


    @Override
    public void error(String tag, String message, Exception exception) {
        System.err.println(tag + ": " + message);
        if (exception != null) exception.printStackTrace();
    }

    @Override
    public aa getPreferences(String name) {
        return preferences.computeIfAbsent(name, aa::new);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        running = false;
    }
}
