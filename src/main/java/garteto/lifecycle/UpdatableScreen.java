package garteto.lifecycle;

import com.badlogic.gdx.utils.Disposable;

/**
 * A sound effect, played at full volume or at a given one.
 */
public interface UpdatableScreen extends Disposable {
	void play();
	void play(float volume);
	void stop();
	@Override
	void dispose();
}
