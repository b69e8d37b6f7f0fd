package garteto.screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.taldetor.android.fishguard.activity.Launch;
import garteto.ac.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TmpPacksDebugTest {
	@Test
	public void debug() throws Exception {
		Launch h = new Launch();
		h.start();
		h.frames(100);
		h.game().registry.session.prefs.setLevel(1, 2);
		h.game().showScene(4);
		for (int i = 0; i < 200; i++) {
			h.frames(1);
			if (h.scene() instanceof garteto.scenes.IntroScreen) {
				PackageSelectScreen s = (PackageSelectScreen) h.stage();
				garteto.actor.PackItem p = (garteto.actor.PackItem) s.packageButtons.get(1);
				System.out.println("DBG " + i + " group " + s.scrollGroup.x + " hl " + p.isHighlighted() + " sel " + s.selectedIndex + " tweens " + h.game().tweenManager.containsTarget(s.scrollGroup));
			}
		}
	}
}
