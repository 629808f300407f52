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
	private final b background;
	private final c titleLabel, headerLabel;
	private final c[] iconLabels, countLabels;
	private final b divider;
	private final c hintLabel, valueLabel;
	private final int reward;
	private final e dialog;
	private final h content;
	
	RewardPopupListener(GameScreen screen, b background,
		c titleLabel, c headerLabel,
		c[] iconLabels, c[] countLabels,
		b divider, c hintLabel, 
		c valueLabel, int reward, 
		e dialog, h content)
	{
		super();
		this.screen = screen;
		this.background = background;
		this.titleLabel = titleLabel;
		this.headerLabel = headerLabel;
		this.iconLabels = iconLabels;
		this.countLabels = countLabels;
		this.divider = divider;
		this.hintLabel = hintLabel;
		this.valueLabel = valueLabel;
		this.reward = reward;
		this.dialog = dialog;
		this.content = content;
	}

	/**
	 * Resets and restyles every popup element before showing the reward value.
	 */
	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		background.c();
		background.c(800, 840);
		background.a(com.badlogic.gdx.graphics.b.c);
		background.a(true);
		background.a(Resolution.baseWidth*0.5f, 
				Resolution.baseHeight*0.5f, 1);
		titleLabel.c();
		titleLabel.a();
		headerLabel.c();
		headerLabel.a(com.badlogic.gdx.graphics.b.c);
		headerLabel.a(Resolution.baseWidth*0.5f + 10, 1130, 1);
		for(int i=0; i < iconLabels.length; i++)
		{
			iconLabels[i].c();
			iconLabels[i].a(com.badlogic.gdx.graphics.b.c);
			// Every count label restarts at "0" on each tap.
			countLabels[i].c();
			countLabels[i].a(com.badlogic.gdx.graphics.b.c);
			countLabels[i].a("0");			
		}
		divider.c();
		divider.a(com.badlogic.gdx.graphics.b.c);
		divider.d(700, 4);
		hintLabel.c();
		hintLabel.a(com.badlogic.gdx.graphics.b.c);
		valueLabel.c();
		valueLabel.a(com.badlogic.gdx.graphics.b.c);
		valueLabel.a(""+reward);
		// Posted so the dialog swap runs on a later frame, after this event finishes.
		com.badlogic.gdx.h.a.postRunnable(new DismissPopupRunnable(this, dialog, content));
		
		//award the coins from the middle of the screen
		screen.addCoins(reward, Resolution.baseWidth*0.5f, 
			Resolution.baseHeight*0.5f, 350);
		screen.resultsShown = true;
		event.a();
		return true;
	}
}
