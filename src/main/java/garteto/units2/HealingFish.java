/*
 * A shielded fish that, on a DefenderScreen, plays a heal special at intervals. It hands the heal
 * effect's frames to a HealAreaListener on each part's closing clip. Its heal settings are read
 * from the entry's properties when it is built.
 */
package garteto.units2;

import java.util.ArrayList;
import java.util.List;

import garteto.actor.AnimationParser;
import garteto.model.ObjectEntry;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;

public class HealingFish extends ShieldedFish {
    float healAmount;
    private String healAmountKey;
    private String healIntervalKey;
    int healerKind;
    private String healStartTimeKey;
    private float healTimer;
    float healRange = 0.0f;
    private float healStartTime = 0.0f;
    AnimationParser healEffect = null;

    public HealingFish(ObjectEntry data, List shields, BaseEditorScreen game) {
        super(data, shields, game);
        this.healTimer = 0.0f;
        this.healAmountKey = "heal_amount";
        this.healStartTimeKey = "heal_start_time";
        this.healIntervalKey = "heal_interval";
        this.healerKind = 35;
        // Each Integer.valueOf and Float.valueOf throws NumberFormatException if its property is
        // absent or not a number. healRange is filled from the heal_interval key.
        this.healAmount = Integer.valueOf(data.properties.get(this.healAmountKey)).intValue();
        this.healStartTime = Float.valueOf(data.properties.get(this.healStartTimeKey)).floatValue();
        this.healRange = Float.valueOf(data.properties.get(this.healIntervalKey)).floatValue();
    }

    private void healNearby() {
        this.effectSkin = this.game.context.context.registry.assets.getEffectPack("heal");
        ArrayList frames = this.effectSkin.getRegions();
        playSpecial("none");
        for (int i = 0; i < this.parts.size(); i++) {
            if (this.parts.get(i).getSpecialEndClip() != null) {
                this.parts.get(i).getSpecialEndClip().listener = new HealAreaListener(this, frames);
            }
        }
    }

    @Override
    public void update(float deltaTime) {
        if (!this.dying && (this.game instanceof DefenderScreen)) {
            this.healTimer += deltaTime;
            // The timer keeps running while the fish eats, so once the delay has passed a heal
            // fires on the first frame after eating stops. Resetting to zero drops any overshoot.
            if (this.healTimer >= this.healStartTime && !this.eating.booleanValue()) {
                healNearby();
                this.healTimer = 0.0f;
            }
        }
        super.update(deltaTime);
    }
}
