package garteto.scenes;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.ac.AppContext;
import garteto.game.LoadingActivity;
import garteto.scene2d.Action;
import garteto.stage.Screen;
import garteto.util.ActorUtils;
import garteto.util.Constants;
import garteto.widgets.ImageActor;

/**
 * The loading icon shown between two scenes. One instance serves every switch: each show builds
 * its stage again and arms its transitions, so the dispose after each switch does not end it.
 */
public class LoadingIconScene extends Scene {

	private Screen stage;

	public LoadingIconScene(LoadingActivity activity) {
		super(activity);
	}

	@Override
	public void render(float f) {
		// Clamp the frame time while a transition is running
		if (transitioning && f > 0.05f) {
			f = 0.01f;
		}
		stage.update(f);
		stage.draw();
	}

	@Override
	public void resize(int i, int j) {
	}

	@Override
	public void onShowStart() {
		armTransitions();
		transitioning = true;
		stage = new Screen(Constants.screenSize[1], Constants.screenSize[0], true);
		AppContext.inputRegistry.register(stage);
		ImageActor icon = new ImageActor("loading", context.registry.assets.getLoadingPack().findRegion("loading"));
		ActorUtils.applyLayout(icon, context.registry.assets.getLoadingPack().findRegion("loading"));
		stage.addActor(icon);
		Action ia = ScaleAction.obtain(0.3f);
		ia.setCompletionListener(new ShowEndListener(this));
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(ia);
	}

	@Override
	public void onHideStart() {
		Action ia = FadeOutAction.obtain(0.3f);
		ia.setCompletionListener(new HideEndListener(this));
		stage.getRoot().addAction(ia);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}
}
