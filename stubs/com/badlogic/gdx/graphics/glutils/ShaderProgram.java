package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix4;

/** Stand-in for the engine's shader program: reads its two sources; compiles and draws nothing. */
public class ShaderProgram {
    /** pedantic */
    public static boolean a = true;

    public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {
        vertexShader.readString();
        fragmentShader.readString();
    }

    /** begin */
    public void d() {
    }

    /** setUniformMatrix */
    public void a(String name, Matrix4 matrix) {
    }

    /** setUniformi */
    public void a(String name, int value) {
    }

    /** end */
    public void e() {
    }

    public void dispose() {
    }
}
