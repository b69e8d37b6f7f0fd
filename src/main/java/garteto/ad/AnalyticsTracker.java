/*
 * Turns tutorial and gameplay action keys into analytics events by deriving a label, an action
 * name and a category from the key, the actor and the session's current pack and level. It
 * implements TutorialListener, so onAction receives a key, the screen and an optional actor. The
 * Step keys it handles have the form that TutorialSequence builds when a step completes.
 */
package garteto.ad;

import com.taldetor.android.fishguard.activity.FishGuardActivity;

import java.util.ArrayList;

import garteto.actor.BubbleActor;
import garteto.scene.Actor;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;

public class AnalyticsTracker
implements TutorialListener {
    private final String trackingId = "YOUR_API_KEY";
    private final String playLabel = "Play";
    private final String winLabel = "Win";
    private final String looseLabel = "Loose";
    private final String reloadLabel = "Reload";
    private final String gameplayLabel = "Gameplay";
    private final String tutorialLabel = "Tutorial";
    private final String placeDefenderLabel = "Place defender";
    private final String tutorialCompleteLabel = "Tutorial Complete";
    private final String firstStageCompleteLabel = "First Stage Complete";
    private final String levelKey = "level";
    private int trackingVersion = 1;
    private String versionKey = "app_version";
    private int abTestValue = 2;
    private int abTestCount = 2;
    private String abTestLabelKey = "ab_test_label";
    private FishGuardActivity activity;

    public AnalyticsTracker(FishGuardActivity activity, long timeStep) {
        this.activity = activity;
    }

    @Override
    public void onAction(String action, BaseEditorScreen baseScreen, Actor actor) {
        // The branch matched below sets these values; a key that matches no branch leaves both
        // label and category null.
        String label = null;
        String category = null;
        int level = baseScreen.context.context.registry.session.getLevel();
        int pack = baseScreen.context.context.registry.session.getPack();
        int offset = (int)baseScreen.offset;
        // Win, Loose and reload share one label format: the pack, a hyphen, then the level, so
        // pack 2 and level 5 give 2-5. The key reload is renamed Reload.
        if (action.equals("Win")) {
            label = String.valueOf(pack) + "-" + level;
            action = "Win";
            category = "Gameplay";
        } else if (action.equals("Loose")) {
            label = String.valueOf(pack) + "-" + level;
            action = "Loose";
            category = "Gameplay";
        } else if (action.equals("reload")) {
            label = String.valueOf(pack) + "-" + level;
            action = "Reload";
            category = "Gameplay";
        } else if (action.equals("Init")) {
            label = String.valueOf(pack) + "-" + level;
            action = "Play";
            category = "Gameplay";
            if (baseScreen instanceof DefenderScreen) {
                for (BubbleActor bubbleActor : (ArrayList<BubbleActor>)((DefenderScreen)baseScreen).getBubbles()) {
                    String name = (bubbleActor.getDefinition() != null ? bubbleActor.getDefinition() : bubbleActor.getProducer()).name;
                }
            }
        } else if (action.equals("Add")) {
            // Placements are tracked only in pack 1, only up to level 7, and only for
            // CreatureLayer actors. The action becomes the name from the layer data, and the
            // category is Place defender.
            if (pack == 1 && level <= 7 && actor instanceof CreatureLayer) {
                action = ((CreatureLayer)actor).getLayerData().name;
                label = String.valueOf(pack) + "-" + level;
                category = "Place defender";
            }
        } else if (action.startsWith("Step")) {
            label = String.valueOf(pack) + "-" + level;
            category = "Tutorial";
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
