/*
 * Checks that GamePreferences keeps the last level set for a pack but does not lower its max
 * level, and that a second instance on the same application reads the same max back.
 */
package garteto.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

    @Test
    public void earlierLevelKeepsTheMaxLevel() {
        GamePreferences prefs = new GamePreferences(RuntimeEnvironment.getApplication());
        prefs.setLevel(2, 5);
        prefs.setLevel(2, 3);
        assertEquals(3, prefs.getLevel(2));
        assertEquals(5, prefs.getMaxLevel(2));
        assertEquals(5, new GamePreferences(RuntimeEnvironment.getApplication()).getMaxLevel(2));
    }
}
