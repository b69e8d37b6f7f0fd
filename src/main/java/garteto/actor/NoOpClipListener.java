/*
 * A clip listener that ignores every call; it only stores its owner actor.
 */
package garteto.actor;

class NoOpClipListener implements ClipListener {
    final CharacterActor owner;

    NoOpClipListener(CharacterActor characterActor) {
        this.owner = characterActor;
    }

    @Override
    public void onClipFinished(AnimatedActor animatedActor, AnimationClip animationClip) {
    }
}
