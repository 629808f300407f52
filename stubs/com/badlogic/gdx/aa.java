package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the engine's preferences (shrunk name): one properties file per name in the folder
 * {@code .prefs} of the user's home, read when opened and written by {@link #flush()}.
 */
public class aa {
    private final File file;
    private final Properties values = new Properties();

    public aa(String name) {
        file = new File(new File(System.getProperty("user.home"), ".prefs"), name);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ex) {
                throw new RuntimeException("Couldn't read preferences " + file, ex);
            }
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInteger(String key, int defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public aa putBoolean(String key, boolean value) {
        values.setProperty(key, Boolean.toString(value));
        return this;
    }

    public aa putInteger(String key, int value) {
        values.setProperty(key, Integer.toString(value));
        return this;
    }

    public void flush() {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written in plain key=value form; libGDX's desktop preferences in the same .prefs
            // folder use the XML form of Properties (storeToXML and loadFromXML).
            values.store(out, null);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't write preferences " + file, ex);
        }
    }
}
