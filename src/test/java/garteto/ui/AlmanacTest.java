/*
 * Drives the almanac dialog from a live level. play() starts the game at the level and taps past
 * its intro, tapAlmanacButton finds the button by name among the stage root's actors and taps its
 * centre, and the test then reads the dialog's views by resource id. The one test walks the
 * Attackers tab, a locked and an unlocked creature's details, the Defenders tab and the close
 * button, checking that the level is paused while the dialog shows and runs again after it closes.
 */
package garteto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.taldetor.android.fishguard.activity.Launch;
import com.taldetor.android.view.CreatureItem;

import jhtosru.shr.jrt.R;

import garteto.model.BaseItem;
import garteto.model.ObjectEntry;
import garteto.scene.Actor;
import garteto.scenes.GameScreen;

/**
 * The almanac (CreatureDescDialog) opened from a level's almanac button, run in the game through
 * the start harness. In pack 1 level 3 the creatures introduced up to 1-3 have been met; later
 * ones (Knight Fish 2-1 ...) are locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AlmanacTest {

	private Launch launch;

	private GameScreen play() throws Exception {
		launch = new Launch();
		launch.openLevel(1, 3);
		launch.frames(30);
		// The tap at the screen's middle gets past the level's intro overlay.
		launch.tap(500, 300);
		launch.frames(30);
		return (GameScreen) launch.scene();
	}

	private void tapAlmanacButton(GameScreen level) throws Exception {
		// Only the root's direct children are searched; with no actor named freeBtn nothing is
		// tapped and the dialog checks after it fail.
		for (Actor a : level.getStage().getRoot().children) {
			if ("freeBtn".equals(a.name)) {
				launch.tap(a.x + a.width / 2, a.y + a.height / 2);
				return;
			}
		}
	}

	private String text(CreatureDescDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsListTheirCreaturesLockedUntilMetAndClosingResumes() throws Exception {
		GameScreen level = play();
		tapAlmanacButton(level);
		CreatureDescDialog d = (CreatureDescDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(level.paused);

		launch.click("attackerId");
		assertEquals("Attackers", text(d, R.id.leftTitle));
		ListAdapter list = ((GridView) d.findViewById(R.id.gridview)).getAdapter();
		assertEquals(launch.game().registry.creatureData.getAttackers().size(), list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			CreatureItem item = (CreatureItem) list.getView(i, null, null);
			BaseItem creature = item.getCreature();
			assertTrue(creature instanceof ObjectEntry);
			// An introPack below 1 counts as met from the start; a creature introduced at 1-4
			// (pack 1, level 4) would be locked.
			boolean met = creature.introPack < 1 || creature.introPack == 1 && creature.introLevel <= 3;
			// isActive() must be true exactly for the creatures not yet met, and the creature's
			// name is the failure message.
			assertEquals(creature.name, !met, item.isActive());
			assertEquals(!met, item.findViewById(R.id.grid_item_locked_bg).getVisibility() == View.VISIBLE);
		}
		// A locked one shows its name and image under the lock, without stats.
		CreatureItem locked = (CreatureItem) list.getView(list.getCount() - 1, null, null);
		// This relies on the last attacker in the list being one not yet met.
		locked.performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.lockCont).getVisibility());
		assertEquals(locked.getCreature().name, text(d, R.id.rightTitle));
		// An empty life text shows that a locked creature's stats are hidden.
		assertEquals("", text(d, R.id.lifeTextData));
		((CreatureItem) list.getView(0, null, null)).performClick();
		// The first one (the Sardine: life 100, speed 16, damage 20) shows its stats in words.
		assertEquals("Sardine", text(d, R.id.rightTitle));
		// The stats appear as words, not as the numbers 100, 16 and 20.
		assertEquals("Normal", text(d, R.id.lifeTextData));
		assertEquals("Medium", text(d, R.id.speedTextData));
		assertEquals("Normal", text(d, R.id.powerTextData));

		// Back leaves the creature's details before the other tab is chosen.
		launch.click("btnBack");
		launch.click("defenderId");
		assertEquals("Defenders", text(d, R.id.leftTitle));
		list = ((GridView) d.findViewById(R.id.gridview)).getAdapter();
		// The Defenders tab lists defenders and producers together in one grid.
		assertEquals(launch.game().registry.creatureData.getDefenders().size() + launch.game().registry.creatureData.getProducers().size(), list.getCount());
		// Unlike every attacker, the first entry here is not an ObjectEntry.
		assertFalse(((CreatureItem) list.getView(0, null, null)).getCreature() instanceof ObjectEntry);

		launch.click("btnCreaturesDescClose");
		assertFalse(d.isShowing());
		assertFalse(level.paused);
		// Closing must also leave the game out of its loading state.
		assertFalse(launch.game().loading);
	}
}
