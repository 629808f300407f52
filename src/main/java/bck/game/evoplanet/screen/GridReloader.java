/*
 * Replaces the shop screen's board with a new TileBoard built from the game asset texture and the
 * screen's atlas. When saved tile data exists, it copies levels and numbers into the first 20
 * cells. Each filled cell also gets its uv rectangle from the board's base tables.
 */
package bck.game.evoplanet.screen;

import app.core.Assets;
import app.core.GameData;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;

/** Rebuilds the tile board and restores the saved tiles. */
class GridReloader implements Runnable {
    final ShopScreen screen;

    GridReloader(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        screen.boardDrifting = false;
        // The old board is disposed before its reference is overwritten.
        screen.board.dispose();
        screen.board = new TileBoard(screen);
        Texture tex = Assets.getInstance().getTyped("image/game_asset.png", Texture.class);
        screen.board.loadAtlas(screen.bannerHeight * .5f, tex, screen.atlas);

        if (GameData.tileTypes != null) {

            ArrayList list = screen.board.getCells();

            // Needs at least 20 cells, and 20 entries in each saved array.
            for (int i = 0; i < 20; i++) {
                Triangle t = (Triangle)list.get(i);

                t.level = GameData.tileTypes[i];
                // A level of 0 is an empty slot and is skipped.
                if (t.level == 0) continue;

                t.value = GameData.tileNumbers[i];
                // A level of L reads row L-1, so level 3 uses baseU[2] and baseV[2]; column 0 is
                // the start corner and column 1 the end corner.
                t.setUvRect(
                        screen.board.baseU[t.level-1][0],
                        screen.board.baseV[t.level-1][0],
                        screen.board.baseU[t.level-1][1],
                        screen.board.baseV[t.level-1][1]);

            }
        }

        screen.board.panBy(0,0);
    }
}
