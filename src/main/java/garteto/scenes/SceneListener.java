package garteto.scenes;

/**
 * Told when a scene's show or hide transition has ended.
 */
public interface SceneListener {

	public void onTransitionDone();
}
