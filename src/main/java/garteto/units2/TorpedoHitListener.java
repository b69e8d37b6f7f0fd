package garteto.units2;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class TorpedoHitListener implements ActionListener {
    final TorpedoSubmarine owner;
    // This launch's torpedo and torpedoTarget: a later launch has its own.
    final AnimationParser torpedo;
    final CreatureLayer torpedoTarget;

    TorpedoHitListener(TorpedoSubmarine submarine) {
        this.owner = submarine;
        this.torpedo = submarine.effectAnimation;
        this.torpedoTarget = submarine.torpedoTarget;
    }

    @Override
    public void onEvent(int type, ActionEvent e) {
        switch (type) {
            // Event 8 deals one hit of attackPower to torpedoTarget, clamped at zero. Example: health 5
            // with power 8 leaves 0. All other event types are ignored.
            case 8:
                if (this.torpedoTarget != null) {
                    this.torpedoTarget.getLayerData().life -= this.owner.attackPower;
                    if (this.torpedoTarget.getLayerData().life < 0.0f) {
                        this.torpedoTarget.getLayerData().life = 0.0f;
                    }
                }
                this.torpedo.setFrame(this.torpedo.getHideStartClip().startFrame);
                this.torpedo.getHideEndClip().listener = new TorpedoStopListener(this);
                return;
            default:
                return;
        }
    }
}
