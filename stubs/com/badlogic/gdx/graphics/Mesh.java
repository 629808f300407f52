package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Stand-in for the engine's mesh: rendering draws nothing. */
public class Mesh {
    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    /** setVertices */
    public Mesh a(float[] vertices) {
        // The vertices are dropped here; libGDX copies them into the mesh.
        return this;
    }

    /** render */
    public void a(ShaderProgram shader, int primitiveType) {
    }

    public void dispose() {
    }
}
