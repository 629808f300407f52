/*
 * Steps through tutorial panels on each tap. It scans steps in order for the first one whose w().L
 * is nonzero and gives up if an earlier step still has actions running. On the last step it closes
 * the panel, queues actions on the backdrop and re-enables mainGroup. On any other step it hands
 * over to the next step and updates the counter label.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.b.c;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.l;

class TutorialStepListener extends h {

	final GameScreen screen;
	private final e[] steps;
	private final e panel;
	private final b backdrop;
	private final c counterLabel;
	private final String nextText;
	
	TutorialStepListener(GameScreen screen, e[] steps,
		e panel, b backdrop, 
		c counterLabel, String nextText) {
		super();
		this.screen = screen;
		this.steps = steps;
		this.panel = panel;
		this.backdrop = backdrop;
		this.counterLabel = counterLabel;
		this.nextText = nextText;
	}
	
	/**
	 * Advances the first visible step once no step is still fading, then stops.
	 */
	@Override
	public boolean a(f event, float x, float y,
			int pointer, int button) {
		for(int i=0; i < steps.length; i++) {
			// A step that is still fading ends the search.
			if(steps[i].b().b > 0) break;
			if(steps[i].w().L == 0) continue;
			GameServices.playSound("sound/ui.mp3");
			if(i == steps.length - 1) {
				panel.a();
				backdrop.a(a.a(a.a(0.25f), a.b()));
				screen.mainGroup.a(l.enabled);
			}
			else {
				steps[i].a(a.a(a.c(0f),
					a.a(0.25f)));
				steps[i + 1].a(a.a(a.c(0f), 
					a.b(0.25f)));
				// The counter is 1-based for the step now shown: leaving step i 0 of 4 writes
				// nextText followed by (2/4).
				counterLabel.a(nextText + " (" + (i + 2) 
						+ "/" + steps.length + ")");
			}
			break;
		}
		return true;
	}
}
