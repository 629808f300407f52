/*
 * A Stage built on the given viewport that holds a ShopScreen; its one override hands keycode
 * straight to the Stage implementation.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

class KeyForwardingWidget extends Stage
{
	final ShopScreen screen;
	
	KeyForwardingWidget(ShopScreen screen, com.badlogic.gdx.utils.c.c viewport)
	{
		super(viewport);
		this.screen = screen;
	}
	
	@Override
	public boolean c(int keycode)
	{
		return super.c(keycode);
	}
}
