package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/** Stand-in for the engine's pixmap: the image file must exist; its pixels are not decoded. */
public class Pixmap {
    public Pixmap(FileHandle file) {
        size(file);
    }

    /** Width and height from a PNG header, or 1 x 1 for an image this stand-in does not parse. */
    static int[] size(FileHandle file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file.file()))) {
            byte[] head = new byte[16];
            if (in.read(head) == 16 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return new int[] { in.readInt(), in.readInt() };
            }
            // libGDX decodes JPEG and BMP as well; here they come out 1 x 1.
            return new int[] { 1, 1 };
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't load file: " + file, ex);
        }
    }

    public void dispose() {
    }
}
