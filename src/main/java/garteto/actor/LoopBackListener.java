/*
 * A clip listener that ignores which clip fired. It jumps its owner to the start frame of the clip
 * it was built with, reading that frame when the callback runs.
 */
package garteto.actor;

class LoopBackListener implements ClipListener {
    final CharacterActor owner;
    private final AnimationClip clip;

    LoopBackListener(CharacterActor characterActor, AnimationClip animationClip) {
        this.owner = characterActor;
        this.clip = animationClip;
    }

    @Override
    public void onClipFinished(AnimatedActor animatedActor, AnimationClip animationClip) {
        this.owner.setFrame(this.clip.startFrame);
    }
}
