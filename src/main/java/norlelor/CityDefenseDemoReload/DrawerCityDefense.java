/*
 * Drives one game session: the constructor builds a CityDefense game, then loads a saved game,
 * starts a campaign (mode 0) or starts a fast game, and turns on the HUD through the application
 * handler. Each frame, drawFrame runs updateFrame to fire towers, animate the board, release
 * soldiers whose delay has passed and advance or end waves, and then has the game draw itself. The
 * end-of-game work runs once, guarded by firstEnd. When the session is torn down, clearDataToExit
 * recycles the game's bitmaps. The Context passed in must be the mainApplication, since it is cast
 * to it.
 */
package norlelor.CityDefenseDemoReload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

public class DrawerCityDefense {

	
	/**
	 * Time in milliseconds of the last board animation step; together with delayBoardAnimation it
	 * limits board animation to one step per 200 ms or more.
	 */
	public long lastBoardAnimation;
	public long delayBoardAnimation = 200;
	
	/**
	 * timeGameStarted and timePauseDuration are added to each soldier's own start delay in
	 * updateFrame to get the time that soldier is released.
	 */
	public long timeGameStarted = 0, timePauseStart = 0;
	public long timePauseDuration = 0;
	
    SurfaceHolder mHolder;
	Context c;
	
	int x ,y, w, h;
	boolean changed = true;
	mainApplication myApp = null;
	boolean dialogReadyToDraw = false;
	float num_dia = 0;
	
	/**
	 * lastFpsMeasured holds the frame count of the last full second, and numberFps counts frames
	 * in the current one (see getFPS).
	 */
	int lastFpsMeasured = 0, numberFps = 0;
	
	int fpsSecond = 0, fpsMili = 0, fpsMinute = 0;
	boolean fpsStart = false;
	boolean towerToAdd = false;
	boolean textureLoaded = false;
	boolean gameEnd = false, firstEnd = true;
	
	int currentMap = -1, currentWave = 0;
	int fastGameType;
	Tower tempMarkerTower = null;
	
	int circlePointer = 0;
	boolean circleReady = false;
	boolean circleReadyDraw = false;
	
	boolean showExpandButton = true;
	
	CityDefense game;
	
	boolean fastgame = false, loadgame = false;

	private long currentMilis = 0, tempLong=0;
	
	public int rankIndex = -1;
	boolean loadingWindow = false;
	
	public boolean toFinishGame = false;
	
	boolean stop = false;
	
	DrawerCityDefense(Context c, int gameMode, int mapIndex, int fastType, boolean loadPreviousGame)
	{
    	this.c = c;
    	// The Context is cast to mainApplication, so any other Context type throws
    	// ClassCastException here.
    	myApp = (mainApplication)this.c;
    	
    	// Default size until onWindowResize supplies the real surface size; the game is built with
    	// these values.
    	w = 320;
    	h = 480;
    	
    	tempMarkerTower = new Tower(c.getResources(), 512, 64, 64, 64, 5, 0, 0, 1);
    	
    	loadgame = loadPreviousGame;
    	
    	currentMap = mapIndex;
    	
    	this.fastGameType = fastType;
    	
		
    	game = new CityDefense(this, c.getResources(),w,h, 4);
    	game.gameMode = gameMode;
    	game.start = myApp.aux_start;
    	currentWave = 0;
    	
    	// Exactly one setup path runs: a saved game, a campaign when gameMode is 0, or a fast game
    	// for any other mode.
    	if(loadgame)
    	{
    		loadGame();
    	}
    	else if(game.gameMode == 0){
    		startCampGame();
    	}
    	else{
    		startFastGame();
    	}
    	// Save data is created after setup so it reflects the chosen start; the flags that follow
    	// make the drawing thread treat the game as ready.
    	game.createSaveData();
    	
    	game.gamePause = false;
    	game.gameEnd = false;
    	game.gameReady = true;
    	loadingWindow = false;
    	
    	
    	
    	myApp.handler.sendEmptyMessage(CustomHandler.TURNON_HUD);
	}
	
	public void onWindowResize(int w, int h) {
		// Synchronized so the size and the changed flag are updated together.
		synchronized (this) {
			this.w = w;
			this.h = h;
			changed = true;
		}
	}
	
	public void drawFrame(Canvas c, Paint p) {
		
		// State is advanced before drawing, so each frame shows the updated state.
		updateFrame();

		game.draw(c);

	}


