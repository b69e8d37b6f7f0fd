/*
 * Called by PlainAnimatedActor's frame step when a drawn clip frame is stepped past.
 */
package garteto.actor;

public interface PlainClipListener {
    public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo clip);
}
