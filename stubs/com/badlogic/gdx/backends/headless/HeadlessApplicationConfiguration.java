package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Application;

/** Stand-in backend settings: window size, application type (Desktop unless set) and frame rate. */
public class HeadlessApplicationConfiguration {
    public int width = 450;
    public int height = 800;
    public Application.ApplicationType type = Application.ApplicationType.Desktop;
    /** Frames a second on the backend's own thread; 0 runs no thread, frames are stepped by {@link HeadlessApplication#frame(float)}. */
    public int updatesPerSecond = 60;
    /** The folder that internal files are read from. */
    public String assetsPath = "assets";
}
