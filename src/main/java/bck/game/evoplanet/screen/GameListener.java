package bck.game.evoplanet.screen;

/**
 * Callbacks from the board and reward flow into the game screen.
 */
public interface GameListener {
	public void addScore(int score);

	/**
	 * Delay is passed through as given at every shown caller, e.g. 350 or 50.
	 */
	public void addCoins(int amount, 
		float screenX, float screenY, int delay);

	public void placeTile(int index, int tile);

	public void onReward(String rewardType, int index);

	public void onRewardedVideoAdLoaded(boolean loaded);
	
	public void onRewardCancel();

	public void onTileMerged(int count);

	void onSpecialUsed(int reward, int remaining);

	public void onTileHover();

	public void onTilePlaced();	
}
