package com.badlogic.gdx;

/** Stand-in for the engine's input: keeps the processor that receives touches and keys. */
public class Input {
    private t processor;
    private boolean catchBackKey;

    public void setInputProcessor(t processor) {
        this.processor = processor;
    }

    public t getInputProcessor() {
        return processor;
    }

    public void setCatchBackKey(boolean catchBackKey) {
        this.catchBackKey = catchBackKey;
    }

    /** No device to vibrate. */
    public void vibrate(int milliseconds) {
    }
}
