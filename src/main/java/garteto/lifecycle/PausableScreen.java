package garteto.lifecycle;

import com.badlogic.gdx.utils.f;

/**
 * A screen that can be shown, hidden, made visible or invisible, and reset. isActive reports
 * whether it is active.
 */
public interface PausableScreen extends f {
	
	public void show();
	
	public void setVisible(boolean visible);
	
	public void hide();
	
	public void reset();
	
	boolean isActive();
	
	@Override
	void g();

}
