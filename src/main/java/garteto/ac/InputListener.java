/*
 * Key and touch callbacks, each returning a boolean; touch events carry x and y, a pointer number
 * and, for down and up, a button.
 */
package garteto.ac;

public interface InputListener {
    public abstract boolean keyDown(int keycode);

	public abstract boolean keyUp(int keycode);

	public abstract boolean keyTyped(char character);

	public abstract boolean touchDown(int x, int y, int pointer, int button);

	public abstract boolean touchUp(int x, int y, int pointer, int button);

	public abstract boolean touchDragged(int x, int y, int pointer);
}
