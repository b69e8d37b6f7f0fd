package garteto.scenes;

import garteto.ac.AppContext;
import garteto.game.LoadingActivity;
import garteto.stage.Screen;
import garteto.util.ActorUtils;
import garteto.util.Constants;
import garteto.widgets.ImageActor;

/**
 * The loading icon shown between two scenes. One instance serves every switch: each show builds
 * its stage again and arms its transitions, so the dispose after each switch does not end it.
 */
public class LoadingIconScene extends StageScene {

	public LoadingIconScene(LoadingActivity activity) {
		super(activity);
		fadeTime = 0.3f;
	}

	@Override
	public void onShowStart() {
		armTransitions();
		stage = new Screen(Constants.screenSize[1], Constants.screenSize[0], true);
		AppContext.inputRegistry.register(stage);
		ImageActor icon = new ImageActor("loading", context.registry.assets.getLoadingPack().findRegion("loading"));
		ActorUtils.applyLayout(icon, context.registry.assets.getLoadingPack().findRegion("loading"));
		stage.addActor(icon);
		super.onShowStart();
	}

	/** The stage is built on each show, so there is none before the first. */
	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}
}
