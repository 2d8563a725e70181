/*
 * Checks the screens around a game. CampaignGame lists one map more than the stored progress; in
 * this build it starts only map one and shows the demo dialog for the others. FastGame sends the
 * chosen map row and mode to mainApplication, and the map-pack rows get the demo dialog. EndGame
 * stores campaign progress and never lowers it. Progress is written directly through the DataBase
 * singleton between the activity builds.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameSetupScreensTest {

	@Test
	public void campaignPickerStartsMapOneAndKeepsTheOthersForTheFullVersion() {
		CampaignGame picker = Robolectric.buildActivity(CampaignGame.class).setup().get();
		Spinner maps = picker.findViewById(R.id.CampaignMapSpinner);
		assertEquals(1, maps.getCount());
		picker.findViewById(R.id.CampaignStart).performClick();
		Intent started = shadowOf(picker).getNextStartedActivity();
		assertEquals(mainApplication.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("start", -1));
		assertEquals(0, started.getIntExtra("fastGameType", -1));

		// With progress 1 the spinner offers two maps. Choosing the second shows its text, but
		// Start opens the demo dialog instead of a game.
		storeProgress(picker, 1);
		picker = Robolectric.buildActivity(CampaignGame.class).setup().get();
		maps = picker.findViewById(R.id.CampaignMapSpinner);
		assertEquals(2, maps.getCount());
		maps.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		String[] texts = picker.getResources().getStringArray(R.array.campaing_text);
		assertEquals(texts[1], ((TextView) picker.findViewById(R.id.CampaignMapText)).getText().toString());
		assertEquals("the map name is dark on the spinner's face", Color.BLACK, ((TextView) maps.getSelectedView()).getCurrentTextColor());
		picker.findViewById(R.id.CampaignStart).performClick();
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertDemoDialogClosesWithOk(picker);
	}

	@Test
	public void quickSetupSendsTheChosenMapAndModeAndKeepsMapPacksForTheFullVersion() {
		FastGame setup = Robolectric.buildActivity(FastGame.class).setup().get();
		LinearLayout rows = setup.findViewById(R.id.FastMapLinear);
		// Eleven map rows: the clicked row turns red and the others stay white.
		assertEquals(11, rows.getChildCount());
		rows.getChildAt(2).performClick();
		assertEquals(Color.RED, ((TextView) rows.getChildAt(2)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) rows.getChildAt(0)).getCurrentTextColor());
		((Spinner) setup.findViewById(R.id.FastModeSpinner)).setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		String tip = setup.getResources().getStringArray(R.array.mode_tip)[5];
		TextSwitcher tips = setup.findViewById(R.id.FastModeTip);
		assertEquals(tip, ((TextView) tips.getCurrentView()).getText().toString());

		setup.findViewById(R.id.FastStart).performClick();
		Intent started = shadowOf(setup).getNextStartedActivity();
		assertEquals(mainApplication.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("fastGame", false));
		assertEquals(2, started.getIntExtra("currentMap", -1));
		assertEquals(6, started.getIntExtra("fastGameType", -1));
		// A valid start finishes the setup screen; the map-pack case below does not.
		assertTrue(setup.isFinishing());

		FastGame packs = Robolectric.buildActivity(FastGame.class).setup().get();
		((LinearLayout) packs.findViewById(R.id.FastMapLinear)).getChildAt(6).performClick();
		packs.findViewById(R.id.FastStart).performClick();
		assertNull(shadowOf(packs).getNextStartedActivity());
		assertFalse(packs.isFinishing());
		assertDemoDialogClosesWithOk(packs);
	}

	@Test
	public void campaignWinStoresProgressAndALowerMapDoesNotLowerIt() {
		// An end with mapCleared 1 raises the progress; tapping the background closes EndGame, and
		// CampaignGame then lists two maps.
		EndGame end = endGame(1, 1);
		end.findViewById(R.id.EndGameBackground).performClick();
		assertTrue(end.isFinishing());
		assertEquals(2, ((Spinner) Robolectric.buildActivity(CampaignGame.class).setup().get()
				.findViewById(R.id.CampaignMapSpinner)).getCount());

		// With progress 3 stored, an end that clears map 2 leaves the progress at 3.
		storeProgress(end, 3);
		endGame(1, 2);
		DataBase db = DataBase.getDataBase();
		db.open(end);
		db.loadProgress(null);
		db.close();
		assertEquals(3, db.game_progress);
	}

	private static EndGame endGame(int endMessage, int mapCleared) {
		Intent intent = new Intent().putExtra("endMessage", endMessage).putExtra("mapCleared", mapCleared);
		return Robolectric.buildActivity(EndGame.class, intent).setup().get();
	}

	private static void storeProgress(Activity activity, int progress) {
		DataBase db = DataBase.getDataBase();
		db.open(activity);
		db.game_progress = progress;
		db.saveProgress();
		db.close();
	}

	/**
	 * Takes the latest dialog and checks that it shows the demo title and that its center button
	 * closes it.
	 */
	private static void assertDemoDialogClosesWithOk(Activity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.demo_dialog_title),
				((TextView) dialog.findViewById(R.id.DialogTitle)).getText().toString());
		dialog.findViewById(R.id.DialogButtonCenter).performClick();
		assertFalse(dialog.isShowing());
	}
}
