package garteto.units2;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class AnimationEventListener implements ActionListener {
    final TorpedoSubmarine owner;
    // This launch's torpedo and target4: a later launch has its own.
    final AnimationParser torpedo;
    final CreatureLayer target4;

    AnimationEventListener(TorpedoSubmarine owner2) {
        this.owner = owner2;
        this.torpedo = owner2.effectAnimation;
        this.target4 = owner2.target4;
    }

    @Override
    public void onEvent(int type, ActionEvent e) {
        switch (type) {
            // Event 8 deals one hit of attackPower to target4, clamped at zero. Example: health 5
            // with power 8 leaves 0. All other event types are ignored.
            case 8:
                if (this.target4 != null) {
                    this.target4.getLayerData().scale -= this.owner.attackPower;
                    if (this.target4.getLayerData().scale < 0.0f) {
                        this.target4.getLayerData().scale = 0.0f;
                    }
                }
                this.torpedo.setFrame(this.torpedo.getHideStartClip().startFrame);
                this.torpedo.getHideEndClip().listener = new PauseListener(this);
                return;
            default:
                return;
        }
    }
}
