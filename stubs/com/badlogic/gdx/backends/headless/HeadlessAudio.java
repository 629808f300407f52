package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** Stand-in for the engine's audio device: sounds count their plays, music keeps its state; nothing is heard. */
public final class HeadlessAudio {
    private HeadlessAudio() {
    }

    /** A loaded sound effect. */
    public static class Clip implements Sound {
        /** How many times the sound was played. */
        public int playCount;

        @Override
        public long play(float volume) {
            // Returns the play count; libGDX's headless sound returns 0.
            return ++playCount;
        }

        @Override
        public void dispose() {
        }
    }

    /** A loaded music stream. */
    public static class Track implements Music {
        private boolean playing, looping;
        private float volume = 1;

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void setLooping(boolean looping) {
            this.looping = looping;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void dispose() {
            playing = false;
        }
    }
}
