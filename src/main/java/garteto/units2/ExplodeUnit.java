/*
 * A ShieldedFish at half the usual width that spends itself on contact: beginEating latches onto a
 * target, makes a unit or tower target it back, bumps the target's counter and attack reaction,
 * then drops its own life to zero. dispose plays an explosion sound when sound is on.
 */
package garteto.units2;

import java.util.List;

import garteto.model.ObjectEntry;
import garteto.units.BaseUnit;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;
import garteto.towers.Tower;

public class ExplodeUnit extends ShieldedFish {
    public ExplodeUnit(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.width /= 2.0f;
    }

    @Override
    public void dispose() {
        if (this.game.context.context.registry.session.prefs.isSoundOn()) {
            this.game.context.context.registry.assets.getSound("explode").play();
        }
        super.dispose();
    }

    @Override
    public void beginEating(CreatureLayer target) {
        if (!this.dying && this.spec.life > 0.0f) {
            this.eating = true;
            this.target = target;
            if (this.target instanceof BaseUnit) {
                ((BaseUnit) this.target).setTarget(this);
            } else if (this.target instanceof Tower) {
                ((Tower) this.target).setTarget(this);
            }
            this.target.increaseCounter();
            this.target.onAttacked();
            // Zeroing life here makes the life check above refuse any later engagement.
            this.spec.life = 0.0f;
        }
    }
}
