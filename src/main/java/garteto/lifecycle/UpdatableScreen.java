package garteto.lifecycle;

import com.badlogic.gdx.utils.f;

/**
 * A screen that is shown once and then advanced through update with a time delta.
 */
public interface UpdatableScreen extends f {
	void show();
	void update(float delta);
	@Override
	void g();
}
