package garteto.units2;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class AnimationEventListener implements ActionListener {
    final TorpedoSubmarine owner;

    AnimationEventListener(TorpedoSubmarine owner2) {
        this.owner = owner2;
    }

    @Override
    public void onEvent(int type, ActionEvent e) {
        switch (type) {
            // Event 8 deals one hit of attackPower to target4, clamped at zero. Example: health 5
            // with power 8 leaves 0. All other event types are ignored.
            case 8:
                if (this.owner.target4 != null) {
                    this.owner.target4.getLayerData().scale -= this.owner.attackPower;
                    if (this.owner.target4.getLayerData().scale < 0.0f) {
                        this.owner.target4.getLayerData().scale = 0.0f;
                    }
                }
                this.owner.effectAnimation.setFrame(this.owner.effectAnimation.getIdleClip().level);
                this.owner.effectAnimation.getDeathClip().info = new PauseListener(this);
                return;
            default:
                return;
        }
    }
}
