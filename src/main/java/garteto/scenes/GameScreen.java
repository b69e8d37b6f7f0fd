/*
 * Runs the in-game scene. It owns a DefenderScreen stage built with this scene, steps and draws
 * that stage each frame, and draws the registered particle effects on top. Here show() pauses
 * whichever of the game or menu music is playing, pauses the selector and sets paused; hide()
 * restarts music when the music preference is on and then resumes. onShowStart fades the root in
 * through a 0.5 s ScaleAction whose ShowEndListener clears transitioning, while onHideStart runs
 * any pending hideAction at once, with no animation.
 */
package garteto.scenes;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import java.util.ArrayList;

import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.lifecycle.PausableScreen;
import garteto.scene2d.Action;
import garteto.screens.DefenderScreen;
import garteto.util.Constants;

public class GameScreen extends Scene {
	
	/**
	 * Holds effects added through addRenderable; render casts each element to ParticleEffect and
	 * skips null entries.
	 */
	private ArrayList renderables = new ArrayList();
	private boolean hidden = false;
	DefenderScreen stage = new DefenderScreen(Constants.screenSize[1], Constants.screenSize[0], true, this);

	public GameScreen(LoadingActivity activity) {
		super(activity);
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public DefenderScreen getStage() {
		return stage;
	}

	public boolean isHidden() {
		return hidden;
	}

	@Override
	public void render(float delta) {
		// Clamp the frame time while a transition is running
		if (transitioning && delta > 0.05f) {
			// For example, a 0.2 s frame during a transition advances the stage by only 0.01 s,
			// while a 0.04 s frame passes unchanged.
			delta = 0.01f;
		}

		if (!paused) {
			stage.update(delta);
		}

		// The stage is drawn even while paused, so a paused game stays visible but frozen;
		// particle effects are neither advanced nor drawn then.
		stage.draw();
		if (!paused) {
			for (int i = 0; i < renderables.size(); i++) {
				ParticleEffect effect = (ParticleEffect) renderables.get(i);
				if (effect != null) {
					// Each renderable gets its own begin()/end() pair on the stage batch.
					stage.getBatch().begin();
					effect.draw(stage.getBatch(), delta);
					stage.getBatch().end();
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void onShowStart() {
		transitioning = true;
		stage.selector.onShow();
		Action fadeIn = ScaleAction.obtain(0.5f);
		fadeIn.setCompletionListener(new ShowEndListener(this));
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(fadeIn);
	}

	@Override
	public void onHideStart() {
		// The pending hideAction runs immediately and is nulled, so another call does nothing
		// until a new one is set.
		if (hideAction != null) {
			Log.i("asd", "HIDEING ANIMATION COMPLETE");
			hideAction.run();
			hideAction = null;
		}
	}

	@Override
	public void show() {
		PausableScreen activeMusic = context.registry.assets
				.peekMusic("gameMusic");
		// Game music is checked first; menu music is paused only when game music is missing or not
		// playing.
		if (activeMusic != null && activeMusic.isPlaying()) {
			activeMusic.pause();
		} else {
			activeMusic = context.registry.assets
					.peekMusic("menuMusic");
			if (activeMusic != null && activeMusic.isPlaying()) {
				activeMusic.pause();
			}
		}
		stage.selector.onPause();
		paused = true;
	}

	@Override
	public void hide() {
		// With music disabled, music is left alone, but the clock and updates still resume.
		if (context.registry.session.prefs.isMusicOn()) {
			PausableScreen activeMusic = context.registry.assets
					.peekMusic("gameMusic");
			if (activeMusic != null) {
				activeMusic.setLooping(true);
				activeMusic.play();
			} else {
				activeMusic = context.registry.assets
						.peekMusic("menuMusic");
				if (activeMusic != null) {
					activeMusic.setLooping(true);
					activeMusic.play();
				}
			}
		}
		stage.selector.onResume();
		paused = false;
	}

	@Override
	public void dispose() {
		stage.clear();
		stage.dispose();
	}
	
	public void addRenderable(ParticleEffect r) {
		renderables.add(r);
	}
	
	public void removeRenderable(ParticleEffect r) {
		renderables.remove(r);
	}
	
	@Override
	public void setPaused(boolean pause) {
		// While a DefenderScreen is active the request is dropped and paused keeps its current
		// value.
		if (DefenderScreen.isActive()) {
		} else {
			super.setPaused(pause);
		}
	}

}
