package com.badlogic.gdx.files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Stand-in for the engine's file handle: a file on disk. */
public class FileHandle {
    private final File file;

    public FileHandle(File file) {
        this.file = file;
    }

    public File file() {
        return file;
    }

    public boolean exists() {
        return file.exists();
    }

    public FileHandle parent() {
        return new FileHandle(file.getParentFile());
    }

    public FileHandle child(String name) {
        return new FileHandle(new File(file, name));
    }

    public String readString() {
        try {
            // Always decoded as UTF-8; libGDX's readString() with no charset uses the platform's
            // default charset.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't read file: " + file, ex);
        }
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
