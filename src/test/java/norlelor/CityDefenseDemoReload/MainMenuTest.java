/*
 * Clicks each Main menu button in turn and checks the activity it starts, with Main itself never
 * finishing. The last button starts a view intent on a market search URI.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsScreenAndTheMenuStays() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		int[] buttons = { R.id.BT_Play, R.id.BT_Rank, R.id.BT_Help, R.id.BT_Setup, R.id.BT_Credits };
		Class<?>[] screens = { Play.class, Rank.class, Help.class, Setup.class, Credits.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertFalse(main.isFinishing());
		}
		// This button opens a store search instead of one of the app's own screens.
		main.findViewById(R.id.BT_MoreGames).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:\"Example Games\"", market.getDataString());
	}
}
