/*
 * Callback with one method, onSelect, which takes a bubble actor.
 */
package garteto.actor;

public interface ItemCallback {
	public void onSelect(BubbleActor actor);
}