	public void updateFrame() {
		
		long time = System.currentTimeMillis();
		// Soldier checks run even while paused; tower fire, board animation and soldier release
		// run only when the game is not paused.
		game.checkSoldiers();
	
		if(!game.gamePause){			
			game.makeTowersFire();
			// Example: with a delay of 200, a frame at 1150 ms after a step at 1000 ms skips
			// animation; one at 1201 ms animates and stores 1201.
			if(time - lastBoardAnimation >delayBoardAnimation){
				game.board.animate();
				lastBoardAnimation = time;
			}

			// release soldiers whose start delay has elapsed
			for(int i=0;i<game.maxSoldiers;i++){
				
				// A soldier is released once timeGameStarted + timePauseDuration + its own delay
				// is earlier than now; e.g. start 10000, pause 3000 and delay 500 release it after
				// time 13500.
				if(game.soldiers[i].soldierStartControl == WaveManager.SOLDIER_NOTGEN && (game.soldiers[i].soldierDelayToStart + timeGameStarted + timePauseDuration) <  time){					
					game.soldiers[i].soldierStartControl = WaveManager.SOLDIER_GEN;
					game.soldiers[i].isReady = true;
					game.soldiers[i].ANIMATION = true;
				}
				
			}
			

		}
		
		
				
		
		// When the wave manager's check reports true, the wave is advanced if it is below lastWave
		// and the save data is rewritten; the local currentWave shadows the field and is re-read
		// after waveCleared.
		if(game.wm.checkSoldiers()){
			
			int currentWave = game.wm.getWave(); 
				
			if(currentWave < game.wm.lastWave){
				game.wm.waveCleared();
				
				game.createSaveData();
				
				currentWave = game.wm.getWave();
				
			}
			
			// Reaching lastWave ends the game. In campaign mode, a wave that is a multiple of
			// WAVES_PER_MAP also ends the session and clears the towers; otherwise the next wave
			// is prepared. For a WAVES_PER_MAP of 20, campaign wave 40 below lastWave ends here.
			if(currentWave == game.wm.lastWave){
				game.gameEnd = true;
				myApp.currentDialog = mainApplication.dialog.NODIALOG;
				myApp.stopSounds();
				showExpandButton = false;
				gameEnd = true;
			}
			else if(currentWave %CityDefense.WAVES_PER_MAP == 0 && game.gameMode == 0){
				myApp.currentDialog = mainApplication.dialog.NODIALOG;
				game.clearTowers();
				myApp.stopSounds();
				gameEnd = true;
				game.gameEnd = true;
			}else{
				game.wavePreparation();
			}
			
		}
		
		// firstEnd makes the end sequence run only once, even though gameEnd stays true on later
		// frames.
		if(gameEnd && firstEnd){
			firstEnd = false;
			myApp.endGame();
			game.finishGame();
			
			System.gc();
		}
		
	}

	
	/**
	 * Highlights the tile at the application's cursor position, blue when setCursorKind is true
	 * and red otherwise, and only while showCursorMarker is set.
	 */
	public void drawCursor(Canvas c) {
		if(myApp.showCursorMarker){
			
			if(myApp.setCursorKind){
				game.board.drawTile(c, myApp.cursorTablePos[0], myApp.cursorTablePos[1], Board.BOARD_SELECT_BLUE);
			}else{
				game.board.drawTile(c, myApp.cursorTablePos[0], myApp.cursorTablePos[1], Board.BOARD_SELECT_RED);
			}
	
		}
	
	}
	
	

	/**
	 * Restores the saved context, then prepares the wave; a non-quick game also shows the splash
	 * and hides the expand button. The last wave, map and gate are set up after that, and loadgame
	 * is cleared.
	 */
	public void loadGame() {
		game.loadContext();
		if(!game.wm.QUICK){
			game.isOnSplash = true;
			showExpandButton = false;
			game.wavePreparation();
		}else{
			game.wavePreparation();
		}
		game.wm.setLastWave();
		game.loadMap();
		game.configGate();
		game.createSaveData();
		loadgame = false;
	}


	public void startCampGame() {
		game.wm.QUICK = false;
		game.points = 160;
		game.gameMode = 0;
		// The campaign starts at the application's start wave; the 160 points above are replaced
		// when the start block is 0 to 6.
		game.wm.setWave(game.start);
		// starting points depend on which block of 20 waves the campaign starts in
		if(game.start/CityDefense.WAVES_PER_MAP == 0){
			game.points = 110;
		}else if(game.start/CityDefense.WAVES_PER_MAP==1){
			game.points = 190;
		}else if(game.start/CityDefense.WAVES_PER_MAP == 2){
			game.points = 270;
		}else if(game.start/CityDefense.WAVES_PER_MAP == 3){
			game.points = 450;
		}else if(game.start/CityDefense.WAVES_PER_MAP == 4){
			game.points = 550;
		}else if(game.start/CityDefense.WAVES_PER_MAP == 5){
			game.points = 1200;
		}else if(game.start/CityDefense.WAVES_PER_MAP == 6){
			game.points = 1000;
		}




		
		// A campaign always begins with 20 lives and no rank; the map, splash and first wave are
		// then prepared and the HUD is refreshed.
		rankIndex = -1;
		game.life = 20;
		game.wm.setLastWave();
		game.isOnSplash = true;
		game.loadMap();
		showExpandButton = false;
		game.wavePreparation();
		
		myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
	}
	

