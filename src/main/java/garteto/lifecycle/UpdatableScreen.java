package garteto.lifecycle;

import com.badlogic.gdx.utils.f;

/**
 * A screen that is shown once and then advanced through update with a time delta.
 */
public interface UpdatableScreen extends f {
	void play();
	void update(float delta);
	void stop();
	@Override
	void g();
}
