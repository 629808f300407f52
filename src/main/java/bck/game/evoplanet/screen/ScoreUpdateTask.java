/*
 * Runnable that addCoins queues after the counter animation. It recomputes gold minus the prices
 * of the selected items, recolours every price label by lock state and affordability, and writes
 * that remaining value into goldLabel beside the gold panel.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;

class ScoreUpdateTask implements Runnable
{
	final MainMenuScreen screen;
	
	ScoreUpdateTask(MainMenuScreen screen)
	{
		this.screen = screen;
	}
	@Override
	public void run() {
		int remaining = screen.gold;
		for(int i=0; i<screen.itemSelected.length; i++)
			if(screen.itemSelected[i])
				remaining -= screen.itemPrices[i];
		for(int i=0; i<screen.itemSelected.length; i++)
		{
			// Item i needs a best score of i*unlockStep before it unlocks, e.g. item 2 needs 3600.
			// Locked items are shown grey.
			if(GameData.maxScore < i*screen.unlockStep)
				screen.priceLabels[i].a(new Color(.55f,.55f,.55f,1));
			else if(!screen.itemSelected[i])
				screen.priceLabels[i].a( remaining < screen.itemPrices[i] ? new Color(1,.25f,.25f,1) : new Color(.5f,.5f,1f,1) );
			else screen.priceLabels[i].a( remaining < 0 ? new Color(1,.25f,.25f,1) : new Color(.5f,.5f,1f,1) );
		}

		screen.goldLabel.a(""+remaining);
		GameServices.sizeToText(screen.goldLabel);
		screen.goldLabel.a(Resolution.baseWidth *.5f -20, screen.goldPanel.b(Align.center), Align.center);
		screen.goldLabel.a(remaining < 0 ? Color.z : Color.c);
	}
}
