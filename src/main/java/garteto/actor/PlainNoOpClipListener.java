/*
 * A plain clip listener that ignores every call; it only stores its owner parser.
 */
package garteto.actor;

class PlainNoOpClipListener implements PlainClipListener {
    final AnimationParser owner;

    PlainNoOpClipListener(AnimationParser animationParser) {
        this.owner = animationParser;
    }

    @Override
    public void onPlainClipFinished(PlainAnimatedActor plainAnimatedActor, UnitInfo unitInfo) {
    }
}
