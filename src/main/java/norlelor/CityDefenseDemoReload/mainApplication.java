/*
 * Runs the in-game screen of a tower-defense game as an Android Activity. onCreate inflates the
 * layout, wires the bottom menu, pause submenu, tower-picker and cancel buttons, links the canvas
 * render thread to this activity, and starts a thread running a ThreadWorker built with this
 * activity. The field currentDialog decides both which overlay is on screen and how onTouch treats
 * canvas touches. changeDialog first animates one overlay away, then sets currentDialog and calls
 * openDialog to show the next one. Game state lives in drawThread.game, which the listeners read
 * and change directly before asking the handler to refresh the HUD. Rank and saved-game data pass
 * through the DataBase singleton, which each method opens and closes around one transfer.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Implements OnTouchListener so that onCreate can register this activity as the canvas touch
 * listener, sending every canvas touch to onTouch.
 */
public class mainApplication extends Activity implements View.OnTouchListener {
	
	/**
	 * State of state machine for Menu
	 */
	public static final int MENU_NONE = 9; // No active button
	public static final int MENU_MAIN = 10; // Main menu button
	public static final int MENU_TOWER = 11; // Tower menu button
	public static final int MENU_SUBMENU = 12; // Pause submenu button
	public static final int MENU_PLACING_TOWER = 13; // Placing tower mode button
	
	/**
	 * Warnings options <br>
	 */
	public enum message {
		/**
		 * closeMessage resets messageOn to NO_MESSAGE, which lets showMessage display a code that
		 * was shown just before.
		 */
		NO_MESSAGE,
		
		NO_MONEY,
		
		YOU_WON,
		
		YOU_LOSE,
		
		WAVE_SOON,
		
		MAX_TOWER_REACHED,
		
		FULL_ONLY,
		
		/**
		 * menu3 shows this message with a delay of -1, so showMessage gives it no timed slide-out.
		 */
		TOWER_STATS
	}
	
	/**
	 * Time to display sliding message (Miliseconds)
	 */
	public static final int MESSAGE_DURATION = 3000;
	
	/**
	 * Possible entire window states <br>
	 * SPLASH - Show LOGO <br>
	 * MENU_START - Start menu function  <br>
	 * HELP_WINDOW - Help & Info function  <br>
	 * SETUP_WINDOW - Preferences function <br>
	 * FASTGAME_WINDOW - Quick Gaming (Survive to 20 waves function)
	 */
	public enum windowState {
		
		/**
		 * onCreate starts at GAME_WINDOW. onTouchGamingScreen switches to RANK_WINDOW or
		 * MENU_START when the game has ended.
		 */
		SPLASH,
		
		MENU_START,
		
		RANK_WINDOW,
		
		HELP_WINDOW,
		
		SETUP_WINDOW,

		FASTGAME_WINDOW,

		GAME_WINDOW,

		CREDIT_WINDOW,
		
		NOWINDOW
	}

	public enum dialog {
		/**
		 * As the dialogToClose argument of changeDialog, ALL closes every overlay that is
		 * currently visible. As currentDialog, it falls to openDialog's default branch.
		 */
		ALL,
		
		EXIT,
		
		RETURN,
		
		LOAD,
		
		PLACE_ITEM,
		
		REMOVE_ITEM,
		
		GAME_MENU,
		
		MENU_TOWERLIST,
		
		ADDING_TOWER,
		
		REMOVING_TOWER,
		
		DIALOG_UPGRADE,
		
		SAVE,
		
		/**
		 * As currentDialog, NODIALOG means the bottom menu is showing and canvas touches go to
		 * onTouchGamingScreen. As dialogToClose, it slides the bottom menu out.
		 */
		NODIALOG,
		
		OPTIONS
	}
	
	// Current dialog open
	dialog currentDialog;
	
	// Last message displayed
	private message messageOn;
	
	// Current window to display
	windowState currentWindow;
	
	/**
	 * Holds the sound on/off and volume settings that the OPTIONS dialog reads into its controls
	 * and writes back.
	 */
	public SingletonContainer single;
	
	protected PowerManager.WakeLock mWakeLock; // Lock mobile to prevent sleep
	
	/** Reference to game engine */
	DrawerCityDefense drawThread;
	
	/** Reference to drawer surface */
	DrawingThread drawThreadRender;

	/** Reference to handler */
	public CustomHandler handler;
	
	/** Worker thread */
	Thread workerThread;

	/** Worker thread runnable reference */
	Runnable workerRunnable;

	/** Splash screen shown first ? */
	boolean splashScreenFirst = false;

	/** Worker thread end ? */
	boolean timeObjThreadEnd = false; 

	/** Is There a first-player ? */
	boolean mPlayerFirst = false;

	/** Is in IO Block ? */
	boolean ioBlock = false;

	/** Number of maximum streams for audio */
	int maxSoundPoolStreams = 20;
	
	/** Sound quality */
	int soundQuality = 0;

	/** FX global volume */
	float fxVolume = 1f;
	
	/** Music global volume */
	float musicVolume = 1f;

	/** FX global state */
	boolean fxVolumeState = true;
	
	/** Music global state */
	boolean musicVolumeState = true;

	/** Is gaming music playing ? */
	boolean musicGamingPlaying = false;
	
	/** Screen size */
	int windowWidth, windowHeight;
	
    /** Load a saved game ? */
	public Boolean modeLoad;
    /** Quick game ? */
	public Boolean modeFast;
    /** Quick game map */
	public int fastMap;
    /** Quick game type */
	public int fastType;
    /** Sound manager */
	public SoundManager sm;
	/** came from Restart function ? */
	boolean cameFromRestart = false;
	
	////////////////////////////////////////////////////////////////
	/* GAME SETUP */
	/** Last touch coordinates (X/Y) */
	int[] cursor = new int[2];

	/** Show Temp Marker ? */
	boolean showTempMarker = false;
	
	/** Temporary Selected Tower after touch event */
	int selectedTower = 0;

	/** Temporary Selected Tower Cost */
	int selectedTowerCost = 0;
	
	/** Chosen map coords */
	int[] selectedPos = new int[2];
	
	/** Temporary Chosen map coords */
	int[] selectedPosTmp = new int[2];

	/** Show Cursor Marker ? */
	boolean showCursorMarker = false;

	/** Set Cursor kind (normal or upgrade) ? */
	boolean setCursorKind = true;

	/** Temporary Map Saved Pos*/
	int[] cursorTablePos = new int[2];
	
	/** Temporary Selected Tower to Remove */
	int selectedTowerRemove = -1;
	
	/** Temporary Selected Tower to Update */
	int selectedTowerUpdate = -1;
	
	/** Last Selected Tower to Update */
	int lastSelectedTowerUpdate = 0;
	
	/** Double clik Game Control */
	int doubleClickGame = 0;
	
	/** Auxiliary int to page tower list */
	int buttonDesloc = 0;
	
	/** MenuButton's Position */
	int buttonN = 0;
	
	/** Numbers of page events ?*/
	int numberMoveDesloc = 0;
	
	/** Touch events (begin) */
	float touchStartX = 0;

	/** Auxiliary float variable to change "touch sensitive" */
	float touchLastX = 0;
	
	/** Auxiliary Helper Window Controller */
	int helpWindowSwitch = 0;
	
	/** Last Ontouch Event ? (ACTION UP/DOWN) */
	int touchLastEvent = -1;
	
	/** Last Ontouch Event ? (Executed ?) */
	int touchLastE = 0;
	
	/** Menu State Saved */
	int menuState = 0;
	
	/** Menu Enabled ? */
	private boolean menuButtonsOn;

	/** Upgrade tower Dialog Enabled ? */
	private boolean upgradeDialogOn;
	
	/** Menu Start Active button X/Y */
	int gameMode = 1;

	int selectedGameModeX = 20;
	int selectedGameModeY = 94;
	
	/** Menu Start Active button X/Y continuation */
	int mapOption = 1;
	
	int selectedMapOptionX = 33;
	int selectedMapOptionY = 289; 
	
	/** Preferences Current Music option X/Y */
	int squareMusicState_x = 21;
	int squareMusicState_y = 302;
	
