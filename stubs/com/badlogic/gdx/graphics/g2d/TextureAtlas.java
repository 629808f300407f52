/*
 * Builds size-only page textures and named regions from the atlas text without loading any image,
 * unlike libGDX, which loads each page image.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.i;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's texture atlas: reads the atlas text file (a page line and its size,
 * then regions with name, xy, size and index); u/v come from the page size.
 */
public class TextureAtlas implements i {
    /** Stand-in for an atlas region under its real name. */
    public static class AtlasRegion extends ac {
        public AtlasRegion(u texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    private final List<AtlasRegion> regions = new ArrayList<>();
    /** The page textures by the path of their image file. */
    public final Map<String, u> pages = new LinkedHashMap<>();

    public TextureAtlas(FileHandle packFile) {
        String pageName = null;
        u page = null;
        AtlasRegion region = null;
        for (String line : packFile.readString().split("\r?\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                pageName = null;
                page = null;
                region = null;
            } else if (pageName == null) {
                pageName = trimmed;
            } else if (Character.isWhitespace(line.charAt(0))) {
                String[] kv = trimmed.split(":", 2);
                int[] v = ints(kv[1]);
                String key = kv[0].trim();
                // Only xy, size and index are kept; rotate, orig, offset, split and pad are
                // ignored, unlike libGDX.
                if (key.equals("xy") || key.equals("size")) {
                    int x = key.equals("xy") ? v[0] : region.x, y = key.equals("xy") ? v[1] : region.y;
                    int w = key.equals("size") ? v[0] : region.regionWidth, h = key.equals("size") ? v[1] : region.regionHeight;
                    AtlasRegion moved = new AtlasRegion(page, x, y, w, h);
                    moved.name = region.name;
                    moved.index = region.index;
                    regions.set(regions.indexOf(region), moved);
                    region = moved;
                } else if (key.equals("index")) {
                    region.index = v[0];
                }
            } else if (trimmed.contains(":")) {
                String[] kv = trimmed.split(":", 2);
                // Of the page fields only size is read; format, filter and repeat are ignored,
                // unlike libGDX.
                if (kv[0].trim().equals("size")) {
                    int[] v = ints(kv[1]);
                    page = new Texture(v[0], v[1]);
                    pages.put(packFile.parent().child(pageName).toString(), page);
                }
            } else {
                region = new AtlasRegion(page, 0, 0, 0, 0);
                region.name = trimmed;
                region.index = -1;
                regions.add(region);
            }
        }
    }

    private static int[] ints(String list) {
        String[] parts = list.split(",");
        int[] out = new int[parts.length];
        for (int k = 0; k < parts.length; k++) {
            String part = parts[k].trim();
            out[k] = part.matches("-?\\d+") ? Integer.parseInt(part) : 0;
        }
        return out;
    }

    /** findRegion: the first region of that name, or null */
    public AtlasRegion a(String name) {
        for (AtlasRegion region : regions) if (region.name.equals(name)) return region;
        return null;
    }

    /** findRegion with index, or null */
    public AtlasRegion a(String name, int index) {
        for (AtlasRegion region : regions) if (region.name.equals(name) && region.index == index) return region;
        return null;
    }

    /** findRegions: every region of that name, in index order */
    public Array<AtlasRegion> b(String name) {
        List<AtlasRegion> found = new ArrayList<>();
        for (AtlasRegion region : regions) if (region.name.equals(name)) found.add(region);
        found.sort((r1, r2) -> Integer.compare(r1.index, r2.index));
        Array<AtlasRegion> out = new Array<>();
        for (AtlasRegion region : found) out.a(region);
        return out;
    }

    /**
     * Frees nothing, unlike libGDX, which disposes the page textures.
     */
    @Override
    public void dispose() {
    }
}
