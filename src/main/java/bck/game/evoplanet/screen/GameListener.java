/*
 * Declares callbacks for score, coins, tile returns, rewards, rewarded-video loading, merges,
 * special use, and piece and tile placement. Every method returns void, so implementers only
 * receive notifications.
 */
package bck.game.evoplanet.screen;

public interface GameListener {
	public void addScore(int score);

	/**
	 * Spread is the distance the coins scatter over, e.g. 350 or 50.
	 */
	public void addCoins(int amount, 
		float screenX, float screenY, int spread);

	public void returnToHand(int level, int kind);

	public void onReward(String rewardType, int amount);

	public void onRewardedVideoAdLoaded(boolean loaded);
	
	public void onRewardCancel();

	public void onTileMerged(int count);

	void onSpecialUsed(int type, int level);

	public void onPieceUsed();

	public void onTilePlaced();	
}
