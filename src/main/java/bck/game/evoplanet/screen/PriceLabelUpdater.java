package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;

/**
 * Recomputes gold left after marked items and recolours each price label; the gold label shows
 * that remainder, not the raw gold.
 */
class PriceLabelUpdater implements Runnable
{
	final GameScreen screen;
	
	PriceLabelUpdater(GameScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		// gold left after paying for every marked item
		int remaining = screen.gold;
		for(int i=0; i < screen.itemSelected.length; i++)
			if(screen.itemSelected[i])
				remaining -= screen.itemPrices[i];

		for(int i=0; i < screen.itemSelected.length; i++)
		{
			// Item i stays greyed until the best score reaches unlockStep*i, so item 0 is always past
			// this check.
			if(GameData.maxScore < screen.unlockStep*i)
				screen.priceLabels[i].a(new com.badlogic.gdx.graphics.b(0.55F, 0.55F, 0.55F, 1));
			else if(!screen.itemSelected[i] && remaining < screen.itemPrices[i])
				screen.priceLabels[i].a(new com.badlogic.gdx.graphics.b(1, 0.25F, 0.25F, 1));
			else if(!screen.itemSelected[i])
				screen.priceLabels[i].a(new com.badlogic.gdx.graphics.b(0.5F, 0.5F, 1, 1));			
			else if(remaining<0)
				screen.priceLabels[i].a(new com.badlogic.gdx.graphics.b(1, 0.25F, 0.25F, 1));
			else
				screen.priceLabels[i].a(new com.badlogic.gdx.graphics.b(0.5F, 0.5F, 1, 1));								
		}
		// remaining gold, shown in a warning colour when negative
		screen.goldLabel.a(""+remaining);
		GameServices.sizeToText(screen.goldLabel);
		// Positioned relative to the gold panel rather than a fixed screen offset.
		screen.goldLabel.a(Resolution.baseWidth*0.5f - 20f, screen.goldPanel.b(1), 1);
		screen.goldLabel.a(remaining<0? com.badlogic.gdx.graphics.b.z : com.badlogic.gdx.graphics.b.c);
	}
}
