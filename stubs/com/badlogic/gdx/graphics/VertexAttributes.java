package com.badlogic.gdx.graphics;

/** Stand-in for the engine's vertex attribute usages. */
public final class VertexAttributes {
    public static final class Usage {
        public static final int Position = 1;
        public static final int ColorPacked = 4;
        public static final int TextureCoordinates = 16;
    }
}
