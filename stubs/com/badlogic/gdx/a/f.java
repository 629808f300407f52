/*
 * Loads each queued file at once, one per update call, with no reference counting, and audio
 * becomes silent headless objects; the engine's manager can load asynchronously and counts
 * references.
 */
package com.badlogic.gdx.a;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.utils.i;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the engine's asset manager (shrunk name): queues files by type and loads one per
 * update, or all on finishLoading. Sounds, music, textures and atlases (with their pages, under
 * the pages' paths) are read from files; a missing file goes to the error listener.
 */
public class f implements i {
    private final com.badlogic.gdx.a.a.a.a resolver;
    private final Map<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> assets = new HashMap<>();
    private b listener;

    public f(com.badlogic.gdx.a.a.a.a resolver) {
        this.resolver = resolver;
    }

    /** setErrorListener */
    public void a(b listener) {
        this.listener = listener;
    }

    /** isLoaded */
    public boolean c(String fileName) {
        return assets.containsKey(fileName);
    }

    /** load */
    public void b(String fileName, Class type) {
        if (!assets.containsKey(fileName)) queue.putIfAbsent(fileName, type);
    }

    /** update: loads the next queued file; true once the queue is empty */
    public boolean a() {
        if (queue.isEmpty()) return true;
        Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
        queue.remove(next.getKey());
        try {
            load(next.getKey(), next.getValue());
        } catch (RuntimeException ex) {
            if (listener == null) throw ex;
            listener.a(new a_2(next.getKey(), next.getValue()), ex);
        }
        return queue.isEmpty();
    }

    private void load(String fileName, Class<?> type) {
        FileHandle file = resolver.resolve(fileName);
        if (!file.exists()) throw new RuntimeException("File not found: " + fileName);
        if (com.badlogic.gdx.b.e.class.isAssignableFrom(type)) {
            assets.put(fileName, new HeadlessAudio.Clip());
        } else if (com.badlogic.gdx.b.c.class.isAssignableFrom(type)) {
            assets.put(fileName, new HeadlessAudio.Track());
        } else if (u.class.isAssignableFrom(type)) {
            assets.put(fileName, new Texture(file));
        } else if (TextureAtlas.class.isAssignableFrom(type)) {
            aa atlas = new aa(file);
            for (Map.Entry<String, u> page : atlas.pages.entrySet()) {
                String path = page.getKey().replace('\\', '/');
                String root = resolver.resolve("").toString().replace('\\', '/');
                if (path.startsWith(root)) path = path.substring(root.length()).replaceFirst("^/", "");
                if (!resolver.resolve(path).exists()) throw new RuntimeException("File not found: " + path);
                assets.putIfAbsent(path, page.getValue());
            }
            assets.put(fileName, atlas);
        } else {
            throw new RuntimeException("No loader for type: " + type.getName());
        }
    }

    /** finishLoading */
    public void b() {
        while (!a()) {
        }
    }

    /** get */
    public Object a(String fileName) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return asset;
    }

    /** get with type */
    public Object a(String fileName, Class type) {
        Object asset = a(fileName);
        if (!type.isInstance(asset)) throw new RuntimeException("Asset not loaded: " + fileName + " as " + type.getName());
        return asset;
    }

    @Override
    public void dispose() {
        // Only forgets the assets; the engine's manager also disposes each one.
        assets.clear();
        queue.clear();
    }
}
