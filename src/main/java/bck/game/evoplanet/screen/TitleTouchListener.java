/*
 * Listener on the title background. Its five-argument a() returns true only when
 * screen.mainGroup.h() is true, event.e() is false and the pointer index is 0 or less. b() repeats
 * that check before acting: with a maxScore of 0 it starts the game, otherwise it opens the shop.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.core.GameData;
import app.core.GameServices;

class TitleTouchListener extends InputListener
{
	final MainMenuScreen screen;
	TitleTouchListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}
	@Override
	public boolean a(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		return screen.mainGroup.h() && !event.e() && pointer<=0;
	}
	
	@Override
	public void b(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		if(screen.mainGroup.h() && !event.e() && pointer<=0)
		{
			// With no score yet, the game starts right away with all six item flags false;
			// otherwise the shop opens.
			if(GameData.maxScore==0)
			{
				// Gives the prompt an opaque colour, matching what openShop does on the other
				// path.
				screen.promptLabel.c();
				screen.promptLabel.a(new Color(1,1,.5f,1));
				GameServices.playSound("sound/ui.mp3");
				screen.startGame( new boolean[6] );
			}
			else
			{
				GameServices.playSound("sound/ui.mp3");
				screen.openShop();
			}
		}
	}
	
	@Override
	public void a(InputEvent event, float pointerX, float pointerY, int pointer)
	{
		if(screen.mainGroup.h() && !event.e() && pointer>0)
		{
		}
	}
}
