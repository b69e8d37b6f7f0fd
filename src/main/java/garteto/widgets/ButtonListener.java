package garteto.widgets;

/**
 * Told when a Button2 is pressed and released inside.
 */
public interface ButtonListener {
	public void onPressed(Button2 button);
}
