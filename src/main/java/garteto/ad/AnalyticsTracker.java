package garteto.ad;

import com.taldetor.android.fishguard.activity.FishGuardActivity;

import java.util.ArrayList;

import garteto.actor.BubbleActor;
import garteto.scene.Actor;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;

/**
 * Maps game actions to an analytics action, label and category.
 */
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

    public AnalyticsTracker(FishGuardActivity fishGuardActivity, long l2) {
        this.activity = fishGuardActivity;
    }

    @Override
    public void onAction(String string, BaseEditorScreen baseScreen, Actor actor) {
        String string2 = null;
        String string3 = null;
        // The label is world-level, so world 2, level 5 gives "2-5".
        int n2 = baseScreen.context.context.registry.session.getLevel();
        int n3 = baseScreen.context.context.registry.session.getPack();
        int n4 = (int)baseScreen.offset;
        // Win and Loose keep their key as the action under the Gameplay category.
        if (string.equals("Win")) {
            string2 = String.valueOf(n3) + "-" + n2;
            string = "Win";
            string3 = "Gameplay";
        } else if (string.equals("Loose")) {
            string2 = String.valueOf(n3) + "-" + n2;
            string = "Loose";
            string3 = "Gameplay";
        } else if (string.equals("reload")) {
            string2 = String.valueOf(n3) + "-" + n2;
            string = "Reload";
            string3 = "Gameplay";
        } else if (string.equals("Init")) {
            string2 = String.valueOf(n3) + "-" + n2;
            string = "Play";
            string3 = "Gameplay";
            if (baseScreen instanceof DefenderScreen) {
                for (BubbleActor bubbleActor : (ArrayList<BubbleActor>)((DefenderScreen)baseScreen).getBubbles()) {
                    String string4 = (bubbleActor.getDefinition() != null ? bubbleActor.getDefinition() : bubbleActor.getProducer()).name;
                }
            }
        } else if (string.equals("Add")) {
            // Placement is tracked only in world 1 up to level 7, and only for CreatureLayer
            // actors. The action becomes the layer's name.
            if (n3 == 1 && n2 <= 7 && actor instanceof CreatureLayer) {
                string = ((CreatureLayer)actor).getLayerData().name;
                string2 = String.valueOf(n3) + "-" + n2;
                string3 = "Place defender";
            }
        } else if (string.startsWith("Step")) {
            string2 = String.valueOf(n3) + "-" + n2;
            string3 = "Tutorial";
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
