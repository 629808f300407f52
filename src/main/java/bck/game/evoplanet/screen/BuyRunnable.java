package bck.game.evoplanet.screen;

/** Starts the game with the selected tiles. */
class BuyRunnable implements Runnable {
    final BuyClickListener parent;

    BuyRunnable(BuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Passes the selection array itself; later changes to itemSelected show up in the game.
        parent.screen.startGame( parent.screen.itemSelected);
    }
}
