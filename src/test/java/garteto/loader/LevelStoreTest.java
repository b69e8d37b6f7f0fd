/*
 * Builds a LevelLoader over a FishGuardActivity and loads all data, then loads level 2 of pack 1
 * and checks its first wave. After removing a slot and changing the duration, it saves and reloads
 * to see the edit kept.
 */
package garteto.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.taldetor.android.fishguard.activity.FishGuardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import garteto.ac.AppListener;
import garteto.game.LoadingActivity;
import garteto.model.GroupData;
import garteto.model.ObjectSlot;

/**
 * The hub loads a level with its waves, and reads back what the editor's save wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelStoreTest {

	@Test
	public void levelLoadsAndTheSavedCopyIsReadBack() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FishGuardActivity activity = Robolectric.buildActivity(FishGuardActivity.class).get();
		activity.initialize(new AppListener() {
			public void create() {}
			public void resize(int width, int height) {}
			public void render() {}
			public void pause() {}
			public void resume() {}
			public void dispose() {}
		}, new AndroidApplicationConfiguration());
		LevelLoader hub = new LevelLoader(new LoadingActivity(activity));
		hub.loadAll();
		assertEquals(150, hub.config.defaults.startPearls);

		hub.session.selectPack(1);
		hub.loadLevel(1, 2);
		assertEquals(2, hub.level.waves.size());
		GroupData first = (GroupData) hub.level.waves.get(0);
		ObjectSlot slot = (ObjectSlot) first.slots.get(1);
		// The slot's entry is the registry's creature 9 itself, not a copy.
		assertSame(hub.creatureData.getCreature(9), slot.entry);
		assertEquals(2, slot.lane);
		assertEquals(8f, slot.time, 0f);
		assertEquals(2, hub.level.attackers.size());

		// The wave had four slots: dropping the first leaves three, and the creature-9 slot moves
		// from index 1 to 0, as the reload confirms.
		first.slots.remove(0);
		first.duration = 20f;
		hub.saveLevel();
		// Reloading the same level reads the saved copy, not the bundled file.
		hub.loadLevel(1, 2);
		first = (GroupData) hub.level.waves.get(0);
		assertEquals(3, first.slots.size());
		assertEquals(20f, first.duration, 0f);
		assertSame(hub.creatureData.getCreature(9), ((ObjectSlot) first.slots.get(0)).entry);
	}
}
