/*
 * The layer's playAnimation arms one of these on the outgoing animation's hide-end clip. It holds
 * the incoming animation and sound until that hide clip has played, then writes them straight into
 * the layer's currentAnimation field.
 */
package garteto.creature;

import garteto.actor.AnimationParser;
import garteto.actor.PlainAnimatedActor;
import garteto.actor.PlainClipListener;
import garteto.actor.UnitInfo;

/**
 * Runs when the current animation's transition clip ends. It disposes that animation, installs
 * the incoming one and plays its sound unless "none".
 */
class ChangeListener implements PlainClipListener {
    final CreatureLayer layer;
    private final AnimationParser animation;
    private final String soundName;

    ChangeListener(CreatureLayer creatureLayer, AnimationParser animationParser, String sound) {
        layer = creatureLayer;
        animation = animationParser;
        soundName = sound;
    }

    @Override
    public void onPlainClipFinished(PlainAnimatedActor actor, UnitInfo unitInfo) {
        // The outgoing animation is still held in currentAnimation, so it is disposed before the
        // field is handed to the incoming one.
        layer.currentAnimation.dispose(true);
        layer.currentAnimation = null;
        layer.currentAnimation = animation;
        if (soundName != "none" && layer.game.context.context.registry.session.prefs.isSoundOn()) {
            layer.game.context.context.registry.assets.getSound(soundName).play();
        }
        if (layer.currentAnimation != null) {
            // This mirrors playAnimation's direct install: the animation starts at its show-start
            // clip, sits at the layer's position (update keeps it pinned there) and joins the
            // selector.
            layer.currentAnimation.setFrame((layer.currentAnimation.getShowStartClip()).startFrame);
            layer.currentAnimation.x = layer.x;
            layer.currentAnimation.y = layer.y;
            layer.game.selector.addActor(layer.currentAnimation);
        }
    }
}
