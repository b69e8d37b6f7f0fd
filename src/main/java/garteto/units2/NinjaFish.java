/*
 * A shielded fish whose first attempt to eat makes it vanish instead, by playing a disappear
 * special that hands off to a NinjaFishAppearListener.
 */
package garteto.units2;

import java.util.List;

import garteto.creature.CreatureLayer;
import garteto.model.ObjectEntry;
import garteto.screens.BaseEditorScreen;

public class NinjaFish extends ShieldedFish {
    boolean vanished;
    boolean vanishing;

    public NinjaFish(ObjectEntry data, List shields, BaseEditorScreen game) {
        super(data, shields, game);
        this.vanished = false;
        this.vanishing = false;
    }

    public void vanish() {
        if (!this.vanished && this.spec.life > 0.0f) {
            playSpecial("ninjaFishDisappear");
            for (int i = 0; i < this.parts.size(); i++) {
                if (this.parts.get(i).getSpecialEndClip() != null) {
                    this.parts.get(i).getSpecialEndClip().listener = new NinjaFishAppearListener(this);
                }
            }
        }
    }

    @Override
    public void beginEating(CreatureLayer target) {
        // Once vanishing is set, this method ignores every call. It eats normally only when
        // vanished is true and vanishing is false.
        if (!this.vanishing) {
            if (!this.vanished) {
                this.vanishing = true;
                vanish();
            } else {
                super.beginEating(target);
            }
        }
    }
}
