/*
 * Drives the running game screen through GameDriver. It checks the HUD at the start of each mode
 * and the wake lock following the activity into and out of the foreground. It also checks the
 * drawing thread on a surface with no canvas, mirrored river tiles and a message sent before
 * loading is done. The rest follows money through building, limits, upgrades and sales, then waves
 * with shots and lost lives, and pause. The money figures trace from a campaign start of 110, a
 * Tower 1 price of 30 and a limited-tower start of 350.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	@Test
	public void campaignAndQuickGameLoadToTheirHudMenuAndFirstWaveMessage() throws Exception {
		GameDriver campaign = new GameDriver(GameDriver.campaign());
		assertTrue(campaign.shown(R.id.GameHud));
		int[] board = new int[2];
		campaign.app.findViewById(R.id.canvasView).getLocationInWindow(board);
		assertEquals("the board starts at the top of the window, under no title bar", 0, board[1]);
		assertTrue(campaign.shown(R.id.MenuHolder));
		assertEquals("20", campaign.text(R.id.HUDLife));
		assertEquals("110", campaign.text(R.id.HUDMoney));
		// The campaign shows its tower count with two digits (00 / 15); the limited-tower mode
		// does not (0 / 5).
		assertEquals("00 / 15", campaign.text(R.id.HUDTower));
		// The wave shows as wave index + 1, so index 0 reads 01. The campaign has 20 waves and
		// FAST_QUICK has 10.
		assertEquals("01 / 20", campaign.text(R.id.HUDWave));
		assertTrue(campaign.shown(R.id.TextMessage));
		assertEquals("Wave 1 is coming", campaign.text(R.id.TextMessage));

		GameDriver limited = new GameDriver(GameDriver.quick(1, WaveManager.FAST_LIMITED_TOWER));
		assertEquals("20", limited.text(R.id.HUDLife));
		assertEquals("350", limited.text(R.id.HUDMoney));
		assertEquals("0 / 5", limited.text(R.id.HUDTower));
		assertEquals("01 / 20", limited.text(R.id.HUDWave));
		assertEquals("01 / 10", new GameDriver(GameDriver.quick(0, WaveManager.FAST_QUICK)).text(R.id.HUDWave));
	}

	@Test
	public void theScreenIsKeptOnOnlyWhileTheGameIsInFront() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		// The latest wake lock is the game's own. Pause and stop release it, and restart and
		// resume take it again.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		game.controller.pause().stop();
		assertFalse(lock.isHeld());
		game.controller.restart().resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void theDrawingThreadWaitsOutASurfaceWithNoCanvasYet() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		CanvasViewer board = game.app.findViewById(R.id.canvasView);
		// Robolectric's surface hands out no canvas, as a surface not yet ready does.
		board.surfaceCreated(board.getHolder());
		// 300 ms gives the drawing thread time to loop on a surface that hands out no canvas. It
		// must still be alive afterwards, and then the surface is destroyed.
		Thread.sleep(300);
		assertTrue(board.getThread().isAlive());
		board.surfaceDestroyed(board.getHolder());
	}

	@Test
	public void mirroredRiverFramesAreDrawnAnewEachFrame() throws Exception {
		Board board = new GameDriver(GameDriver.quick(0, WaveManager.FAST_QUICK)).game().getBoard();
		int mirroredFrames = 0;
		// Cells 0..10 by 0..15 are scanned; a negative type inside the river animation range marks
		// a mirrored frame.
		for (int i = 0; i <= 10; i++)
			for (int j = 0; j <= 15; j++)
				if (-board.getType(i, j) >= Board.BOARD_RIVER_ANIMA1 && -board.getType(i, j) <= Board.BOARD_RIVER_ANIMB4)
					mirroredFrames++;
		assertTrue(mirroredFrames > 0);
		int[] mirrored = new int[1];
		// Each concat call on this canvas is counted as one mirrored tile drawn.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void concat(Matrix matrix) {
				mirrored[0]++;
				super.concat(matrix);
			}
		};
		// animate runs before draw, so the count must match every mirrored tile in this frame, not
		// only in the first one drawn.
		board.animate();
		board.draw(canvas);
		assertEquals(mirroredFrames, mirrored[0]);
	}

	@Test
	public void aMessageSentBeforeLoadingIsDoneShowsOnceItIs() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		// With loadDone cleared, the NO_MONEY message sent now must still show once loadDone is
		// set again and the looper runs.
		game.app.loadDone = false;
		game.app.handler.obtainMessage(CustomHandler.SHOW_MESSAGE, mainApplication.message.NO_MONEY).sendToTarget();
		game.idle(600);
		game.app.loadDone = true;
		game.idle(600);
		assertEquals("Not enough money", game.text(R.id.TextMessage));
	}

	@Test
	public void buildingATowerOnAFreeCellTakesItsPrice() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		game.click(R.id.Menu3Button);
		assertTrue(game.shown(R.id.Tower1Button));
		game.click(R.id.Tower1Button);
		assertTrue(game.shown(R.id.CancelButton));
		// The tap on a free cell asks for confirmation before anything is built.
		game.tapCell(4, 5);
		assertTrue(game.shown(R.id.Dialog));
		assertEquals("Build the tower here?", game.text(R.id.DialogMessage));
		game.click(R.id.DialogLeftButton);
		assertEquals(1, game.game().numTower);
		assertEquals("01 / 15", game.text(R.id.HUDTower));
		// Tower 1 costs 30, so 110 - 30 = 80.
		assertEquals("80", game.text(R.id.HUDMoney));

		game.click(R.id.Tower1Button);
		game.tapCell(3, 3);
		game.click(R.id.DialogLeftButton);
		// After the second build, towerList is ordered by MatJ from highest to lowest, the order
		// QuickSort gives for drawing.
		Tower[] towers = game.game().towerList;
		for (int k = 1; k < towers.length; k++)
			assertTrue("nearer towers sort first", towers[k - 1].MatJ >= towers[k].MatJ);

		// The 50 left is too little for Tower 5, so a message shows and the map does not become
		// editable.
		game.click(R.id.Tower5Button);
		assertEquals("Not enough money", game.text(R.id.TextMessage));
		assertFalse(game.game().getMapEditable());

		// An affordable tower makes the map editable; Cancel ends that, hides itself and builds
		// nothing.
		game.click(R.id.Tower1Button);
		assertTrue(game.game().getMapEditable());
		game.click(R.id.CancelButton);
		assertFalse(game.game().getMapEditable());
		assertFalse(game.shown(R.id.CancelButton));
		assertEquals(2, game.game().numTower);
	}

	@Test
	public void noTowerIsBuiltPastTheLimit() throws Exception {
		// Limited-tower map 0 starts with 350, and five Tower 1 builds at 30 each leave 200.
		GameDriver game = new GameDriver(GameDriver.quick(0, WaveManager.FAST_LIMITED_TOWER));
		int[][] cells = { { 4, 8 }, { 3, 9 }, { 5, 10 }, { 4, 9 }, { 2, 10 } };
		for (int[] cell : cells)
			game.build(R.id.Tower1Button, cell[0], cell[1]);
		assertEquals("5 / 5", game.text(R.id.HUDTower));
		game.click(R.id.Tower1Button);
		// A sixth tower is refused with a message, the map stays uneditable and no money is taken.
		assertEquals("No more towers can be built", game.text(R.id.TextMessage));
		assertFalse(game.game().getMapEditable());
		assertEquals(200, game.game().points);
	}

	@Test
	public void aTowerTappedTwiceUpgradesAndSellsForHalfItsCost() throws Exception {
		GameDriver game = new GameDriver(GameDriver.campaign());
		game.build(R.id.Tower1Button, 4, 5);
		// The two builds leave 110 - 30 - 45 = 35.
		game.build(R.id.Tower2Button, 3, 5);
		game.tapCell(1, 12);
		assertEquals(35, game.game().points);

		// The first tap selects the tower and draws its range circle; the second opens the upgrade
		// panel and the circle is no longer drawn.
		game.tapCell(4, 5);
		assertFalse(game.shown(R.id.UpgradeTower));
		assertTrue(game.frameDrawsCircle());
		game.tapCell(4, 5);
		assertTrue(game.shown(R.id.UpgradeTower));
		assertFalse("no range circle under the upgrade panel", game.frameDrawsCircle());
		assertEquals("Force: 35", game.text(R.id.UpgradeTower_CurrentForce));
		assertEquals("Force: 45", game.text(R.id.UpgradeTower_NextForce));
		assertEquals("Price: 20", game.text(R.id.UpgradeTower_NextPrice));
		// The upgrade costs 20 (35 - 20 = 15) and raises force from 35 to 45.
		game.click(R.id.UpgradeLeftButton);
		assertFalse(game.shown(R.id.UpgradeTower));
		assertEquals("15", game.text(R.id.HUDMoney));

		game.tapCell(4, 5);
		game.tapCell(4, 5);
		assertEquals("Force: 45", game.text(R.id.UpgradeTower_CurrentForce));
		assertEquals("Price: 30", game.text(R.id.UpgradeTower_NextPrice));
		// The next upgrade costs 30 against 15 in hand, so it is refused and no money is taken.
		game.click(R.id.UpgradeLeftButton);
		assertEquals("Not enough money", game.text(R.id.TextMessage));
		assertEquals(15, game.game().points);

		// The sale pays half of the 30 build plus the 20 upgrade, which is 25, and 15 + 25 = 40.
		game.click(R.id.UpgradeSellTower);
		assertEquals("Sell this tower for 25", game.text(R.id.DialogMessage));
		game.click(R.id.DialogLeftButton);
		assertEquals(40, game.game().points);
		assertEquals("01 / 15", game.text(R.id.HUDTower));
		assertEquals("40", game.text(R.id.HUDMoney));
	}

	@Test
	public void wavesWalkTheRouteTowersShootTheGateCostsLivesAndTheNextWaveIsAnnounced() throws Exception {
		// FAST_RICH on map 0 leaves 130 after three Tower 4 builds.
		GameDriver game = new GameDriver(GameDriver.quick(0, WaveManager.FAST_RICH));
		for (int[] cell : new int[][] { { 4, 8 }, { 3, 9 }, { 5, 10 } })
			game.build(R.id.Tower4Button, cell[0], cell[1]);
		game.tapCell(1, 12);
		assertEquals(130, game.game().points);
		Soldier first = game.game().soldiers[0];
		int startX = first.coord[0];
		boolean hurt = false;
		// Frames run until money rises above 130, for at most 400 frames. Meanwhile the first
		// soldier must walk to a smaller x and be hurt while still alive.
		for (int f = 0; f < 400 && game.game().points == 130; f++) {
			game.frames(1, 50);
			hurt |= first.alive && first.currentHP < first.HP;
		}
		assertTrue(first.coord[0] < startX);
		assertTrue(hurt);
		assertTrue(game.game().points > 130);
		assertEquals("" + game.game().points, game.text(R.id.HUDMoney));
		game.frames(100, 50);
		assertEquals("02 / 20", game.text(R.id.HUDWave));
		assertEquals("Wave 2 is coming", game.text(R.id.TextMessage));
		WaveManager waves = game.game().wm;
		// waveCleared and wavePreparation are called directly to reach wave 11 without playing it,
		// then the soldier chances are checked.
		while (waves.getWave() < 11) {
			waves.waveCleared();
			game.game().wavePreparation();
		}
		assertTrue("from wave 6 on, C soldiers can come", waves.chance_soldier_c1 > 0);
		assertTrue("after wave 10, D and E soldiers can come", waves.chance_soldier_e1 > 0);

		// A campaign with no towers loses one life when the first soldier reaches the gate, within
		// at most 800 frames.
		GameDriver open = new GameDriver(GameDriver.campaign());
		for (int f = 0; f < 800 && open.game().life == 20; f++)
			open.frames(1, 50);
		assertEquals(19, open.game().life);
		assertEquals("19", open.text(R.id.HUDLife));
	}

	@Test
	public void pauseFreezesSoldiersTowersAndShotsUntilPlay() throws Exception {
		GameDriver game = new GameDriver(GameDriver.quick(0, WaveManager.FAST_RICH));
		game.build(R.id.Tower4Button, 4, 8);
		game.tapCell(1, 12);
		Soldier first = game.game().soldiers[0];
		for (int f = 0; f < 400 && first.currentHP == first.HP; f++)
			game.frames(1, 50);
		// Menu 4 pauses the game. For 100 frames the soldier's position, its HP and the tower's
		// last fire time must not change.
		game.click(R.id.Menu4Button);
		assertTrue(game.shown(R.id.PauseMessage));
		int x = first.coord[0], hp = first.currentHP;
		long fired = game.game().towerList[0].lastFireMili;
		game.frames(100, 50);
		assertEquals(x, first.coord[0]);
		assertEquals(hp, first.currentHP);
		assertEquals(fired, game.game().towerList[0].lastFireMili);

		// Menu 5 resumes the game; within 20 frames the soldier must move or lose HP.
		game.click(R.id.Menu5Button);
		assertFalse(game.shown(R.id.PauseMessage));
		game.frames(20, 50);
		assertTrue(first.coord[0] < x || first.currentHP < hp);
	}
}
