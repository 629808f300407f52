package com.badlogic.gdx;

/** Stand-in for the engine's input: keeps the processor that receives touches and keys. */
public class Input {
    private t processor;

    public void setInputProcessor(t processor) {
        this.processor = processor;
    }

    public t getInputProcessor() {
        return processor;
    }

    /** No device back key to catch. */
    public void setCatchBackKey(boolean catchBackKey) {
    }

    /** No device to vibrate. */
    public void vibrate(int milliseconds) {
    }
}
