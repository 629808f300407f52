/*
 * Lazily created singleton that forwards every call to one manager object f; setManager must run
 * first, as no method checks that field for null. setManager also hands this instance to the
 * manager's a method, and a(descriptor, throwable) logs a failure message naming the descriptor's
 * a field.
 */
package app.core;

import com.badlogic.gdx.a.a_2;
import com.badlogic.gdx.a.b;
import com.badlogic.gdx.a.f;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.i;

/** Singleton access to the AssetManager which handles our loaded resources. */
public class Assets implements b, i {

    private static Assets instance = null;

    private f manager;

    private Assets() {
    }

    public static Assets getInstance() {
        if (null == instance) {
            instance = new Assets();
        }
        return instance;
    }

    public void setManager(f manager) {
        this.manager = manager;

        manager.a(this);
    }

    /**
     * When c returns true for this file name, the call to b is skipped, so a name that c already
     * reports is not passed to b again.
     */
    public void load(String fileName, Class type) {
        if (manager.c(fileName)) {
            return;
        }

        manager.b(fileName, type);
    }

    public boolean update() {
        return manager.a();
    }

    public Object get(String fileName) {
        return manager.a(fileName);
    }

    public Object get(String fileName, Class type) {
        return manager.a(fileName, type);
    }

    public <T> T getTyped(String fileName, Class<T> type) {
        return type.cast(get(fileName, type));
    }

    public void finishLoading() {
        manager.b();
    }

    @Override
    public void dispose() {
        manager.dispose();
    }

    @Override
    public void a(a_2 assetDescriptor, Throwable throwable) {
        h.a.error("Assets", "Couldn't load asset '" + assetDescriptor.a + "'",
                (Exception) throwable);
    }
}
