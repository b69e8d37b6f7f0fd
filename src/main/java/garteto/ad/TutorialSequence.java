/*
 * Drives a level's tutorial as a list of steps. It shows each step's text in a dialog and advances
 * only when a reported action fits the step now shown. Actions reach onAction both from the game
 * and from three timer listeners, which read the package fields screen, dialog and tower. Each
 * accepted action sends a Step notification and may swap the music. It then either ends the
 * tutorial or shows the next step and schedules its timers, and only after that increments
 * stepIndex.
 */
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

public class TutorialSequence
implements TutorialListener {
    /**
     * False when no step matches the level, or after the last step completes; onAction then
     * ignores every key.
     */
    private boolean active = false;
    DefenderScreen screen;
    private List steps;
    /**
     * Index of the step now shown; it stays -1 until the first accepted action shows step 0.
     */
    private int stepIndex;
    DialogPanel dialog;
    /**
     * The bubble the dialog last pointed at for a step with a creatureId.
     */
    private BubbleActor selectedBubble;
    /**
     * Kills still needed to finish a Complete_wave step. It starts at the slot count of the first
     * wave and is only decremented, never reset.
     */
    private int remainingAttackers;
    /**
     * Set by an accepted Add of a Tower and cleared by an accepted Claim; the dialog of a Claim
     * step points at this tower's first part.
     */
    Tower tower;

    public TutorialSequence(DefenderScreen defenderScreen) {
        this.screen = defenderScreen;
        this.steps = new ArrayList();
        int pack = this.screen.context.context.registry.session.getPack();
        int level = this.screen.context.context.registry.session.getLevel();
        // keep only the steps that belong to the current level
        for (ResourceInfo step : (List<ResourceInfo>)this.screen.context.context.registry.creatureData.gameConfig.tutorialSteps) {
            // A step belongs here when its level equals the level and its pack equals the world.
            if (step.level != level || step.pack != pack) continue;
            this.steps.add(step);
        }
        // With no matching steps the tutorial stays inactive and dialog stays null; onFinish
        // checks for that null.
        if (this.steps.size() > 0) {
            this.active = true;
            this.stepIndex = -1;
            this.dialog = new DialogPanel(this.screen);
            this.dialog.touchable = false;
            // Only the first wave is counted: a first wave with 4 slots needs 4 qualifying kills.
            this.remainingAttackers = ((GroupData)this.screen.context.context.registry.level.waves.get(0)).slots.size();
        }
    }

    @Override
    public void onAction(String key, BaseEditorScreen baseScreen, Actor actor) {
        boolean accepted = false;
        if (!this.active) {
            return;
        }
        // Add, Claim, Select and Kill_attacker read the step at stepIndex, so an accepted action
        // such as Init must already have moved stepIndex off -1.
        if (key.equals("Add")) {
            ResourceInfo step = (ResourceInfo)this.steps.get(this.stepIndex);
            if (actor instanceof CreatureLayer && ((CreatureLayer)actor).getLayerData().kind == step.creatureId) {
                // A -1 bound means any position; otherwise the layer's order and index must equal
                // cellX and cellY.
                if (step.cellX == -1 || step.cellY == -1 || ((CreatureLayer)actor).getColumn() == step.cellX && ((CreatureLayer)actor).getLane() == step.cellY) {
                    accepted = true;
                }
            }
            // A matching Tower is kept, and after the step's duration OysterOpenListener opens it and
            // reports Open_Oyster.
            if (accepted && actor != null && actor instanceof Tower && key.equals("Add")) {
                this.tower = (Tower)actor;
                this.screen.addListener(new Disposable(((ResourceInfo)this.steps.get(this.stepIndex)).duration, false, new OysterOpenListener(this), this.screen.context.context));
            }
        } else if (key.equals("Claim")) {
            ResourceInfo step = (ResourceInfo)this.steps.get(this.stepIndex);
            // Claim also needs the step's action to be "Claim" and the layer id to equal creatureId.
            if (actor instanceof CreatureLayer && step.action.equals(key) && ((CreatureLayer)actor).getLayerData().kind == step.creatureId) {
                accepted = true;
            }
            if (accepted && this.tower != null) {
                this.tower = null;
            }
        } else if (key.equals("Init")) {
            // Init, Open_Oyster and Text advance the tutorial whatever the current step is, as
            // long as the tutorial is active.
            accepted = true;
        } else if (key.equals("Open_Oyster")) {
            accepted = true;
        } else if (key.equals("Text")) {
            accepted = true;
        } else if (key.equals("Select")) {
            // A bubble that has a producer is matched by the producer's kind; otherwise it is
            // matched by its definition's kind.
            ResourceInfo step = (ResourceInfo)this.steps.get(this.stepIndex);
            if (step.action.equals("Select") && actor instanceof BubbleActor) {
                BubbleActor bubbleActor = (BubbleActor)actor;
                if (bubbleActor.getProducer() != null) {
                    if (bubbleActor.getProducer().kind == step.creatureId) {
                        accepted = true;
                    }
                } else if (bubbleActor.getDefinition() != null && bubbleActor.getDefinition().kind == step.creatureId) {
                    accepted = true;
                }
            }
        } else if (key.equals("Kill_attacker")) {
            // Only ShieldedFish at level 0 count, and only while the current step is
            // Complete_wave. With 3 first-wave slots, the third such kill is accepted.
            ResourceInfo step = (ResourceInfo)this.steps.get(this.stepIndex);
            if (step.action.equals("Complete_wave") && actor instanceof ShieldedFish && ((ShieldedFish)actor).getLevel() == 0) {
                --this.remainingAttackers;
                if (this.remainingAttackers <= 0) {
                    accepted = true;
                }
            }
        }
        if (accepted) {
            // Step numbers are one-based: finishing step index 0 sends Step1, which matches the
            // Step prefix that AnalyticsTracker checks.
            if (this.stepIndex > -1) {
                baseScreen.context.context.notifyListeners("Step" + (this.stepIndex + 1), baseScreen, null);
                // switch from menu music to game music after these tutorial steps
                if (this.stepIndex == 1 && baseScreen.context.context.registry.session.getLevel() == 1 && baseScreen.context.context.registry.session.getPack() == 1 || this.stepIndex == 3 && baseScreen.context.context.registry.session.getLevel() == 2 && baseScreen.context.context.registry.session.getPack() == 1) {
                    baseScreen.context.context.registry.assets.getMusic("menuMusic").stop();
                    baseScreen.context.context.registry.assets.releaseMusic("menuMusic");
                    if (baseScreen.context.context.registry.session.prefs.isMusicOn()) {
                        PausableScreen gameMusic = baseScreen.context.context.registry.assets.getMusic("gameMusic");
                        gameMusic.setLooping(true);
                        gameMusic.play();
                    }
                }
            }
            // After the last step, for example index 4 of 5 steps, the tutorial becomes inactive
            // and hides the dialog.
            if (this.stepIndex + 1 >= this.steps.size()) {
                this.active = false;
                this.dialog.dismiss();
            } else {
                ResourceInfo step = (ResourceInfo)this.steps.get(this.stepIndex + 1);
                // A step with a target cell shows its text without pointing at any actor.
                if (step.cellX != -1 && step.cellY != -1) {
                    this.dialog.show(step.text, null, -1, step.textureRegionName);
                } else if (step.creatureId != -1) {
                    // Points at the first bubble whose definition id, or producer id when it has
                    // no definition, equals creatureId. If none matches, no dialog is shown.
                    for (int i = 0; i < this.screen.getBubbles().size(); ++i) {
                        BubbleActor bubbleActor = (BubbleActor)this.screen.getBubbles().get(i);
                        if ((bubbleActor.getDefinition() != null ? bubbleActor.getDefinition() : bubbleActor.getProducer()).kind != step.creatureId) continue;
                        this.selectedBubble = bubbleActor;
                        // Add and Select point at the bubble, while Claim points at the stored
                        // tower's first part, which needs tower to have been set by an earlier
                        // Add. Any other action points at nothing.
                        Actor target = step.action.equalsIgnoreCase("Add") || step.action.equalsIgnoreCase("Select") ? this.selectedBubble : (step.action.equalsIgnoreCase("Claim") ? this.tower.getPart(0) : null);
                        this.dialog.show(step.text, target, -1, step.textureRegionName);
                        break;
                    }
                } else {
                    this.dialog.show(step.text, null, -1, step.textureRegionName);
                    // A timed Text step advances itself through TextStepListener after duration.
                    if (step.duration != -1.0f && step.action.equals("Text")) {
                        this.screen.addListener(new Disposable(step.duration, false, new TextStepListener(this), this.screen.context.context));
                    }
                }
                // Other timed steps only dismiss the dialog after duration; Add steps with creatureId 3
                // are excluded.
                if (step.duration != -1.0f && !step.action.equals("Text") && (!step.action.equals("Add") || step.creatureId != 3)) {
                    this.screen.addListener(new Disposable(step.duration, false, new StepAdvanceListener(this), this.screen.context.context));
                }
                // Incremented only after the next step is shown and its timers are added; from
                // here on, actions are checked against that step.
                ++this.stepIndex;
            }
        }
    }

    @Override
    public void onFinish() {
        // Only hides the dialog; active and stepIndex keep their values.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
