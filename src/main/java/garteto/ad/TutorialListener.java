/*
 * Callbacks for tutorial progress: each action key with its screen and actor, completion, and
 * errors.
 */
package garteto.ad;

import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;

public interface TutorialListener {

	void onFinish();
	
	void onAction(String key, BaseEditorScreen screen, Actor actor);

	void onError(Throwable t);
}
