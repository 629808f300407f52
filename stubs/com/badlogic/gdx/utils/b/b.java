package com.badlogic.gdx.utils.b;

/** Stand-in for the engine's class reflection helper (shrunk name). */
public final class b {
    private b() {
    }

    /** newInstance through the public no-argument constructor */
    public static Object d(Class c) throws e {
        try {
            return c.getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new e("Could not instantiate instance of class: " + c.getName(), ex);
        }
    }
}
