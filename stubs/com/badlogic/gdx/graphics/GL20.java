/*
 * A class with no-op bodies here, whereas libGDX's GL20 is an interface that each backend
 * implements.
 */
package com.badlogic.gdx.graphics;

/** Stand-in for the engine's GL calls: every call draws nothing. */
public class GL20 {
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_TRIANGLES = 4;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_BACK = 0x405;
    public static final int GL_CULL_FACE = 0xB44;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_BLEND = 0xBE2;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glEnable(int cap) {
    }

    public void glDisable(int cap) {
    }

    public void glCullFace(int mode) {
    }

    public void glBlendFunc(int sfactor, int dfactor) {
    }

    public void glLineWidth(float width) {
    }

    public void glDepthMask(boolean flag) {
    }

    public void glFlush() {
    }
}
