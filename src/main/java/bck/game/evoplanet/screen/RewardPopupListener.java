/*
 * Turns the tapped dialog into the results display. It resets and restyles the panel, title,
 * header, rows, divider and extra-gold labels, zeroes every row value and writes the reward as the
 * extra-gold value. It then posts a DismissPopupRunnable to swap the dialog's listeners for
 * restartListener. Finally it grants the reward coins from the screen centre with spread 350 and
 * sets resultsShown, which RestartListener checks before acting.
 */
package bck.game.evoplanet.screen;

import app.core.Resolution;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.b.c;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class RewardPopupListener extends h
{
	final GameScreen screen;
	private final b resultPanel;
	private final c titleLabel, headerLabel;
	private final c[] rowTitleLabels, rowValueLabels;
	private final b divider;
	private final c extraGoldLabel, extraGoldValue;
	private final int reward;
	private final e dialog;
	private final h restartListener;
	
	RewardPopupListener(GameScreen screen, b resultPanel,
		c titleLabel, c headerLabel,
		c[] rowTitleLabels, c[] rowValueLabels,
		b divider, c extraGoldLabel, 
		c extraGoldValue, int reward, 
		e dialog, h restartListener)
	{
		super();
		this.screen = screen;
		this.resultPanel = resultPanel;
		this.titleLabel = titleLabel;
		this.headerLabel = headerLabel;
		this.rowTitleLabels = rowTitleLabels;
		this.rowValueLabels = rowValueLabels;
		this.divider = divider;
		this.extraGoldLabel = extraGoldLabel;
		this.extraGoldValue = extraGoldValue;
		this.reward = reward;
		this.dialog = dialog;
		this.restartListener = restartListener;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		resultPanel.c();
		resultPanel.c(800, 840);
		resultPanel.a(com.badlogic.gdx.graphics.b.c);
		resultPanel.a(true);
		resultPanel.a(Resolution.baseWidth*0.5f, 
				Resolution.baseHeight*0.5f, 1);
		titleLabel.c();
		titleLabel.a();
		headerLabel.c();
		headerLabel.a(com.badlogic.gdx.graphics.b.c);
		headerLabel.a(Resolution.baseWidth*0.5f + 10, 1130, 1);
		// rowValueLabels is indexed alongside rowTitleLabels, so it must be at least as long as
		// rowTitleLabels.
		for(int i=0; i < rowTitleLabels.length; i++)
		{
			rowTitleLabels[i].c();
			rowTitleLabels[i].a(com.badlogic.gdx.graphics.b.c);
			rowValueLabels[i].c();
			rowValueLabels[i].a(com.badlogic.gdx.graphics.b.c);
			rowValueLabels[i].a("0");			
		}
		divider.c();
		divider.a(com.badlogic.gdx.graphics.b.c);
		divider.d(700, 4);
		extraGoldLabel.c();
		extraGoldLabel.a(com.badlogic.gdx.graphics.b.c);
		extraGoldValue.c();
		extraGoldValue.a(com.badlogic.gdx.graphics.b.c);
		extraGoldValue.a(""+reward);
		// The listener swap is handed to postRunnable instead of running inline, while the coin
		// grant below runs immediately.
		com.badlogic.gdx.h.a.postRunnable(new DismissPopupRunnable(this, dialog, restartListener));
		
		//award the coins from the middle of the screen
		screen.addCoins(reward, Resolution.baseWidth*0.5f, 
			Resolution.baseHeight*0.5f, 350);
		screen.resultsShown = true;
		event.a();
		return true;
	}
}
