/*
 * Called by AnimatedActor's frame step when a drawn clip frame is stepped past.
 */
package garteto.actor;

public interface ClipListener {
    public void onClipFinished(AnimatedActor actor, AnimationClip clip);
}
