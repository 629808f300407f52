package com.badlogic.gdx;

/** Stand-in for the engine's application: its type, logging, preferences and frame tasks. */
public interface Application {
    int LOG_DEBUG = 3;

    enum ApplicationType {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }

    ApplicationType getType();

    void setLogLevel(int level);

    void error(String tag, String message, Exception exception);

    aa getPreferences(String name);

    /** Runs the runnable on the render thread before the next frame. */
    void postRunnable(Runnable runnable);

    void exit();
}
