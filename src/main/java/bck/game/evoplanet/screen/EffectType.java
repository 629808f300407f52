package bck.game.evoplanet.screen;

/** Used to specify any of several various visual effects for the board's cells. */
public enum EffectType {

    /** Represents a tile level-up animation. */
    LevelUp,
    /** Represents a tile fade-in animation. */
    FadeIn,

    /** Represents a tile fade-out animation. */
    FadeOut,
    /** Represents a delay for a tile. */
    Delay,

    /** Represents a tile bomb animation. */
    Bomb,
    /** Represents a tile pick-up animation. */
    PickUp,

    /** Represents a gold animation for a tile. */
    Gold,
    /** Represents a tile erase animation. */
    Erase
}