	/**
	 * Sets up a fast game of fastGameType: only soldier types a1 (100) and a2 (20) get non-zero
	 * chances, and the minimum soldier count is 0.
	 */
	public void startFastGame() {
		game.wm.QUICK = true;
		game.wm.currentMap = currentMap;
		game.wm.fastGameType = fastGameType;
		game.gameMode = fastGameType;
		game.life = 20;
		game.wm.chance_soldier_a1 = 100;
		game.wm.chance_soldier_a2 = 20;
		game.wm.chance_soldier_a3 = 0;
		game.wm.chance_soldier_b1 = 0;
		game.wm.chance_soldier_b2 = 0;
		game.wm.chance_soldier_b3 = 0;
		game.wm.chance_soldier_c1 = 0;
		game.wm.chance_soldier_c2 = 0;
		game.wm.chance_soldier_c3 = 0;
		game.wm.chance_soldier_d1 = 0;
		game.wm.chance_soldier_d2 = 0;
		game.wm.chance_soldier_d3 = 0;
		game.wm.chance_soldier_e1 = 0;
		game.wm.chance_soldier_e2 = 0;
		game.wm.chance_soldier_e3 = 0;
		
		game.wm.min_soldiers = 0;
		
		// points and lives per fast game type
		switch(game.gameMode){
		
		// A type that is not listed leaves points as the game set them and life at 20.
		case WaveManager.FAST_QUICK:
			game.points = 250;
			break;
		case WaveManager.FAST_LONG:
			game.points = 250;
			break;
		case WaveManager.FAST_HARD:
			game.points = 350;
			break;
		case WaveManager.FAST_RICH:
			game.points = 1000;
			break;
		case WaveManager.FAST_CRISIS:
			game.points = 150;
			break;
		case WaveManager.FAST_LIMITED_TOWER:
			game.maxTower = 5;
			game.points = 350;
			break;
		case WaveManager.FAST_HARD_LIFE:
			game.life = 1;
			game.points = 250;
			break;
		case WaveManager.FAST_EASY_LIFE:
			game.life = 50;
			game.points = 600;
			break;
		case WaveManager.FAST_EXTRA_LIFE:
			game.life = 100;			
			game.points = 300;
			break;
			
		}

		
		// currentWave is 0 from the constructor, so fast games start at wave 0.
		game.wm.setWave(currentWave);
		
		
		game.wm.setLastWave();
		game.isOnSplash = true;
		game.loadMap();
		// The expand button is hidden during wave preparation and shown again afterward.
		showExpandButton = false;
		game.wavePreparation();
		showExpandButton = true;
		
		myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
	}
	
	
	/**
	 * Recycles each listed game, board and shot bitmap and nulls its reference, so the game must
	 * not be drawn afterwards. A second call would throw NullPointerException on the nulled
	 * fields.
	 */
	public void clearDataToExit(){
		game.bmpBrasao.recycle();game.bmpBrasao=null;
		game.bmpCastle.recycle();game.bmpCastle = null;
		game.bmpSoldier1.recycle();game.bmpSoldier1 = null;
		game.bmpSoldier2.recycle();game.bmpSoldier2 = null;
		game.bmpSoldier3.recycle();game.bmpSoldier3 = null;
		game.bmpTower.recycle();game.bmpTower = null;
		game.bmpTree.recycle();game.bmpTree = null;
		
		for(int i=0; i<game.numKindsTree;i++){
			game.bmpTreeBottom[i].recycle();
		 	game.bmpTreeBottom[i]=null;
		 	game.bmpTreeTop[i].recycle();
		 	game.bmpTreeTop[i] = null;
		}
	
		game.board.bmpMapa.recycle();game.board.bmpMapa = null;
		game.board.bmpTexAtlas.recycle();game.board.bmpTexAtlas = null;
		game.board.bmpComposedMap.recycle();game.board.bmpComposedMap = null;
		
		
		game.sm.bmpShot.recycle(); game.sm.bmpShot = null;
		
		for(int i=0;i<game.sm.numKindsShots;i++){
			game.sm.bmpShotFrames[i].recycle();game.sm.bmpShotFrames[i] = null;
		}
		
		System.gc();
		
	}
	
	/**
	 * Counts frames per wall-clock second and draws the last full count at (50, 50); the first
	 * call only starts the timer. The frame that closes each second resets the count to 0 instead
	 * of counting itself.
	 */
	public void getFPS(Canvas c){
		tempLong = System.currentTimeMillis();
		if(!fpsStart){
			currentMilis = tempLong;
			fpsStart = true;
		}
		if((tempLong - currentMilis) >= 1000){
			lastFpsMeasured = numberFps;
			currentMilis = tempLong;
			numberFps = 0;
		}else{
			numberFps++;
		}	
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setTextSize(20);
		c.drawText("FPS: "+lastFpsMeasured, 50, 50, p);
	}
	
	
	

}
