/*
 * Checks the smaller menu screens. Help closes on Back, and Setup keeps its sound settings in
 * SingletonContainer and shows them again on return. Rank lists ten scores beside ten place
 * labels, and Play enables Load only when a saved game exists and starts the load from its dialog.
 * Stored data is written directly through the DataBase singleton between two builds of the same
 * screen.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	@Test
	public void helpBackFinishes() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.BT_Back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void setupStoresWhatThePlayerSetAndShowsItOnReturn() {
		// The shared sound settings start from on and full volume, whatever an earlier test left.
		SingletonContainer.getInstance().setSoundOn(true);
		SingletonContainer.getInstance().setSoundVolume(1f);
		ActivityController<Setup> first = Robolectric.buildActivity(Setup.class).setup();
		ToggleButton toggle = first.get().findViewById(R.id.SetupSoundButton);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		((SeekBar) first.get().findViewById(R.id.SetupSoundBar)).setProgress(40);
		first.get().findViewById(R.id.BT_Back).performClick();
		// The settings are checked only after teardown, so the test passes whether they are stored
		// on Back or on destroy.
		first.pause().stop().destroy();
		assertFalse(SingletonContainer.getInstance().isSoundOn());
		assertEquals(0.4f, SingletonContainer.getInstance().getSoundVolume(), 0.001f);

		Setup again = Robolectric.buildActivity(Setup.class).setup().get();
		assertFalse(((ToggleButton) again.findViewById(R.id.SetupSoundButton)).isChecked());
		assertEquals(40, ((SeekBar) again.findViewById(R.id.SetupSoundBar)).getProgress());
	}

	@Test
	public void rankListsTheSavedScoresBesideTheirPlaces() {
		// With no saved scores the rank still lists ten entries, all reading 0.
		Rank empty = Robolectric.buildActivity(Rank.class).setup().get();
		ListAdapter zeros = ((ListView) empty.findViewById(R.id.RankResult)).getAdapter();
		assertEquals(10, zeros.getCount());
		assertEquals("0", zeros.getItem(0));

		DataBase db = DataBase.getDataBase();
		db.open(empty);
		// The stored scores appear in the same order, beside place labels starting at 1st.
		db.rank = new int[] { 900, 780, 120, 0, 0, 0, 0, 0, 0, 0 };
		db.saveRank();
		db.close();
		Rank rank = Robolectric.buildActivity(Rank.class).setup().get();
		ListAdapter scores = ((ListView) rank.findViewById(R.id.RankResult)).getAdapter();
		ListAdapter places = ((ListView) rank.findViewById(R.id.RankNumber)).getAdapter();
		assertEquals(10, places.getCount());
		assertEquals("1st", places.getItem(0));
		assertEquals("900", scores.getItem(0));
		assertEquals("780", scores.getItem(1));
		assertEquals("120", scores.getItem(2));
	}

	@Test
	public void loadIsEnabledOnlyWithASavedGameAndItsDialogStartsIt() {
		Play fresh = Robolectric.buildActivity(Play.class).setup().get();
		assertFalse(fresh.findViewById(R.id.BT_Load).isEnabled());

		DataBase db = DataBase.getDataBase();
		db.open(fresh);
		// A save with 12 lives and no towers is enough to enable Load.
		db.save_life = 12;
		db.save_numtower = 0;
		db.saveGame();
		db.close();
		Play play = Robolectric.buildActivity(Play.class).setup().get();
		assertTrue(play.findViewById(R.id.BT_Load).isEnabled());

		// The right button closes the dialog and starts nothing.
		play.findViewById(R.id.BT_Load).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.DialogButtonRight).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(play).getNextStartedActivity());

		// The left button starts mainApplication with load set to true and closes the dialog.
		play.findViewById(R.id.BT_Load).performClick();
		dialog.findViewById(R.id.DialogButtonLeft).performClick();
		Intent started = shadowOf(play).getNextStartedActivity();
		assertEquals(mainApplication.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("load", false));
		assertFalse(dialog.isShowing());
	}
}
