package garteto.lifecycle;

import com.badlogic.gdx.utils.Disposable;

/**
 * A music track that can be played, paused, stopped and set to loop. isPlaying reports
 * whether it is playing.
 */
public interface PausableScreen extends Disposable {
	
	public void play();
	
	public void setLooping(boolean looping);
	
	public void pause();
	
	public void stop();
	
	boolean isPlaying();
	
	@Override
	void dispose();

}
