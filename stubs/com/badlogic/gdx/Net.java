package com.badlogic.gdx;

/** Stand-in for the engine's network service: opening an address only logs it. */
public class Net {
    public boolean openURI(String uri) {
        // Only prints; libGDX opens the address, usually in a browser.
        System.out.println("openURI: " + uri);
        return true;
    }
}
