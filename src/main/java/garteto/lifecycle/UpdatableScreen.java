package garteto.lifecycle;

import com.badlogic.gdx.utils.Disposable;

/**
 * A screen that is shown once and then advanced through update with a time delta.
 */
public interface UpdatableScreen extends Disposable {
	void play();
	void update(float delta);
	void stop();
	@Override
	void dispose();
}
