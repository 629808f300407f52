package com.badlogic.gdx.audio;

/** Stand-in for the engine's streamed music: keeps its playing, looping and volume state. */
public interface Music extends com.badlogic.gdx.b.c {
    void play();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);

    boolean isPlaying();

    boolean isLooping();

    float getVolume();

    void dispose();
}
