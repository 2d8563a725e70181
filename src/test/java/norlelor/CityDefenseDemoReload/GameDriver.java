package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives mainApplication as a player does: its intent, clicks, touches on the board, frames. */
final class GameDriver {
	final ActivityController<mainApplication> controller;
	final mainApplication app;
	private final Paint paint = new Paint();

	static Intent campaign() {
		return new Intent().putExtra("start", 0).putExtra("fastGameType", 0);
	}

	static Intent quick(int map, int type) {
		return new Intent().putExtra("fastGame", true).putExtra("currentMap", map).putExtra("fastGameType", type);
	}

	static Intent load() {
		return new Intent().putExtra("load", true);
	}

	/** Starts the game and waits for ThreadWorker to build it. */
	GameDriver(Intent intent) throws InterruptedException {
		controller = Robolectric.buildActivity(mainApplication.class, intent).setup();
		app = controller.get();
		for (int i = 0; i < 1000 && !app.loadDone; i++)
			Thread.sleep(20);
		assertTrue("the game loads", app.loadDone);
		idle(600);
	}

	CityDefense game() {
		return app.drawThread.game;
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Frames of DrawingThread, millis apart; then the main thread runs what they posted. */
	void frames(int count, long millis) {
		for (int i = 0; i < count && !app.isFinishing(); i++) {
			// A new canvas each frame: Robolectric's canvas keeps a record of all that it drew.
			app.drawThread.drawFrame(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)), paint);
			SystemClock.sleep(millis);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame; whether it drew the selected tower's range circle. */
	boolean frameDrawsCircle() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		app.drawThread.drawFrame(canvas, paint);
		return shadowOf(canvas).hasDrawnCircle();
	}

	void click(int id) {
		app.findViewById(id).performClick();
		idle(1000);
	}

	String text(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	boolean shown(int id) {
		return app.findViewById(id).isShown();
	}

	/** A tap (down then up) on the screen pixel that the board resolves to cell (i, j). */
	void tapCell(int i, int j) {
		int[] pixel = pixelOf(i, j);
		touch(MotionEvent.ACTION_DOWN, pixel);
		touch(MotionEvent.ACTION_UP, pixel);
		idle(1000);
	}

	private void touch(int action, int[] pixel) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, pixel[0], pixel[1], 0);
		app.findViewById(R.id.canvasView).dispatchTouchEvent(event);
		event.recycle();
	}

	private int[] pixelOf(int i, int j) {
		for (int x = 0; x < 320; x += 2)
			for (int y = 0; y < 480; y += 2) {
				int[] cell = game().requestBoardResolveXY(x, y);
				if (cell[0] == i && cell[1] == j)
					return new int[] { x, y };
			}
		throw new AssertionError("no pixel for cell " + i + "," + j);
	}

	/** Towers, a tower button, a tap on the cell and Yes on the confirm dialog. */
	void build(int towerButton, int i, int j) {
		click(R.id.Menu3Button);
		click(towerButton);
		tapCell(i, j);
		click(R.id.DialogLeftButton);
	}

	int aliveSoldiers() {
		int alive = 0;
		for (Soldier soldier : game().soldiers)
			if (soldier.alive)
				alive++;
		return alive;
	}
}
