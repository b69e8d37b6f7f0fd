/*
 * Runs on an event from the venom effect, without checking the event type. If the venom unit
 * reached through owner.owner still has a target, it builds the venom buff from the given regions
 * with keyframes from venomBuff.xml. It plays that buff on the target and sets a drain of
 * venomPower for venomStopTime. In every case it then starts the effect's hide clip and puts
 * VenomEndListener on its end.
 */
package garteto.units2;

import java.io.InputStream;
import java.util.ArrayList;

import garteto.actor.AnimationParser;
import garteto.effects.KeyframeHandler;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class VenomBuffStart implements ActionListener {
    final VenomBuffListener owner;
    private final ArrayList buffTargets;

    VenomBuffStart(VenomBuffListener owner, ArrayList buffTargets) {
        this.owner = owner;
        this.buffTargets = buffTargets;
    }

    @Override
    public void onEvent(int type, ActionEvent e) {
        if (this.owner.owner.venomTarget != null) {
            this.owner.owner.venomBuff = new AnimationParser("blaze", this.buffTargets);
            this.owner.owner.effectTask = new KeyframeHandler(this.owner.owner.venomBuff);
            // A failure to open or parse the XML is printed, and the buff is still played and the
            // drain still set.
            try {
                this.owner.owner.game.context.context.registry.xmlParser.setHandler(this.owner.owner.effectTask);
                InputStream stream = AppContext.files.getFile("gfx/effects_xml/venomBuff.xml", FileType.Internal).read();
                this.owner.owner.game.context.context.registry.xmlParser.parse(stream);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.owner.owner.venomTarget.playAnimationDefault(this.owner.owner.venomBuff, "none");
            this.owner.owner.venomTarget.setDrain(this.owner.owner.venomStopTime, this.owner.owner.venomPower);
        }
        this.owner.owner.effectAnimation.setFrame(this.owner.owner.effectAnimation.getHideStartClip().startFrame);
        this.owner.owner.effectAnimation.getHideEndClip().listener = new VenomEndListener(this);
    }
}
