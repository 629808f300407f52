package app.core;

/** Virtual resolution used to size the camera and layouts. */
public class Resolution {

    /** Base layout size in virtual units. */
    public static float baseWidth = 900;
    public static float baseHeight = 1600;
    public static float scale = 1.0f;
    /**
     * Derived once at class load; changing scale later does not update these values.
     */
    public static float inverseScale = 1.0f / scale;
    public static float scaledWidth = baseWidth * scale;
    public static float scaledHeight = baseHeight * scale;
}