	int squareMusicState_y0 = 302;
	int squareMusicState_y1 = 249;
	
	/** Preferences Current Sound (FX) option X/Y */
	int squareFxState_x = 21;
	int squareFxState_y = 136;
	
	int squareFxState_y0 = 136;
	int squareFxState_y1 = 84;
	
	/** Preferences Music volume X/Y and amount*/
	int squareBarMusic_x = 330;
	int squareBarMusic_y = 363;
	int squareBarMusic_x0 = 140;
	int squareBarMusic_x1 = 330;
	
	/** Preferences fx volume X/Y and amount*/
	int squareBarFx_x = 330;
	int squareBarFx_y = 190;
	int squareBarFx_x0 = 140;
	int squareBarFx_x1 = 330;
	
	/* Load/Save control data */
	// --------------------------------------------
	boolean setupFromGame = false;
	
	/* Rank */
	// --------------------------------------------
	/** Int/int table representing Rank list */
	int rankIndexLimit = 10;
	
	/**
	 * Sized by rankIndexLimit, the number of entries that addRankPoints keeps.
	 */
	int rankPoints[] = new int[rankIndexLimit];
	
	boolean turnedOffOk = true;
	
	/**
	 * Save Game Temporary Vars
	 */
	public int aux_type = 0;
	/**
	 * Staging area for a saved game. loadContextData fills these fields from DataBase.
	 * saveContextData calls game.saveContext() and then copies these fields into DataBase.
	 */
	public int aux_map = 0;
	public int aux_points = 0;
	public int aux_life = 0;
	public int aux_wave = 0;
	public int aux_numTowers = 0;
	public int aux_minsoldiers = 1;
	/**
	 * loadContextData replaces this array with dataBase.tower_info, so after a load its size is
	 * whatever that array has.
	 */
	int[][] aux_towerContext = new int[40][4];
	public int aux_start = 0;
	int[] aux_chancevalues = new int[15];
	
	/**
	 * onKeyDown ignores the back key's dialog handling until this is true, but it still consumes
	 * the key.
	 */
	public boolean loadDone = false;
	
    // ---------------- FX DEFINES
	/** Click */
    int soundClick;
    /**
     * These sound ids stay at their default 0 until loadAudioFiles runs with a non-null sm.
     */
    int soundCannon;
    int soundCoins;
    /**
     * vibrateFast does nothing while this is null.
     */
    public Vibrator vibratorService;
    
    /** Elemental FX  - Cold, Fire, Arrow, Magic */
    int soundCWater;
    int soundCFire;
    int soundCArrow;
    int soundCMagic;

    /** Main surface */
    CanvasViewer myCanvas;
    
    /** Views */
    private LinearLayout submenuholder;
	private Button menu1;
	private Button menu3;
	private Button menu4;
	private Button menu5;
	private Button submenu1;
	private Button submenu2;
	private Button submenu3;
	private ImageButton tower1;
	private ImageButton tower2;
	private ImageButton tower3;
	private ImageButton tower4;
	private ImageButton tower5;
	private TextView hudlife;
	private TextView hudtower;
	private TextView hudmoney;
	private TextView hudwave;
	private Button cancelButton;
	private RelativeLayout innerDialog;
	private RelativeLayout upgradeTowerDialog;
	private RelativeLayout optionsDialog;
	private TextView textMessage;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// SingletonContainer.getInstance() returns a shared object, so sound settings written by
    	// the options dialog outlive this activity.
    	single = SingletonContainer.getInstance();
        // ----- Code do not change
    	PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while the game is in front: onResume
        // acquires it and onPause releases it, and the two must stay paired.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		
        // The layout must be inflated before any findViewById call below, or those calls find
        // nothing.
        setContentView(R.layout.game);
        
        // Check real size of window
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size is kept in windowWidth and windowHeight because onRestart passes it to a
        // render thread fetched again from the canvas.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowWidth = dm.widthPixels;
    	windowHeight = dm.heightPixels;
    	
    	// Created before any listener that sends REFRESH_HUD, and before showMessage hands it to a
    	// slide-out listener.
    	handler = new CustomHandler(this);
    	
    	// The screen opens with no dialog, so the first canvas touches go to onTouchGamingScreen
    	// once the game is ready.
    	currentWindow = windowState.GAME_WINDOW;
    	currentDialog = dialog.NODIALOG;
    	
        super.onCreate(savedInstanceState);
        // ----- Finish Code Not To Be Changed
		
        
        this.menuButtonsOn = true;
		
        // RetrieveObjects of Canvas (Thread, Background)
		myCanvas = (CanvasViewer) findViewById(R.id.canvasView);
		// The render thread belongs to the canvas view. setBoss further down links it back to this
		// activity.
		drawThreadRender = myCanvas.getThread();
        // Every touch on the canvas reaches onTouch, which routes it according to currentDialog.
        myCanvas.setOnTouchListener(this);
        myCanvas.requestFocus();
		
        // Get Objects from UI
		menu1 = (Button) findViewById(R.id.Menu1Button);
		menu3 = (Button) findViewById(R.id.Menu3Button);
		menu4 = (Button) findViewById(R.id.Menu4Button);
		menu5 = (Button) findViewById(R.id.Menu5Button);
		tower1 = (ImageButton) findViewById(R.id.Tower1Button);
		tower2 = (ImageButton) findViewById(R.id.Tower2Button);
		tower3 = (ImageButton) findViewById(R.id.Tower3Button);
		tower4 = (ImageButton) findViewById(R.id.Tower4Button);
		tower5 = (ImageButton) findViewById(R.id.Tower5Button);
		submenuholder = (LinearLayout) findViewById(R.id.SubmenuHolder);
		submenu1 = (Button) findViewById(R.id.Submenu1Button);
		submenu2 = (Button) findViewById(R.id.Submenu2Button);
		submenu3 = (Button) findViewById(R.id.Submenu3Button);
		hudlife = (TextView) findViewById(R.id.HUDLife);
		hudtower = (TextView) findViewById(R.id.HUDTower);
		hudmoney = (TextView) findViewById(R.id.HUDMoney);
		hudwave = (TextView) findViewById(R.id.HUDWave);
		cancelButton = (Button) findViewById(R.id.CancelButton);
		innerDialog = (RelativeLayout) findViewById(R.id.Dialog);
		upgradeTowerDialog = (RelativeLayout) findViewById(R.id.UpgradeTower);
		optionsDialog = (RelativeLayout) findViewById(R.id.Options);
		textMessage = (TextView) findViewById(R.id.TextMessage);
		
		// While this is false, a tap on a tower in the gaming screen may select it. openDialog
		// sets it to true for the upgrade dialog.
		upgradeDialogOn = false;
				
