package com.badlogic.gdx;

/** Stand-in for the application type under its shrunk name: holds the real enum's constants. */
public final class b_2 {
    public static final Application.ApplicationType Android = Application.ApplicationType.Android;
    public static final Application.ApplicationType Desktop = Application.ApplicationType.Desktop;
    public static final Application.ApplicationType WebGL = Application.ApplicationType.WebGL;

    private b_2() {
    }
}
