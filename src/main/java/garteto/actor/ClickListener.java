/*
 * Called by a Button2 when a touch hits it, before the press tween starts.
 */
package garteto.actor;

public interface ClickListener {
    public void onButtonClick(Button2 button);
}