		// Closes the bottom menu (NODIALOG) and opens the pause submenu (GAME_MENU).
		menu1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeDialog(dialog.GAME_MENU, dialog.NODIALOG);
			}
		});
		
		// Shows every tower kind's base stats with no timed slide-out, then swaps the bottom menu
		// for the tower list.
		menu3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMessage(message.TOWER_STATS, -1);
				changeDialog(dialog.MENU_TOWERLIST, dialog.NODIALOG);
			}
		});
		
		// pause(true) shows the pause message and marks when the pause began. menu5 below calls
		// pause(false) to resume.
		menu4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pause(true);
			}
		});
		
		menu5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pause(false);
			}
		});
		
		// The three submenu buttons each close GAME_MENU and open options, save or exit.
		submenu1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeDialog(dialog.OPTIONS, dialog.GAME_MENU);
			}
		});
		
		submenu2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeDialog(dialog.SAVE, dialog.GAME_MENU);
			}
		});
		
		submenu3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeDialog(dialog.EXIT, dialog.GAME_MENU);
			}
		});
		
		// Checks the tower cap before the cost and plays the click only under the cap. With
		// numTower 5 and maxTower 5, only MAX_TOWER_REACHED is shown. Under the cap with points
		// below CANNON_COST, the map is locked and NO_MONEY is shown. Otherwise kind 1 and its
		// cost are stored for the PLACE_ITEM confirm, the map becomes editable, and the tower list
		// gives way to ADDING_TOWER.
		tower1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideMessage();
				if (drawThread.game.numTower < drawThread.game.maxTower) {
					playFx(soundClick);
					if (drawThread.game.points >= Tower.CANNON_COST) {
						selectedTower = 1;
						selectedTowerCost = Tower.CANNON_COST;
						drawThread.game.setMapEditable();
						changeDialog(dialog.ADDING_TOWER, dialog.MENU_TOWERLIST);
					} else {
						drawThread.game.setMapNonEditable();
		            	showCursorMarker = false;
						showMessage(message.NO_MONEY, MESSAGE_DURATION);
					}
				} else {
					showMessage(message.MAX_TOWER_REACHED, MESSAGE_DURATION);
				}
				
			}
		});
		
		// Same flow as tower1, for kind 2 at ARCHER_COST.
		tower2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideMessage();
				if (drawThread.game.numTower < drawThread.game.maxTower) {
					playFx(soundClick);
					if (drawThread.game.points >= Tower.ARCHER_COST) {
						selectedTower = 2;
						selectedTowerCost = Tower.ARCHER_COST;
						drawThread.game.setMapEditable();
						changeDialog(dialog.ADDING_TOWER, dialog.MENU_TOWERLIST);
					} else {
						drawThread.game.setMapNonEditable();
		            	showCursorMarker = false;
						showMessage(message.NO_MONEY, MESSAGE_DURATION);
					}
				} else {
					showMessage(message.MAX_TOWER_REACHED, MESSAGE_DURATION);
				}
			}
		});
		
		// Same flow as tower1, for kind 3 at WATER_COST.
		tower3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideMessage();
				if (drawThread.game.numTower < drawThread.game.maxTower) {
					playFx(soundClick);
					if (drawThread.game.points >= Tower.WATER_COST) {
						selectedTower = 3;
						selectedTowerCost = Tower.WATER_COST;
						drawThread.game.setMapEditable();
						changeDialog(dialog.ADDING_TOWER, dialog.MENU_TOWERLIST);
					} else {
						drawThread.game.setMapNonEditable();
		            	showCursorMarker = false;
						showMessage(message.NO_MONEY, MESSAGE_DURATION);
					}
				} else {
					showMessage(message.MAX_TOWER_REACHED, MESSAGE_DURATION);
				}
			}
		});
		
		// Same flow as tower1, for kind 4 at FIRE_COST.
		tower4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideMessage();
				if (drawThread.game.numTower < drawThread.game.maxTower) {
					playFx(soundClick);
					if (drawThread.game.points >= Tower.FIRE_COST) {
						selectedTower = 4;
						selectedTowerCost = Tower.FIRE_COST;
						drawThread.game.setMapEditable();
						changeDialog(dialog.ADDING_TOWER, dialog.MENU_TOWERLIST);
					} else {
						drawThread.game.setMapNonEditable();
		            	showCursorMarker = false;
						showMessage(message.NO_MONEY, MESSAGE_DURATION);
					}
				} else {
					showMessage(message.MAX_TOWER_REACHED, MESSAGE_DURATION);
				}
			}
		});
		
		// Same flow as tower1, for kind 5 at MAGIC_COST.
		tower5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideMessage();
				if (drawThread.game.numTower < drawThread.game.maxTower) {
					playFx(soundClick);
					if (drawThread.game.points >= Tower.MAGIC_COST) {
						selectedTower = 5;
						selectedTowerCost = Tower.MAGIC_COST;
						drawThread.game.setMapEditable();
						changeDialog(dialog.ADDING_TOWER, dialog.MENU_TOWERLIST);
					} else {
						drawThread.game.setMapNonEditable();
		            	showCursorMarker = false;
						showMessage(message.NO_MONEY, MESSAGE_DURATION);
					}
				} else {
					showMessage(message.MAX_TOWER_REACHED, MESSAGE_DURATION);
				}
			}
		});
		
		// Leaves placing or removing mode. ALL closes whatever overlay is visible, and opening
		// NODIALOG brings the bottom menu back.
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				drawThread.game.setMapNonEditable();
				showTempMarker = false;
				changeDialog(dialog.NODIALOG, dialog.ALL);
			}
		});
		
        // Done before the worker starts, so the render thread already knows its owner.
        drawThreadRender.setBoss(this);

        // Started last, once the handler, the views and the render thread link all exist.
        workerRunnable = new ThreadWorker(this);
        workerThread = new Thread(workerRunnable);
        workerThread.start();
        
    }

	@Override
	public void onRestart() {
		// Once the activity comes back from being stopped, the canvas reloads its objects. The
		// thread it then returns gets the stored screen size, this activity and the current engine
		// again.
		super.onRestart();

		myCanvas = (CanvasViewer) findViewById(R.id.canvasView);
		myCanvas.reloadObjects();
		drawThreadRender = myCanvas.getThread();
		drawThreadRender.setScreenResolution(windowWidth, windowHeight);
        drawThreadRender.setBoss(this);
        drawThreadRender.setGame(drawThread);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the release in onPause, so the screen is kept on only while the activity is
		// in front.
		mWakeLock.acquire();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mWakeLock.release();

		// When the user returns, canvas touches are routed as in plain gameplay. pause(true) then
		// freezes the game and shows the pause message.
		currentDialog = dialog.NODIALOG;
		pause(true);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// stopSounds is also called in onDestroy. Both calls rely on the null guard on sm.
		stopSounds();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// sm is released only after its music is stopped. Clearing the render thread's mRun is
		// guarded because the canvas may never have handed out a thread.
		stopSounds();
		if (sm != null)
			sm.release();
		
    	if (drawThreadRender != null)
    		drawThreadRender.mRun = false;
    	
	}
    
	
	
	/**
	 * Slides the five tower buttons out, 100 ms apart, and each listener finishes hiding its own
	 * button. A visible message is hidden and reset first, so TOWER_STATS can be shown again next
	 * time. currentDialog is left unchanged.
	 */
	public void closeTower() {
		if (textMessage.getVisibility() == View.VISIBLE) {
			hideMessage();
			closeMessage();
		}
		Animation animA = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animA.setStartOffset(100);
		animA.setAnimationListener(new CustomAnimationListener(tower1, CustomAnimationListener.ANIMATION_OUT));
		Animation animB = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animB.setStartOffset(200);
		animB.setAnimationListener(new CustomAnimationListener(tower2, CustomAnimationListener.ANIMATION_OUT));
		Animation animC = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animC.setStartOffset(300);
		animC.setAnimationListener(new CustomAnimationListener(tower3, CustomAnimationListener.ANIMATION_OUT));
		Animation animD = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animD.setStartOffset(400);
		animD.setAnimationListener(new CustomAnimationListener(tower4, CustomAnimationListener.ANIMATION_OUT));
		Animation animE = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animE.setStartOffset(500);
		animE.setAnimationListener(new CustomAnimationListener(tower5, CustomAnimationListener.ANIMATION_OUT));
		tower1.startAnimation(animA);
		tower2.startAnimation(animB);
		tower3.startAnimation(animC);
		tower4.startAnimation(animD);
		tower5.startAnimation(animE);
	}
	
	/**
	 * Slides the four bottom-menu buttons out with staggered offsets. Clearing menuButtonsOn stops
	 * openTower and openSubmenu from closing the menu a second time.
	 */
	public void closeMenu() {
		Animation animA = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animA.setStartOffset(100);
		animA.setAnimationListener(new CustomAnimationListener(menu1, CustomAnimationListener.ANIMATION_OUT));
		Animation animB = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animB.setStartOffset(200);
		animB.setAnimationListener(new CustomAnimationListener(menu3, CustomAnimationListener.ANIMATION_OUT));
		Animation animC = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animC.setStartOffset(300);
		animC.setAnimationListener(new CustomAnimationListener(menu4, CustomAnimationListener.ANIMATION_OUT));
		Animation animD = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		animD.setStartOffset(400);
		animD.setAnimationListener(new CustomAnimationListener(menu5, CustomAnimationListener.ANIMATION_OUT));
		menu1.startAnimation(animA);
		menu3.startAnimation(animB);
		menu4.startAnimation(animC);
		menu5.startAnimation(animD);
		menuButtonsOn = false;
	}
	
	/**
	 * setAnimation followed by VISIBLE starts each push-up at the next draw, with offsets from 100
	 * to 500 ms. The TowerHolder container is shown too, and currentDialog is set here because
	 * openTower may run outside changeDialog.
	 */
	public void openTower() {
		if (menuButtonsOn) {
			closeMenu();
		}
		Animation animA = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animA.setStartOffset(100);
		Animation animB = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animB.setStartOffset(200);
		Animation animC = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animC.setStartOffset(300);
		Animation animD = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animD.setStartOffset(400);
		Animation animE = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animE.setStartOffset(500);
		tower1.setAnimation(animA);
		tower2.setAnimation(animB);
		tower3.setAnimation(animC);
		tower4.setAnimation(animD);
		tower5.setAnimation(animE);
		tower1.setVisibility(View.VISIBLE);
		tower2.setVisibility(View.VISIBLE);
		tower3.setVisibility(View.VISIBLE);
		tower4.setVisibility(View.VISIBLE);
		tower5.setVisibility(View.VISIBLE);
		findViewById(R.id.TowerHolder).setVisibility(View.VISIBLE);
		currentDialog = dialog.MENU_TOWERLIST;
	}
	
	/**
	 * Same staggered entrance for the bottom menu, from 200 to 500 ms. It also marks the state as
	 * NODIALOG.
	 */
	public void openMenu() {
		Animation animA = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animA.setStartOffset(200);
		Animation animB = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animB.setStartOffset(300);
		Animation animC = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animC.setStartOffset(400);
		Animation animD = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animD.setStartOffset(500);
		menu1.setAnimation(animA);
		menu3.setAnimation(animB);
		menu4.setAnimation(animC);
		menu5.setAnimation(animD);
		menu1.setVisibility(View.VISIBLE);
		menu3.setVisibility(View.VISIBLE);
		menu4.setVisibility(View.VISIBLE);
		menu5.setVisibility(View.VISIBLE);
		findViewById(R.id.MenuHolder).setVisibility(View.VISIBLE);
		currentDialog = dialog.NODIALOG;
	}
	
	/**
	 * Runs in two phases, and either argument may be null to skip its phase. For example, a tower
	 * button calls (ADDING_TOWER, MENU_TOWERLIST). That slides the tower buttons out, sets
	 * currentDialog to ADDING_TOWER and has openDialog show only the cancel button. A single
	 * fade_out is loaded and used by whichever case needs one.
	 */
	public void changeDialog(dialog newDialog, dialog dialogToClose) {
		if (dialogToClose != null) {
			Animation fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			switch (dialogToClose) {
				case ALL:
					// ALL checks each overlay's visibility in turn, so only the overlays that are
					// open are closed.
					if (cancelButton.getVisibility() == View.VISIBLE) {
						closeCancel();
					}
					if (innerDialog.getVisibility() == View.VISIBLE) {
						// performClick runs the listener openDialog last installed on the shared
						// right button. For EXIT, SAVE and PLACE_ITEM that dismisses the dialog.
						// For REMOVE_ITEM it opens the upgrade dialog.
						findViewById(R.id.DialogRightButton).performClick();
					}
					if (submenuholder.getVisibility() == View.VISIBLE) {
						closeSubmenu();
					}
					if (optionsDialog.getVisibility() == View.VISIBLE) {
						// Closing through OptionsOk applies and stores the current toggle and bar
						// values, as if the user had confirmed them.
						findViewById(R.id.OptionsOk).performClick();
					}
					if (upgradeTowerDialog.getVisibility() == View.VISIBLE) {
						findViewById(R.id.UpgradeRightButton).performClick();
					}
					if (currentDialog == dialog.MENU_TOWERLIST) {
						closeTower();
					}
					break;
				case GAME_MENU:
					closeSubmenu();
					break;
				case REMOVING_TOWER:
					closeTower();
					break;
				case MENU_TOWERLIST:
					closeTower();
					break;
				case OPTIONS:
					fade_out.setAnimationListener(new CustomAnimationListener(optionsDialog, CustomAnimationListener.ANIMATION_OUT));
					optionsDialog.startAnimation(fade_out);
					break;
				// Closing NODIALOG means sliding the bottom menu away before another overlay takes
				// its place.
				case NODIALOG:
					closeMenu();
					break;
				case DIALOG_UPGRADE:
					fade_out.setAnimationListener(new CustomAnimationListener(upgradeTowerDialog, CustomAnimationListener.ANIMATION_OUT));
					upgradeTowerDialog.startAnimation(fade_out);
					upgradeDialogOn = false;
					break;
				default:
					// Inner dialogs (exit, save, place, sell...) and the cancel button
					closeCancel();
					fade_out.setAnimationListener(new CustomAnimationListener(innerDialog, CustomAnimationListener.ANIMATION_OUT));
			        innerDialog.startAnimation(fade_out);
					break;
			}
		}
		if (newDialog != null) {
			// currentDialog must be set first, because openDialog switches on it.
			currentDialog = newDialog;
			openDialog();
		}
		
	}
	
	/**
	 * The inner dialog's message text and its two buttons are shared by EXIT, SAVE, PLACE_ITEM and
	 * REMOVE_ITEM. Each case therefore sets the text and installs fresh click listeners every time
	 * it opens. setCursorKind is reset to true here, and only the removal cases set it to false.
	 */
	public void openDialog() {
		
		Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		
		setCursorKind = true;
		
		switch (currentDialog) {
		case EXIT:
			((TextView) findViewById(R.id.DialogMessage)).setText(R.string.dialog_exit_message);
			findViewById(R.id.DialogLeftButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					changeDialog(dialog.NODIALOG, dialog.EXIT);
					// The engine is flagged to finish before the activity itself finishes.
					drawThread.toFinishGame = true;
					finish();
				}
			});
			findViewById(R.id.DialogRightButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					changeDialog(dialog.NODIALOG, dialog.EXIT);
				}
			});
			innerDialog.setAnimation(fade_in);
			innerDialog.setVisibility(View.VISIBLE);
			break;
		case SAVE:
			((TextView) findViewById(R.id.DialogMessage)).setText(R.string.save);
			findViewById(R.id.DialogLeftButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					// Writes the game state to the database before the dialog closes. See
					// saveContextData.
					saveContextData();
					changeDialog(dialog.NODIALOG, dialog.SAVE);
				}
			});
			findViewById(R.id.DialogRightButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					changeDialog(dialog.NODIALOG, dialog.SAVE);
				}
			});
			innerDialog.setAnimation(fade_in);
			innerDialog.setVisibility(View.VISIBLE);
			break;
		case NODIALOG:
			openMenu();
			break;
		case OPTIONS:
			((ToggleButton) findViewById(R.id.OptionsSoundButton)).setChecked(single.isSoundOn());
			((SeekBar) findViewById(R.id.OptionsSoundBar)).setProgress((int)(single.getSoundVolume() * 100));
			findViewById(R.id.OptionsOk).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					boolean sound = ((ToggleButton) findViewById(R.id.OptionsSoundButton)).isChecked();
					// The cast makes the division use floats: 75 becomes 0.75, whereas integer
					// division would give 0.
					float volume = (float)((SeekBar)findViewById(R.id.OptionsSoundBar)).getProgress()/100;
					single.setSoundOn(sound);
					single.setSoundVolume(volume);
					sm.setFXVolume(volume);
					sm.setSoundState(sound);
					changeDialog(dialog.NODIALOG, dialog.OPTIONS);
				}
			});
			optionsDialog.setAnimation(fade_in);
			optionsDialog.setVisibility(View.VISIBLE);
			break;
		case GAME_MENU:
			openSubmenu();
			break;
		case MENU_TOWERLIST:
			openTower();
			break;
		case ADDING_TOWER:
			// Only the cancel button appears. Placement itself happens through canvas touches in
			// onTouchDialogADDTowerListScreen.
			openCancel();
			break;
		case REMOVING_TOWER:
			setCursorKind = false;
			openCancel();
			break;
		case PLACE_ITEM:
			((TextView) findViewById(R.id.DialogMessage)).setText(R.string.add_tower);
			findViewById(R.id.DialogLeftButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
			        // The cell is checked again at confirm time, and the tower is charged only if
			        // it is still free. Either way the flow returns to the tower list, and the
			        // default close branch hides the inner dialog and the cancel button.
			        if (drawThread.game.checkMapPosState(selectedPos[0], selectedPos[1])) {
			        	drawThread.game.addTower(selectedPos[0], selectedPos[1], selectedTower);
			        	drawThread.game.points -= selectedTowerCost;
						drawThread.game.setMapNonEditable();
						showCursorMarker = false;
						handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
			        }
					showTempMarker = false;
					changeDialog(dialog.MENU_TOWERLIST, dialog.PLACE_ITEM);
				}
			});
			findViewById(R.id.DialogRightButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					drawThread.game.setMapNonEditable();
					showCursorMarker = false;
					showTempMarker = false;
					changeDialog(dialog.MENU_TOWERLIST, dialog.PLACE_ITEM);
				}
			});
			innerDialog.setAnimation(fade_in);
			innerDialog.setVisibility(View.VISIBLE);
			// Keeps the cancel button up while the confirm dialog is shown. openCancel does
			// nothing if the button is already visible.
			openCancel();
			break;
		case REMOVE_ITEM:
			setCursorKind = false;
			((TextView) findViewById(R.id.DialogMessage)).setText(R.string.dialog_sell_message);
			((TextView) findViewById(R.id.DialogMessage)).append(" " + drawThread.game.getTowerSellCost(selectedTowerRemove));
			findViewById(R.id.DialogLeftButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					if (selectedTowerRemove != -1) {
						drawThread.game.removeTower(selectedTowerRemove);
					}
					currentDialog = dialog.NODIALOG;
					changeDialog(dialog.NODIALOG, dialog.REMOVE_ITEM);
					showCursorMarker = false;
					drawThread.circleReadyDraw = false;
					// Clearing the selection means the next gaming-screen tap must pick a tower
					// again.
					selectedTowerUpdate = -1;
				}
			});
			findViewById(R.id.DialogRightButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playFx(soundClick);
					// Declining the sale reopens the upgrade dialog for selectedTowerUpdate.
					changeDialog(dialog.DIALOG_UPGRADE, dialog.REMOVE_ITEM);
				}
			});
			innerDialog.setAnimation(fade_in);
			innerDialog.setVisibility(View.VISIBLE);
			// The sell dialog hides the cancel button, so only its own two buttons leave it.
			closeCancel();
			break;
		case DIALOG_UPGRADE:
			// towerUpgrade runs up to 4, and row towerUpgrade+1 of listUpgrades holds the next
			// level. Going by the labels, the columns are [0] force, [1] rate, [2] radius and [3]
			// price, so at level 1 the values of row 2 are shown. At level 4 the labels appear
			// without values.
			if (drawThread.game.towerList[selectedTowerUpdate].towerUpgrade < 4) {
				((TextView) findViewById(R.id.UpgradeTower_NextPrice)).setText(
						getString(R.string.upgradetower_price) + " " +
								drawThread.game.towerList[selectedTowerUpdate].listUpgrades[drawThread.game.towerList[selectedTowerUpdate].towerUpgrade + 1][3]);
				((TextView) findViewById(R.id.UpgradeTower_NextForce)).setText(
						getString(R.string.upgradetower_force) + " "
						+ drawThread.game.towerList[selectedTowerUpdate].listUpgrades[drawThread.game.towerList[selectedTowerUpdate].towerUpgrade + 1][0]);
				((TextView) findViewById(R.id.UpgradeTower_NextRadius)).setText(
						getString(R.string.upgradetower_radius) + " "
						+ drawThread.game.towerList[selectedTowerUpdate].listUpgrades[drawThread.game.towerList[selectedTowerUpdate].towerUpgrade + 1][2]);
				((TextView) findViewById(R.id.UpgradeTower_NextRate)).setText(
						getString(R.string.upgradetower_rate) + " "
						+ drawThread.game.towerList[selectedTowerUpdate].listUpgrades[drawThread.game.towerList[selectedTowerUpdate].towerUpgrade + 1][1]);
			} else {
				((TextView) findViewById(R.id.UpgradeTower_NextPrice)).setText(getString(R.string.upgradetower_price));
				((TextView) findViewById(R.id.UpgradeTower_NextForce)).setText(getString(R.string.upgradetower_force));
				((TextView) findViewById(R.id.UpgradeTower_NextRadius)).setText(getString(R.string.upgradetower_radius));
				((TextView) findViewById(R.id.UpgradeTower_NextRate)).setText(getString(R.string.upgradetower_rate));
			}
			((TextView) findViewById(R.id.UpgradeTower_CurrentForce)).setText(
					getString(R.string.upgradetower_force) + " "
					+ drawThread.game.towerList[selectedTowerUpdate].fireDamage);
			((TextView) findViewById(R.id.UpgradeTower_CurrentRadius)).setText(
					getString(R.string.upgradetower_radius) + " "
					+ drawThread.game.towerList[selectedTowerUpdate].radius);
			((TextView) findViewById(R.id.UpgradeTower_CurrentRate)).setText(
					getString(R.string.upgradetower_rate) + " "
					+ drawThread.game.towerList[selectedTowerUpdate].firePsecond);
			// At level 4 no new listener is installed and the button is disabled instead.
			if (drawThread.game.towerList[selectedTowerUpdate].towerUpgrade < 4) {
				findViewById(R.id.UpgradeLeftButton).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Checked again on click because the listener stays on the button. Points
						// are compared with the next row's column 3, while the amount charged is
						// the tower's price field read after nextUpgrade().
						if (drawThread.game.towerList[selectedTowerUpdate].towerUpgrade < 4) {
							if (drawThread.game.points >= drawThread.game.towerList[selectedTowerUpdate].listUpgrades[drawThread.game.towerList[selectedTowerUpdate].towerUpgrade + 1][3]) {
								drawThread.game.towerList[selectedTowerUpdate].nextUpgrade();
								drawThread.game.points -= drawThread.game.towerList[selectedTowerUpdate].price;
								changeDialog(dialog.NODIALOG, dialog.DIALOG_UPGRADE);
								handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
							} else {
								showMessage(message.NO_MONEY, MESSAGE_DURATION);
							}
						}	
					}
				});
				findViewById(R.id.UpgradeLeftButton).setEnabled(true);
			} else {
				findViewById(R.id.UpgradeLeftButton).setEnabled(false);
			}
			findViewById(R.id.UpgradeSellTower).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Selling from the upgrade dialog reuses the sell confirm with the same tower
					// index.
					selectedTowerRemove = selectedTowerUpdate;
					changeDialog(dialog.REMOVE_ITEM, dialog.DIALOG_UPGRADE);
				}
			});
			findViewById(R.id.UpgradeRightButton).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					changeDialog(dialog.NODIALOG, dialog.DIALOG_UPGRADE);
				}
			});
			upgradeTowerDialog.setAnimation(fade_in);
			upgradeTowerDialog.setVisibility(View.VISIBLE);
			// This flag blocks tower selection in onTouchGamingScreen until the upgrade dialog
			// closes.
			upgradeDialogOn = true;
			break;
		default:
			// Reached by ALL, RETURN and LOAD. Each brings back the bottom menu and removes the
			// cancel button.
			openMenu();
			closeCancel();
			break;
		}
		
	}
	
	/**
	 * Animates only when the button is hidden, so back-to-back calls such as ADDING_TOWER followed
	 * by PLACE_ITEM do not restart the slide-in.
	 */
	public void openCancel() {
		if (cancelButton.getVisibility() != View.VISIBLE) {
			Animation animA = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
			cancelButton.setAnimation(animA);
			cancelButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Runs only when the button is visible. The listener hides the button once the slide-out ends.
	 */
	public void closeCancel() {
		if (cancelButton.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
			CustomAnimationListener cal = new CustomAnimationListener(cancelButton, CustomAnimationListener.ANIMATION_OUT);
			anim.setAnimationListener(cal);
			cancelButton.startAnimation(anim);
		}
	}
	
	/**
	 * Slides the bottom menu out if it is up, then slides the submenu in and records GAME_MENU.
	 */
	public void openSubmenu() {
		if (menuButtonsOn) {
			closeMenu();
		}
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		submenuholder.setAnimation(anim);
		submenuholder.setVisibility(View.VISIBLE);
		currentDialog = dialog.GAME_MENU;
	}
	
	/**
	 * Slides the submenu out after 100 ms and does not change currentDialog. Callers set the next
	 * state through changeDialog.
	 */
	public void closeSubmenu() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		anim.setStartOffset(100);
		anim.setAnimationListener(new CustomAnimationListener(submenuholder, CustomAnimationListener.ANIMATION_OUT));
		submenuholder.startAnimation(anim);
	}
    
    /********************************************************************/
    // Utilities
    
    public void loadAudioFiles() {
    	// Needs sm to be assigned first. Otherwise every sound id keeps its default 0.
    	if (sm != null) {
    		soundClick = sm.createFx(R.raw.click);
    		soundCannon = sm.createFx(R.raw.cannon);
    		soundCoins = sm.createFx(R.raw.coins);
    		soundCWater = sm.createFx(R.raw.water);
    		soundCFire = sm.createFx(R.raw.fire);
    		soundCArrow = sm.createFx(R.raw.arrow);
    		soundCMagic = sm.createFx(R.raw.magic);
    	}
    }
    
    public void stopSounds() {
    	if (sm != null)
    		sm.stopAllMusics();
    }
    
    public void playFx(int soundID) {
    	if (sm != null)
    		sm.requestPlayFX(soundID);
    }

    public void setDrawingThread( Object obj )
    {
    	// The cast throws ClassCastException for any other type. The tower buttons and dialog
    	// listeners use drawThread without a null check, so this must run before they can be
    	// pressed.
    	drawThread = ( DrawerCityDefense ) obj;
    }

    public void loadRankData() {
    	// loadRank fills dataBase.rank. The assignment below shares that array with rankPoints
    	// rather than copying it, and addRankPoints then edits it in place.
    	DataBase dataBase = DataBase.getDataBase();
    	dataBase.open(this);
    	dataBase.loadRank(null);
    	rankPoints = dataBase.rank;
    	dataBase.close();
    }

    public void saveRankData() {
    	// Hands rankPoints to the database by reference, then writes it and closes.
    	DataBase dataBase = DataBase.getDataBase();
    	dataBase.open(this);
    	dataBase.rank = rankPoints;
    	dataBase.saveRank();
    	dataBase.close();
    }
    
    public void loadContextData() {
    	// DataBase is a singleton, so the steps run in order: open, load into its save_ fields,
    	// copy them here, close.
    	DataBase dataBase = DataBase.getDataBase();
    	dataBase.open(this);
    	dataBase.loadSavedGame(null);
    	aux_chancevalues = dataBase.save_chancevalue;
    	aux_life = dataBase.save_life;
    	aux_map = dataBase.save_map;
    	aux_minsoldiers = dataBase.save_minsoldier;
    	aux_numTowers = dataBase.save_numtower;
    	aux_points = dataBase.save_points;
    	aux_type = dataBase.save_type;
    	aux_wave = dataBase.save_wave;
    	aux_towerContext = dataBase.tower_info;
    	dataBase.close();
    }
    
    public void saveContextData() {
    	// game.saveContext() runs first, then the aux_ fields are copied into the database and
    	// saved. drawThread itself is not null-checked.
    	if (drawThread.game != null)
    		drawThread.game.saveContext();
    	DataBase dataBase = DataBase.getDataBase();
    	dataBase.open(this);
        dataBase.save_type = aux_type;
        dataBase.save_map = aux_map;
        dataBase.save_points = aux_points;
        dataBase.save_life = aux_life;
        dataBase.save_wave = aux_wave;
        dataBase.save_numtower = aux_numTowers;
        dataBase.save_minsoldier = aux_minsoldiers;
        dataBase.save_chancevalue = aux_chancevalues;
        dataBase.tower_info = aux_towerContext;
        dataBase.saveGame();
        dataBase.close();
    }

    /**
     * Handles the back button
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so it never leaves the activity, even before
		// loadDone.
		boolean result = true;

		switch ( keyCode ) {
		case KeyEvent.KEYCODE_BACK: 
			if (loadDone) {
				if (drawThread != null && drawThread.game != null) {
					drawThread.game.setMapNonEditable(); // Exit from map tool
				}
				hideMessage();
				closeMessage();
				// Two calls: the first closes every visible overlay and opens nothing, and the
				// second opens EXIT without closing anything more.
				changeDialog(null, dialog.ALL); // Close all dialogs
				changeDialog(dialog.EXIT, null);
			}
			// Prevent super from return to previous view ( Splash )
			break;

		default:
			// Any other key goes to the default Activity handling, whose result is returned.
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Inserts value into a table kept in descending order, shifts the lower entries down and drops
	 * the last one. It returns the index used, or -1. For example, [90,70,50,0,...] with 60 stops
	 * at x=2 and gives [90,70,60,50,0,...], returning 2. The test is strict, so a tie goes below
	 * the equal entry, and 0 on an all-zero table returns -1.
	 */
	public int addRankPoints( int value ) {
		int aux = -1;
		boolean find = false;
		
		// rankPoints, possibly replaced by the database array, must hold at least rankIndexLimit
		// entries.
		for ( int x = 0; x < rankIndexLimit; x++ )
		{
			if ( ( find == false ) && ( value > rankPoints[x] ) )
			{
				int z, y = x;
				for ( z = rankIndexLimit - 1; z > y; z-- ) {
					rankPoints[z] = rankPoints[z-1];
				}
				
				rankPoints[y] = value;
				// find stops any later index from taking the same value again.
				find = true;
				aux = y;
			}
		}
		
		return aux;
	}
	
	/*************************************************************************/

	// Buttons stuff - Touch
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every canvas touch is consumed (the method returns true) and is routed by currentDialog.
		// Only the NODIALOG branch checks drawThread for null. Every branch except the default one
		// waits until game.gameReady is true.
		switch (currentDialog) {
		case ADDING_TOWER:
			if (drawThread.game != null && drawThread.game.gameReady == true) {
				onTouchDialogADDTowerListScreen(v, event);
			}
			break;
		case NODIALOG:
			if (!ioBlock) {
				if (drawThread != null && drawThread.game != null && drawThread.game.gameReady == true) {
					onTouchGamingScreen(v, event);
				}
			} else {
				// While ioBlock is set, one gaming-screen touch event is swallowed and the flag is
				// cleared.
				ioBlock = false;
			}
			break;
		case REMOVING_TOWER:
			if (drawThread.game != null && drawThread.game.gameReady == true) {
				onTouchDialogChooseRemoveScreen(v, event );
			}
			break;
		case GAME_MENU:
			if (drawThread.game != null && drawThread.game.gameReady == true) {
				// A touch on the map while the submenu or tower list is open closes it and brings
				// back the bottom menu.
				changeDialog(dialog.NODIALOG, dialog.GAME_MENU);
			}
			break;
		case MENU_TOWERLIST:
			if (drawThread.game != null && drawThread.game.gameReady == true) {
				changeDialog(dialog.NODIALOG, dialog.MENU_TOWERLIST);
			}
			break;
		default:
			break;
		}
		return true;
	}

	// Touch - FULL GAME
	
	public boolean onTouchGamingScreen(View v, MotionEvent event ) {
		// DOWN resolves the board cell and discards the result. MOVE places the cursor marker on
		// the resolved cell. UP handles game end and tower selection.
		int t = event.getAction();
		int x, y;
		x = (int)event.getX();
		y = (int)event.getY();
		cursor[0] = x;
		cursor[1] = y;

		if ( t == MotionEvent.ACTION_DOWN )
		{
			touchLastEvent = t;
			touchStartX = event.getX();
			touchLastX = touchStartX;
			drawThread.game.requestBoardResolveXY( x, y );
		}
		else if ( t == MotionEvent.ACTION_MOVE )
		{
			int [] coord = drawThread.game.requestBoardResolveXY( x, y );
			cursorTablePos[0] = coord[0];
			cursorTablePos[1] = coord[1];
        	showCursorMarker = true;
		}
		else if ( t == MotionEvent.ACTION_UP )
		{
			touchLastEvent = t;

			// When the game has ended, gameMode 0 sets RANK_WINDOW, and also saves the rank table
			// if game.start is 0. Any other mode sets MENU_START.
			if ( ( drawThread != null ) && ( drawThread.game != null ) && ( drawThread.game.gameEnd == true ) )
			{
				if ( drawThread.game.gameMode == 0 ) {
					if (drawThread.game.start == 0) {
						saveRankData();
					}
					currentWindow = windowState.RANK_WINDOW;
				} else {
					currentWindow = windowState.MENU_START;
				}
			}
			
			// Selection is ignored while the upgrade dialog or any other dialog is open.
			if ((upgradeDialogOn == false) && (currentDialog == dialog.NODIALOG)) {
				int [] coord = drawThread.game.requestBoardResolveXY( x, y );
				
				// searchTower takes the coordinates produced by getAbsoluteXY from the board cell,
				// not the cell itself.
				coord = drawThread.game.board.getAbsoluteXY(coord[0], coord[1]);
				
				selectedTowerUpdate = drawThread.game.searchTower(coord[0], coord[1]);
				
				// Double tap: tapping tower 3 highlights it and raises doubleClickGame to 1, and
				// tapping tower 3 again opens the upgrade dialog and resets the counter. Tapping
				// tower 5 in between only moves the highlight, so the next tap on 5 opens it.
				// Tapping an empty cell clears the highlight but keeps the counter.
				if (selectedTowerUpdate != -1 ) {
					if ( doubleClickGame == 1 ) {
						if (selectedTowerUpdate == lastSelectedTowerUpdate) {
							drawThread.circleReadyDraw = false;
							changeDialog(dialog.DIALOG_UPGRADE, dialog.NODIALOG);
							doubleClickGame = 0;
							lastSelectedTowerUpdate = selectedTowerUpdate; 
						} else {
							drawThread.circleReadyDraw = true;
							lastSelectedTowerUpdate = selectedTowerUpdate; 
						}
					} else {
						drawThread.circleReadyDraw = true;
						doubleClickGame++;
						lastSelectedTowerUpdate = selectedTowerUpdate;
					}
				} else {
					drawThread.circleReadyDraw = false;
				}
			}
		}

		// Every gaming-screen event holds the calling thread for up to 70 ms on this object's
		// monitor. Interruptions are ignored.
		try {
			synchronized ( this ) {
				wait(70);
			}
		} catch ( Exception e ) {
		}
		
		return true;
	}

	// Touch - ADDTOWER LIST
	public void onTouchDialogADDTowerListScreen(View v, MotionEvent event ) {
		int t = event.getAction();
		int x, y;
		x = (int)event.getX();
		y = (int)event.getY();
		cursor[0] = x;
		cursor[1] = y;

		// The cell is resolved for every action, and both MOVE and UP reject negative cells and
		// columns of 11 or more.
		int [] coord = drawThread.game.requestBoardResolveXY( x, y ); 

		if ( t == MotionEvent.ACTION_DOWN )
		{
			touchLastEvent = t;
			touchStartX = event.getX();
			touchLastX = touchStartX;
			showTempMarker = true;
		}
		else if ( t == MotionEvent.ACTION_MOVE )
		{
			if ( ( coord[0] >= 0) && ( coord[1] >= 0 ) && ( coord[0] < 11 ) )
			{
				selectedPosTmp[0] = coord[0];
				selectedPosTmp[1] = coord[1];
				cursorTablePos[0] = selectedPosTmp[0];
				cursorTablePos[1] = selectedPosTmp[1];
				
				// getAbsoluteXY returns an array that replaces selectedPosTmp, so selectedPosTmp
				// then holds absolute coordinates rather than the cell.
				selectedPosTmp = 
					drawThread.game.board.getAbsoluteXY( selectedPosTmp[0], selectedPosTmp[1] );
			}
		}
		else if ( t == MotionEvent.ACTION_UP )
		{
			touchLastEvent = t;

			if ( ( coord[0] >= 0) && ( coord[1] >= 0 ) && ( coord[0] < 11 ) )
			{
				// selectedPos keeps the board cell that the PLACE_ITEM confirm listener checks and
				// builds on.
				selectedPos[0] = coord[0];
				selectedPos[1] = coord[1];

				selectedPosTmp[0] = coord[0];
				selectedPosTmp[1] = coord[1];
				
				cursorTablePos[0] = selectedPos[0];
				cursorTablePos[1] = selectedPos[1];

				selectedPosTmp = drawThread.game.board.getAbsoluteXY( selectedPosTmp[0], selectedPosTmp[1] );

				coord = drawThread.game.board.getAbsoluteXY( coord[0], coord[1] );
				
				// Non-short-circuit &, so searchTower runs even when the cell state check fails.
				// The confirm dialog opens only for a cell that is allowed and empty, and nothing
				// is closed first.
				if (drawThread.game.checkMapPosState(selectedPos[0], selectedPos[1]) & 
						drawThread.game.searchTower(coord[0], coord[1]) == -1) {
					changeDialog(dialog.PLACE_ITEM, null);
					showCursorMarker = true;
				}
				
			}
		}
	}
	
	public void onTouchDialogChooseRemoveScreen(View v, MotionEvent event ) {
		int t = event.getAction();
		int x, y;
		x = (int)event.getX();
		y = (int)event.getY();
		cursor[0] = x;
		cursor[1] = y;

		int [] coord = drawThread.game.requestBoardResolveXY( x, y ); 

		if ( t == MotionEvent.ACTION_MOVE )
		{
			cursorTablePos[0] = coord[0];
			cursorTablePos[1] = coord[1];
		}
		else if ( t == MotionEvent.ACTION_UP )
		{
			// The corner area from (2,391) to (61,473) is in raw touch pixels. A tap there pauses
			// the game and returns to NODIALOG, without animations and without the pause message
			// that pause() would show.
			if ( ( event.getX() >= 2 ) && ( event.getY() >= 391 ) && 
					( event.getX() <= 61 ) && ( event.getY() <= 473 )) {
				playFx(soundClick);
				showCursorMarker = false;
				drawThread.game.pause(true);
				currentDialog = dialog.NODIALOG;
			} else {
				cursorTablePos[0] = coord[0];
				cursorTablePos[1] = coord[1];
				
				coord = drawThread.game.board.getAbsoluteXY( coord[0], coord[1] );
				
				// As in selection, a tower is looked up by absolute coordinates. Only a hit opens
				// the sell confirm.
				selectedTowerRemove = drawThread.game.searchTower(coord[0], coord[1]);
				if (selectedTowerRemove != -1) {
					changeDialog(dialog.REMOVE_ITEM, null);
				}
			}
		}
	}
	
	// ------------------------------

	// Utils 

    
    public long getSystemMS() {
    	return System.currentTimeMillis();
    }

    /*********************************
     * Pause Button Control function
     **********************************/
    
    private void pause(boolean state) {

    	// If the layout has no PauseMessage view, nothing happens, including pausing the game.
    	View v = findViewById(R.id.PauseMessage);
    	
    	if (v != null) {
	    	if (state) {
	    		v.setVisibility(View.VISIBLE);
	    	} else {
	    		v.setVisibility(View.INVISIBLE);
	    	}
	    	if (drawThread != null && drawThread.game != null) {
		    	// The start time is recorded only on the switch from running to paused, and
		    	// duration is added only on the switch back. Repeated pause(true) calls therefore
		    	// keep the first start. Pausing at t=1000 and resuming at t=4000 adds 3000 ms.
		    	if (!drawThread.game.gamePause && state) {
		    		drawThread.timePauseStart = System.currentTimeMillis();
		    	}
		    	if (drawThread.game.gamePause && !state) {
		    		drawThread.timePauseDuration += System.currentTimeMillis() - drawThread.timePauseStart;
		    	}
		    	drawThread.game.pause(state);
	    	}
    	}
    }
    
    private void hideMessage() {
    	// Only hides the view. messageOn keeps its code, so showMessage skips that same code until
    	// closeMessage clears it.
    	textMessage.setVisibility(View.INVISIBLE);
    }
    
    public void closeMessage() {
		messageOn = message.NO_MESSAGE;
    }
    
    public void showMessage(message code, int delay) {
    	
    	// A null code, or the code already on screen, is ignored.
    	if (code != null && messageOn != code) {
    		
    		Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_left);
    		Animation animOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
    		CustomAnimationListener slideOutListener = new CustomAnimationListener(textMessage, CustomAnimationListener.ANIMATION_OUT);
    		// The slide-out listener sends CLOSE_MESSAGE when the message leaves.
    		slideOutListener.setOutMessage(handler, CustomHandler.CLOSE_MESSAGE);
    		animOut.setAnimationListener(slideOutListener);
    		// A delay of 0 or more becomes the start offset of the slide-out, and the slide-in
    		// listener receives animOut. A negative delay gives the slide-in listener null
    		// instead, so no timed slide-out is attached.
    		if (delay >= 0) {
    			animOut.setStartOffset(delay);
    		}
    		
    		switch(code) {
    		case NO_MONEY:
    			textMessage.setText(R.string.msg_money);
    			textMessage.setGravity(Gravity.CENTER);
    			break;
			case YOU_WON:
				textMessage.setText(R.string.msg_won);
    			textMessage.setGravity(Gravity.CENTER);
				break;
			case YOU_LOSE:
				textMessage.setText(R.string.msg_lose);
    			textMessage.setGravity(Gravity.CENTER);
				break;
			case WAVE_SOON:
				// In gameMode 0 the wave is counted within its map. With WAVES_PER_MAP at 20,
				// internal wave 45 gives 45 - 40 + 1 = 6.
				int wave = drawThread.game.wm.getWave();
				if (drawThread.game.gameMode == 0) {
					textMessage.setText(getString(R.string.msg_wave, 
							(wave - (wave/CityDefense.WAVES_PER_MAP)*CityDefense.WAVES_PER_MAP + 1 )));
				} else {
					textMessage.setText(getString(R.string.msg_wave, 
							(wave + 1 )));
				}
    			textMessage.setGravity(Gravity.CENTER);
				break;
			case MAX_TOWER_REACHED:
				textMessage.setText(R.string.msg_tower);
    			textMessage.setGravity(Gravity.CENTER);
				break;
			case FULL_ONLY:
				textMessage.setText(R.string.msg_full_only);
    			textMessage.setGravity(Gravity.CENTER);
				break;
			case TOWER_STATS:
				// Each kind's base force, rate and radius, before any upgrade.
				textMessage.setText(getString(R.string.tower_stats, 
						Tower.CANNON_FORCE, Tower.CANNON_RATE, Tower.CANNON_RADIUS,
						Tower.ARCHER_FORCE, Tower.ARCHER_RATE, Tower.ARCHER_RADIUS,
						Tower.WATER_FORCE, Tower.WATER_RATE, Tower.WATER_RADIUS,
						Tower.FIRE_FORCE, Tower.FIRE_RATE, Tower.FIRE_RADIUS,
						Tower.MAGIC_FORCE, Tower.MAGIC_RATE, Tower.MAGIC_RADIUS));
				textMessage.setGravity(Gravity.LEFT);
				break;
			default:
				break;
    		}	
    		
    		CustomAnimationListener slideInListener;
    		
    		if (delay >= 0) {
    			slideInListener = new CustomAnimationListener(textMessage, CustomAnimationListener.ANIMATION_IN, animOut);
    		}
    		else {
    			slideInListener = new CustomAnimationListener(textMessage, CustomAnimationListener.ANIMATION_IN, null);
    		}
    		
    		slide.setAnimationListener(slideInListener);
    		
    		// setAnimation together with VISIBLE starts the slide at the next draw.
    		textMessage.setAnimation(slide);
    		textMessage.setVisibility(View.VISIBLE);
    		
    		// Recorded so that repeated calls with this code do nothing until closeMessage resets
    		// it.
    		messageOn = code;
    	
    	}
    }
    
    public void endGame() {
    	Intent i = new Intent(this, EndGame.class);
    	// Only gameMode 0 adds to the rank table, and it reloads the table first so the insertion
    	// works on the stored list. The score is (wave - 1) times PESO_WAVE, plus points times
    	// PESO_POINT, plus life times PESO_LIFE.
    	if (drawThread.game.gameMode == 0) {
       		loadRankData();
       		addRankPoints((((drawThread.game.wm.getWave()) - 1)*CityDefense.PESO_WAVE
    	      			+ drawThread.game.points * CityDefense.PESO_POINT
    	      			+ drawThread.game.life * CityDefense.PESO_LIFE));
    		saveRankData();
    		// endMessage is a CAMPAIGN_ code in gameMode 0 and a FAST_ code otherwise; the LOSE codes
    		// mean life reached 0. mapCleared is the number of completed 20-wave blocks, so wave 45
    		// gives 2.
    		if (drawThread.game.life == 0) {
    			i.putExtra("endMessage", EndGame.CAMPAIGN_LOSE);
    		} else {
    			i.putExtra("endMessage", EndGame.CAMPAIGN_WIN);
    			int mapCleared = drawThread.game.wm.getWave() / CityDefense.WAVES_PER_MAP;
    			i.putExtra("mapCleared", mapCleared);
    		}
    	} else {
    		if (drawThread.game.life == 0) {
        		i.putExtra("endMessage", EndGame.FAST_LOSE);
    		} else {
    			i.putExtra("endMessage", EndGame.FAST_WIN);
    		}
    	}
    	// EndGame is started before this activity finishes, and the engine is flagged to stop
    	// first.
    	startActivity(i);
    	drawThread.toFinishGame = true;
    	finish();
        
    }
    
    public void refreshHUD() {
    	// The tower count is padded to two digits only when the cap is 10 or more: 7 of 12 shows
    	// "07 / 12", while 3 of 5 shows "3 / 5".
    	int tower_qnt = drawThread.game.numTower;
    	int tower_max = drawThread.game.maxTower;
    	if (tower_qnt < 10 && tower_max >= 10) {
    		hudtower.setText("0" + tower_qnt + " / " + tower_max);
    	} else {
    		hudtower.setText(tower_qnt + " / " + tower_max);
    	}
    	int life_qnt = drawThread.game.life;
    	// Life is always padded to two digits, so 7 shows "07".
    	if (life_qnt < 10) {
    		hudlife.setText("0" + life_qnt);
    	} else {
    		hudlife.setText("" + life_qnt);
    	}
    	int money_qnt = drawThread.game.points;
    	hudmoney.setText("" + money_qnt);
		int wave_max;
    	int wave_qnt;
    	int wave = drawThread.game.wm.getWave();
    	// gameMode 0 shows the wave within its map out of WAVES_PER_MAP. Other modes show wave + 1
    	// out of wm.lastWave, so internal wave 0 shows "01".
    	if (drawThread.game.gameMode == 0) {
    		wave_max = CityDefense.WAVES_PER_MAP;
    		wave_qnt = wave - (wave/CityDefense.WAVES_PER_MAP)*CityDefense.WAVES_PER_MAP + 1 ;
    	} else {
    		wave_qnt = wave + 1;
			wave_max = drawThread.game.wm.lastWave;
    	}
    	if (wave_qnt < 10) {		
    		hudwave.setText("0" + wave_qnt + " / " + wave_max);
    	} else {
    		hudwave.setText(wave_qnt + " / " + wave_max);
    	}
    }
    
    public void turnOnHud() {
    	// The values are refreshed before the HUD becomes visible, so it never shows stale text.
    	refreshHUD();
    	findViewById(R.id.GameHud).setVisibility(View.VISIBLE);
    }
    
    public void turnOnMenu() {
    	// Shows only the MenuHolder container. The buttons' own visibility is left as it is.
    	findViewById(R.id.MenuHolder).setVisibility(View.VISIBLE);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
    
    /**
     * Short vibration
     */
    public void vibrateFast() {
    	// Vibrates for 150 ms when a vibrator service has been assigned.
    	if (vibratorService != null)
    		vibratorService.vibrate(150);
    }
	
}
