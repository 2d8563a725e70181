/*
 * Plays mainApplication through GameDriver to check the in-game menu. Options must write the sound
 * settings both to SingletonContainer and to the running sound manager. Campaign and limited-tower
 * games must come back from a save with their towers, lives, wave and mode, and the exit dialog
 * must keep the game running on No and finish it on Yes. The end of each game mode must lead to
 * EndGame, and the sounds must follow the settings. storeGame writes a save straight through the
 * DataBase singleton so that a test can start near an ending.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	@Before
	public void soundOn() {
		// The sound settings live in a shared singleton, so they are reset here instead of keeping
		// whatever an earlier test left.
		SingletonContainer.getInstance().setSoundOn(true);
		SingletonContainer.getInstance().setSoundVolume(1f);
	}

	@Test
	public void optionsStoreTheSoundSettingsAndApplyThem() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		game.click(R.id.Menu1Button);
		assertTrue(game.shown(R.id.SubmenuHolder));
		game.click(R.id.Submenu1Button);
		assertTrue(game.shown(R.id.Options));
		ToggleButton toggle = game.app.findViewById(R.id.OptionsSoundButton);
		assertTrue(toggle.isChecked());
		// Bar progress 30 becomes volume 0.3 once OK is pressed, on both the stored setting and
		// the game's sound manager.
		toggle.performClick();
		((SeekBar) game.app.findViewById(R.id.OptionsSoundBar)).setProgress(30);
		game.click(R.id.OptionsOk);
		assertFalse(game.shown(R.id.Options));
		assertFalse(SingletonContainer.getInstance().isSoundOn());
		assertEquals(0.3f, SingletonContainer.getInstance().getSoundVolume(), 0.001f);
		assertFalse(game.app.sm.getSoundState());
		assertEquals(0.3f, game.app.sm.fxVolume, 0.001f);
	}

	@Test
	public void aSavedGameLoadsWithItsTowersLivesWaveAndMode() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		// The second tap on the same tower opens its upgrade panel; the first tap only selects it.
		game.build(R.id.Tower2Button, 4, 5);
		game.tapCell(1, 12);
		game.tapCell(4, 5);
		game.tapCell(4, 5);
		game.click(R.id.UpgradeLeftButton);
		Tower built = game.game().towerList[0];
		// Answering No stores nothing, so the life read back is still 0.
		save(game, false);
		assertEquals(0, savedGame().save_life);
		save(game, true);
		// A new Play screen enables Load only after the Yes save.
		assertTrue(Robolectric.buildActivity(Play.class).setup().get().findViewById(R.id.BT_Load).isEnabled());

		// A second GameDriver on the load intent rebuilds the game from the save. Mode 0 with
		// QUICK false is the campaign.
		CityDefense loaded = new GameDriver(GameDriver.load()).game();
		assertEquals(0, loaded.gameMode);
		assertFalse(loaded.wm.QUICK);
		assertEquals(0, loaded.wm.getWave());
		assertEquals(20, loaded.life);
		assertEquals(110, loaded.points); // the money that the wave started with
		assertEquals(1, loaded.numTower);
		Tower back = loaded.towerList[0];
		assertTrue(back.alive);
		// Position, kind, upgrade level and fire damage all match, so the upgraded tower is not
		// rebuilt as a base tower.
		assertEquals(built.MatI, back.MatI);
		assertEquals(built.MatJ, back.MatJ);
		assertEquals(2, back.towerKind);
		assertEquals(1, back.towerUpgrade);
		assertEquals(built.fireDamage, back.fireDamage);

		DataBase db = DataBase.getDataBase();
		db.close();
		db.save_life = 7;
		db.saveGame();
		assertEquals("a save after close reopens the database", 7, savedGame().save_life);
	}

	@Test
	public void aGameSavedAfterSellingATowerLoadsWithoutIt() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		game.build(R.id.Tower1Button, 4, 5);
		game.build(R.id.Tower1Button, 3, 5);
		// After building two towers, two taps on (4, 5) open its panel, and Sell followed by Yes
		// removes it, leaving only the tower at (3, 5).
		game.tapCell(1, 12);
		game.tapCell(4, 5);
		game.tapCell(4, 5);
		game.click(R.id.UpgradeSellTower);
		game.click(R.id.DialogLeftButton);
		assertEquals(1, game.game().numTower);
		// searchTower takes absolute board coordinates, so cell (3, 5) goes through getAbsoluteXY
		// first. The kept tower's MatI is noted for the check after loading.
		int keptX = game.game().towerList[game.game().searchTower(game.game().board.getAbsoluteXY(3, 5)[0],
				game.game().board.getAbsoluteXY(3, 5)[1])].MatI;
		save(game, true);

		CityDefense loaded = new GameDriver(GameDriver.load()).game();
		assertEquals(1, loaded.numTower);
		// Counting the alive entries would catch a sold tower that came back as an extra entry in
		// the list.
		int alive = 0;
		for (Tower tower : loaded.towerList)
			if (tower.alive)
				alive++;
		assertEquals(1, alive);
		assertEquals(keptX, loaded.towerList[0].MatI);
	}

	@Test
	public void aSavedLimitedTowersGameLoadsOnItsQuickMapWithItsLimit() throws Exception {
		// Saved right after start on map 2, before any tower is built, so after loading the HUD
		// must read 0 / 5.
		GameDriver game = new GameDriver(GameDriver.quick(2, WaveManager.FAST_LIMITED_TOWER));
		save(game, true);
		GameDriver loaded = new GameDriver(GameDriver.load());
		assertTrue(loaded.game().wm.QUICK);
		assertEquals(2, loaded.game().wm.currentMap);
		assertEquals(WaveManager.FAST_LIMITED_TOWER, loaded.game().gameMode);
		assertEquals(5, loaded.game().maxTower);
		assertEquals("0 / 5", loaded.text(R.id.HUDTower));
	}

	@Test
	public void exitAsksFirstNoPlaysOnAndYesLeaves() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		// A Back key-down sent through dispatchKeyEvent opens the confirm dialog instead of
		// leaving the game.
		game.app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.idle(1000);
		assertTrue(game.shown(R.id.Dialog));
		assertEquals("Leave this game?", game.text(R.id.DialogMessage));
		// The right button is No. The dialog closes and the game keeps running: after 100 frames
		// of 50 ms the first soldier has moved.
		game.click(R.id.DialogRightButton);
		assertFalse(game.shown(R.id.Dialog));
		assertFalse(game.app.isFinishing());
		int x = game.game().soldiers[0].coord[0];
		game.frames(100, 50);
		assertTrue(game.game().soldiers[0].coord[0] != x);

		// The menu's third submenu entry asks the same question. Its left button, Yes, finishes
		// the activity and sets toFinishGame on the drawing thread.
		game.click(R.id.Menu1Button);
		game.click(R.id.Submenu3Button);
		assertEquals("Leave this game?", game.text(R.id.DialogMessage));
		game.click(R.id.DialogLeftButton);
		assertTrue(game.app.isFinishing());
		assertTrue(game.app.drawThread.toFinishGame);
	}

	@Test
	public void theEndOfEachKindOfGameOpensEndGameAndACampaignScoresInTheRank() throws Exception {
		// A quick hard-life game on map 0 with no towers built must end in FAST_LOSE.
		Intent end = playToTheEnd(GameDriver.quick(0, WaveManager.FAST_HARD_LIFE));
		assertEquals(EndGame.FAST_LOSE, end.getIntExtra("endMessage", 0));

		// FAST_QUICK games show 01 / 10, so wave index 9 is the last wave. Loaded there with 99
		// lives, the game must reach FAST_WIN.
		storeGame(WaveManager.FAST_QUICK, 9, 99);
		end = playToTheEnd(GameDriver.load());
		assertEquals(EndGame.FAST_WIN, end.getIntExtra("endMessage", 0));

		// A campaign at wave index 0 with a single life must end in CAMPAIGN_LOSE.
		storeGame(0, 0, 1);
		end = playToTheEnd(GameDriver.load());
		assertEquals(EndGame.CAMPAIGN_LOSE, end.getIntExtra("endMessage", 0));

		// Wave index 19 is the last of the campaign's 20 waves. The driver is kept so that its
		// final money and lives can go into the expected score.
		storeGame(0, 19, 99);
		GameDriver won = new GameDriver(GameDriver.load());
		end = playToTheEnd(won);
		assertEquals(EndGame.CAMPAIGN_WIN, end.getIntExtra("endMessage", 0));
		assertEquals(1, end.getIntExtra("mapCleared", 0));
		// The expected score is 19*50 plus 5 per unit of money and 10 per life left. For example,
		// with 200 money and 99 lives it would be 950 + 1000 + 990 = 2940.
		int score = 19 * 50 + won.game().points * 5 + won.game().life * 10;
		Rank rank = Robolectric.buildActivity(Rank.class).setup().get();
		assertEquals("" + score, ((ListView) rank.findViewById(R.id.RankResult)).getAdapter().getItem(0));
		// The rank's second entry must be 950, below the winning score.
		assertEquals("" + (200 * 5 - 50), ((ListView) rank.findViewById(R.id.RankResult)).getAdapter().getItem(1));
	}

	@Test
	public void clicksShotsAndCoinsSoundAtTheSetVolumeOnlyWhileSoundIsOn() throws Exception {
		SingletonContainer.getInstance().setSoundVolume(0.5f);
		GameDriver game = new GameDriver(GameDriver.quick(0, WaveManager.FAST_RICH));
		ShadowSoundPool pool = shadowOf(game.app.sm.soundPool);
		game.build(R.id.Tower4Button, 4, 8);
		game.tapCell(1, 12);
		// The first click plays at the 0.5 volume set before the game was built.
		assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.click).get(0).leftVolume, 0.001f);
		// Frames run one at a time until the coin sound plays, up to 400 frames of 50 ms.
		for (int f = 0; f < 400 && !pool.wasResourcePlayed(R.raw.coins); f++)
			game.frames(1, 50);
		assertTrue(pool.wasResourcePlayed(R.raw.fire));
		// Tower 4's shots play the fire sound and never the cannon sound.
		assertFalse(pool.wasResourcePlayed(R.raw.cannon));
		assertTrue(pool.wasResourcePlayed(R.raw.coins));

		game.click(R.id.Menu1Button);
		game.click(R.id.Submenu1Button);
		game.app.findViewById(R.id.OptionsSoundButton).performClick();
		game.click(R.id.OptionsOk);
		// The play records are cleared after sound is turned off, so the checks below see only
		// what the second tower and 300 frames produce.
		pool.clearPlayed();
		game.build(R.id.Tower4Button, 3, 9);
		game.tapCell(1, 12);
		game.frames(300, 50);
		for (int sound : new int[] { R.raw.click, R.raw.fire, R.raw.coins })
			assertFalse(pool.wasResourcePlayed(sound));
	}

	/**
	 * yes presses the dialog's left button and no presses the right one.
	 */
	private static void save(GameDriver game, boolean yes) {
		game.click(R.id.Menu1Button);
		game.click(R.id.Submenu2Button);
		assertEquals("Save the game?", game.text(R.id.DialogMessage));
		game.click(yes ? R.id.DialogLeftButton : R.id.DialogRightButton);
	}

	/**
	 * Opens, reads and closes the database, leaving the saved fields on the shared DataBase
	 * instance for the caller to read.
	 */
	private static DataBase savedGame() {
		DataBase db = DataBase.getDataBase();
		db.open(RuntimeEnvironment.getApplication());
		db.loadSavedGame(null);
		db.close();
		return db;
	}

	/** A saved game as a save from the game menu leaves it, with 200 money and no tower. */
	private static void storeGame(int type, int wave, int life) {
		DataBase db = DataBase.getDataBase();
		db.open(RuntimeEnvironment.getApplication());
		db.save_type = type;
		db.save_map = 0;
		db.save_wave = wave;
		db.save_life = life;
		db.save_points = 200;
		db.save_numtower = 0;
		db.save_minsoldier = 1;
		db.save_chancevalue = new int[15];
		db.save_chancevalue[0] = 100;
		db.saveGame();
		db.close();
	}

	private static Intent playToTheEnd(Intent intent) throws InterruptedException {
		return playToTheEnd(new GameDriver(intent));
	}

	/**
	 * 3000 frames of 50 ms give up to 150 seconds of clock for the game to end. The activity must
	 * then be finishing, and the next activity it started must be EndGame.
	 */
	private static Intent playToTheEnd(GameDriver game) {
		game.frames(3000, 50);
		assertTrue(game.app.isFinishing());
		Intent end = shadowOf(game.app).getNextStartedActivity();
		assertEquals(EndGame.class.getName(), end.getComponent().getClassName());
		return end;
	}
}
