package garteto.ad;

import java.util.ArrayList;
import java.util.List;

import garteto.actor.BubbleActor;
import garteto.hud.DialogPanel;
import garteto.scene.Actor;
import garteto.lifecycle.PausableScreen;
import garteto.towers.Tower;
import garteto.creature.CreatureLayer;
import garteto.model.GroupData;
import garteto.model.ResourceInfo;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;
import garteto.units2.ShieldedFish;
import garteto.util.Disposable;

/**
 * Drives the tutorial for the current world and level. Steps are shown in order, and an accepted
 * action advances to the next one.
 */
public class TutorialSequence
implements TutorialListener {
    private boolean active = false;
    DefenderScreen screen;
    private List steps;
    private int stepIndex;
    DialogPanel dialog;
    private BubbleActor selectedBubble;
    private int remainingAttackers;
    Tower tower;

    public TutorialSequence(DefenderScreen defenderScreen) {
        this.screen = defenderScreen;
        this.steps = new ArrayList();
        int n2 = this.screen.context.context.registry.session.getPack();
        int n3 = this.screen.context.context.registry.session.getLevel();
        // keep only the steps that belong to the current level
        for (ResourceInfo resourceInfo2 : (List<ResourceInfo>)this.screen.context.context.registry.creatureData.gameConfig.tutorialSteps) {
            // A step belongs here when its level equals the level and its pack equals the world.
            if (resourceInfo2.level != n3 || resourceInfo2.pack != n2) continue;
            this.steps.add(resourceInfo2);
        }
        // With no matching steps the sequence stays inactive and dialog stays null, so onAction
        // returns at once.
        if (this.steps.size() > 0) {
            this.active = true;
            // -1 means no step is shown yet. Init is always accepted, and from -1 it only shows
            // step 0.
            this.stepIndex = -1;
            this.dialog = new DialogPanel(this.screen);
            this.dialog.touchable = false;
            // Countdown of members in the first wave; a Complete_wave step finishes when it
            // reaches zero.
            this.remainingAttackers = ((GroupData)this.screen.context.context.registry.level.waves.get((int)0)).slots.size();
        }
    }

    @Override
    public void onAction(String string, BaseEditorScreen baseScreen, Actor actor) {
        boolean bl = false;
        if (!this.active) {
            return;
        }
        if (string.equals("Add")) {
            ResourceInfo resourceInfo2 = (ResourceInfo)this.steps.get(this.stepIndex);
            if (actor instanceof CreatureLayer && ((CreatureLayer)actor).getLayerData().kind == resourceInfo2.creatureId) {
                // A -1 bound means any position; otherwise the layer's order and index must equal
                // cellX and cellY.
                if (resourceInfo2.cellX == -1 || resourceInfo2.cellY == -1 || ((CreatureLayer)actor).getColumn() == resourceInfo2.cellX && ((CreatureLayer)actor).getLane() == resourceInfo2.cellY) {
                    bl = true;
                }
            }
            // A matching Tower is kept, and after the step's duration OysterOpenListener opens it and
            // reports Open_Oyster.
            if (bl && actor != null && actor instanceof Tower && string.equals("Add")) {
                this.tower = (Tower)actor;
                this.screen.addListener(new Disposable(((ResourceInfo)this.steps.get(this.stepIndex)).duration, false, new OysterOpenListener(this), this.screen.context.context));
            }
        } else if (string.equals("Claim")) {
            ResourceInfo resourceInfo2 = (ResourceInfo)this.steps.get(this.stepIndex);
            // Claim also needs the step's action to be "Claim" and the layer id to equal creatureId.
            if (actor instanceof CreatureLayer && resourceInfo2.action.equals(string) && ((CreatureLayer)actor).getLayerData().kind == resourceInfo2.creatureId) {
                bl = true;
            }
            // The kept tower is released once it has been claimed.
            if (bl && this.tower != null) {
                this.tower = null;
            }
        } else if (string.equals("Init")) {
            bl = true;
        } else if (string.equals("Open_Oyster")) {
            bl = true;
        } else if (string.equals("Text")) {
            bl = true;
        } else if (string.equals("Select")) {
            ResourceInfo resourceInfo2 = (ResourceInfo)this.steps.get(this.stepIndex);
            if (resourceInfo2.action.equals("Select") && actor instanceof BubbleActor) {
                BubbleActor bubbleActor = (BubbleActor)actor;
                // A bubble with a producer is matched by producer id, otherwise by definition id.
                if (bubbleActor.getProducer() != null) {
                    if (bubbleActor.getProducer().kind == resourceInfo2.creatureId) {
                        bl = true;
                    }
                } else if (bubbleActor.getDefinition() != null && bubbleActor.getDefinition().kind == resourceInfo2.creatureId) {
                    bl = true;
                }
            }
        } else if (string.equals("Kill_attacker")) {
            ResourceInfo resourceInfo2 = (ResourceInfo)this.steps.get(this.stepIndex);
            // Only level-0 ShieldedFish count, and only while the current step is Complete_wave.
            if (resourceInfo2.action.equals("Complete_wave") && actor instanceof ShieldedFish && ((ShieldedFish)actor).getLevel() == 0) {
                --this.remainingAttackers;
                if (this.remainingAttackers <= 0) {
                    bl = true;
                }
            }
        }
        if (bl) {
            // At -1 the accepted action only starts the sequence, so no Step event is sent.
            // Finishing step 0 sends "Step1".
            if (this.stepIndex > -1) {
                baseScreen.context.context.notifyListeners("Step" + (this.stepIndex + 1), baseScreen, null);
                // switch from menu music to game music after these tutorial steps
                if (this.stepIndex == 1 && baseScreen.context.context.registry.session.getLevel() == 1 && baseScreen.context.context.registry.session.getPack() == 1 || this.stepIndex == 3 && baseScreen.context.context.registry.session.getLevel() == 2 && baseScreen.context.context.registry.session.getPack() == 1) {
                    // In world 1 this fires after Step2 of level 1 or Step4 of level 2. Game music
                    // starts only if music is enabled.
                    baseScreen.context.context.registry.assets.getMusic("menuMusic").stop();
                    baseScreen.context.context.registry.assets.releaseMusic("menuMusic");
                    if (baseScreen.context.context.registry.session.prefs.isMusicOn()) {
                        PausableScreen pausableScreen = baseScreen.context.context.registry.assets.getMusic("gameMusic");
                        pausableScreen.setLooping(true);
                        pausableScreen.play();
                    }
                }
            }
            // Past the last step, deactivate and close the dialog; later actions are ignored.
            if (this.stepIndex + 1 >= this.steps.size()) {
                this.active = false;
                this.dialog.dismiss();
            } else {
                ResourceInfo resourceInfo2 = (ResourceInfo)this.steps.get(this.stepIndex + 1);
                // Steps with both position bounds set show their text without pointing at an
                // actor.
                if (resourceInfo2.cellX != -1 && resourceInfo2.cellY != -1) {
                    this.dialog.show(resourceInfo2.text, null, -1, resourceInfo2.textureRegionName);
                } else if (resourceInfo2.creatureId != -1) {
                    // Points at the first bubble whose definition id, or producer id when it has
                    // no definition, equals creatureId. If none matches, no dialog is shown.
                    for (int i2 = 0; i2 < this.screen.getBubbles().size(); ++i2) {
                        BubbleActor bubbleActor = (BubbleActor)this.screen.getBubbles().get(i2);
                        if ((bubbleActor.getDefinition() != null ? bubbleActor.getDefinition() : bubbleActor.getProducer()).kind != resourceInfo2.creatureId) continue;
                        this.selectedBubble = bubbleActor;
                        // Add and Select point at the bubble. Claim points at the tower's first
                        // part, so tower must still be set.
                        Actor actor2 = resourceInfo2.action.equalsIgnoreCase("Add") || resourceInfo2.action.equalsIgnoreCase("Select") ? this.selectedBubble : (resourceInfo2.action.equalsIgnoreCase("Claim") ? this.tower.getPart(0) : null);
                        this.dialog.show(resourceInfo2.text, actor2, -1, resourceInfo2.textureRegionName);
                        break;
                    }
                } else {
                    this.dialog.show(resourceInfo2.text, null, -1, resourceInfo2.textureRegionName);
                    // A timed Text step advances itself through TextStepListener after duration.
                    if (resourceInfo2.duration != -1.0f && resourceInfo2.action.equals("Text")) {
                        this.screen.addListener(new Disposable(resourceInfo2.duration, false, new TextStepListener(this), this.screen.context.context));
                    }
                }
                // Other timed steps only dismiss the dialog after duration; Add steps with creatureId 3
                // are excluded.
                if (resourceInfo2.duration != -1.0f && !resourceInfo2.action.equals("Text") && (!resourceInfo2.action.equals("Add") || resourceInfo2.creatureId != 3)) {
                    this.screen.addListener(new Disposable(resourceInfo2.duration, false, new StepAdvanceListener(this), this.screen.context.context));
                }
                // Incremented last because the code above reads stepIndex + 1 as the upcoming
                // step.
                ++this.stepIndex;
            }
        }
    }

    @Override
    public void onFinish() {
        // dialog is null when no steps matched this level.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
