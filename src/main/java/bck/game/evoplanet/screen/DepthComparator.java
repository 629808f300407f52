/*
 * Sorts Triangle cells by the third coordinate of their centers, in ascending order, using
 * Float.compare.
 */
package bck.game.evoplanet.screen;

import java.util.Comparator;

/** Orders tiles by the depth (z) of their centers. */
class DepthComparator implements Comparator {

    final TileBoard board;

    DepthComparator (TileBoard board) { this.board = board; }

    @Override
    public int compare (Object o1, Object o2) {
        return compareDepth((Triangle)o1, (Triangle)o2);
    }

    public int compareDepth (Triangle f1, Triangle f2) {
        return Float.compare(f1.center.c, f2.center.c);
    }
}
