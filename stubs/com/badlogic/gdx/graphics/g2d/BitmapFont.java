package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the engine's bitmap font: reads the line height and each glyph's advance from the
 * .fnt file to measure text; its page images are not loaded and nothing is drawn.
 */
public class BitmapFont {
    private final Map<Integer, Integer> advances = new HashMap<>();
    private float lineHeight;
    private int defaultAdvance;

    public BitmapFont(FileHandle fontFile) {
        String text = fontFile.readString();
        lineHeight = number(text, "lineHeight");
        Matcher chars = Pattern.compile("char id=(\\d+).*?xadvance=(-?\\d+)").matcher(text);
        while (chars.find()) advances.put(Integer.parseInt(chars.group(1)), Integer.parseInt(chars.group(2)));
        defaultAdvance = advances.getOrDefault((int) 'M', (int) lineHeight);
    }

    private static int number(String text, String key) {
        Matcher m = Pattern.compile(key + "=(\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** setUseIntegerPositions */
    public void a(boolean useIntegerPositions) {
    }

    /** The width and height of the text at the given scale, one line per line break. */
    public GlyphLayout layout(CharSequence text, float scaleX, float scaleY) {
        GlyphLayout layout = new GlyphLayout();
        String[] lines = text.toString().split("\n", -1);
        for (String line : lines) {
            float width = 0;
            for (int n = 0; n < line.length(); n++) width += advances.getOrDefault((int) line.charAt(n), defaultAdvance);
            layout.b_3 = Math.max(layout.b_3, width * scaleX);
        }
        // Height here counts full lines; libGDX uses cap height plus a line height per break.
        layout.c_3 = lines.length * lineHeight * scaleY;
        return layout;
    }

    public void dispose() {
    }
}
