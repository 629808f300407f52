package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Stand-in for the engine's mesh: keeps the vertices it is given; rendering draws nothing. */
public class Mesh {
    private float[] vertices = new float[0];

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    /** setVertices */
    public Mesh a(float[] vertices) {
        this.vertices = vertices.clone();
        return this;
    }

    /** render */
    public void a(ShaderProgram shader, int primitiveType) {
    }

    public void dispose() {
    }
}
