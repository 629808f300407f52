package bck.game.evoplanet.screen;

/** Used to represent any of additional options to collect rewards. */
public enum RewardType {
    
    /**
     * First three are plain rewards; the Alien variants mirror the same coin, tile and energy
     * kinds.
     */
    EarnCoin,
    RemoveTile,
    AddEnergy,
    
    AlienCoin,
    AlienTile,
    AlienEnergy
}
