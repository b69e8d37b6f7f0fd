package garteto.actor;

/**
 * Calls owner.setFrame with clip.startFrame, read at callback time; both arguments are ignored.
 */
class PlainLoopBackListener implements PlainClipListener {
    final AnimationParser owner;
    private final UnitInfo clip;

    PlainLoopBackListener(AnimationParser animationParser, UnitInfo unitInfo) {
        this.owner = animationParser;
        this.clip = unitInfo;
    }

    @Override
    public void onPlainClipFinished(PlainAnimatedActor plainAnimatedActor, UnitInfo unitInfo) {
        this.owner.setFrame(this.clip.startFrame);
    }
}
