package garteto.lifecycle;

import com.badlogic.gdx.utils.Disposable;

/**
 * A screen that can be shown, hidden, made visible or invisible, and reset. isActive reports
 * whether it is active.
 */
public interface PausableScreen extends Disposable {
	
	public void show();
	
	public void setVisible(boolean visible);
	
	public void hide();
	
	public void reset();
	
	boolean isActive();

	/** Same as show. */
	default void play() {
		show();
	}

	/** Same as setVisible. */
	default void setLooping(boolean looping) {
		setVisible(looping);
	}

	/** Same as reset. */
	default void stop() {
		reset();
	}
	
	@Override
	void dispose();

}
