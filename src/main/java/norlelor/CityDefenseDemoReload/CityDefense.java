/*
 * Runs one tower-defense match: the board, the trees, the castle walls and gate, a fixed pool of
 * towers and soldiers, shots through ShotManager and waves through WaveManager. The constructor
 * decodes the sprite sheets and builds the board, the wave manager, both object pools and then the
 * shot manager. loadMap picks one of the drawMap/drawQuick/drawMapPack loaders, which rebuild the
 * trees and the castle list. Each frame, draw paints the layers and also moves soldiers and pays
 * out gold for kills, while makeTowersFire and checkSoldiers do the per-cycle combat and life
 * loss. createSaveData, then saveContext, copy state into fields of the app; loadContext copies it
 * back.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;

public class CityDefense {
	
	/**
	 * Upper bound for points, applied only when gold from a killed soldier is added in draw.
	 */
	static final int MAX_POINTS =9999;
	static final int PESO_LIFE =10;
	static final int PESO_POINT =5;
	static final int PESO_WAVE=50;
	/**
	 * loadMap divides the wave by this to pick a campaign map, e.g. wave 45 / 20 = 2 selects
	 * drawMap3.
	 */
	static final int WAVES_PER_MAP=20;
	
	/**
	 * Null until a map loader runs, and draw iterates it unconditionally, so a map must be loaded
	 * before the first draw.
	 */
	private Castle[] castleList;
	
	public Board board =null;
	public DrawerCityDefense DrawThread=null;

	/**
	 * Count of filled treeList slots; trees are packed from index 0, so draw loops only up to
	 * numTree.
	 */
	private int numTree=0;
	public int tower1TexId;
	public int tower1Height;
	public int tower1Width;
	
	/**
	 * Tree sheet size passed to every Tree; the width equals four 64-pixel frames, matching the 4
	 * frames each Tree is given.
	 */
	private int treeTextHeight=64;
	private int treeTextWidth=256;

	/**
	 * Alive-tower count: addTower increments it, removeTower decrements it, and clearTowers,
	 * initTowers and loadContext reset it.
	 */
	public int numTower=0;
	public int points=150; //Game starting money
	public int life=20; //Game starting life
	/**
	 * 0 means the campaign; loadContext turns on quick mode in the WaveManager for any other
	 * value.
	 */
	public int gameMode=0;
	public int start=0;

	public boolean gamePause=false; // false=running normally, true=player pause
	boolean drawLifeBar=true;
	
	/**
	 * Sizes towerList once at construction; loadContext may later lower it to 5, which shortens
	 * every tower loop but leaves the array at 15 slots.
	 */
	public int maxTower=15; 
	/**
	 * Exactly the number of trees drawMapPack3 adds.
	 */
	private int maxTree=75; 
	Tower[] towerList = new Tower[maxTower];
	Tree[] treeList = new Tree[maxTree];
	int map_splash;
	int map_splash_bg;

	/**
	 * Soldiers are pooled: this many objects are created once and revived or retired with their
	 * alive flag, never reallocated.
	 */
	public int maxSoldiers=50;
	protected Soldier[] soldiers = new Soldier[maxSoldiers];
	
	boolean showUpgradeWriters=false; 
	public boolean isOnSplash=false;
	public boolean drawNoMoney=false;

	/**
	 * One entry per WaveManager soldier chance field, in the order a1..e1, a2..e2, a3..e3 that
	 * createSaveData writes and loadContext reads.
	 */
	private int[] save_chance = new int[15];
	private int save_map;
	private int save_start;
	private int save_life;
	public int numSoldiersSplash;
	/**
	 * Shared timestamp reused by makeTowersFire and draw to avoid reading the clock into a new
	 * local each time.
	 */
	private long tempLong =0;
	/**
	 * Scratch crop rectangle (x, y, width, height) reused by drawBrasao for every crest.
	 */
	int[] cropCoord = new int[4];
	/**
	 * Reorders the soldier pool each frame before soldiers are drawn, so soldier indexes are only
	 * meaningful within one pass.
	 */
	private QuickSort<Soldier> qs = new QuickSort<Soldier>();
	/**
	 * Which castleList entry is the gate whose frame changes as lives drop; 3 for most maps, 2 for
	 * drawQuick6.
	 */
	private int gateIndex = 0;
	public boolean gameEnd=false;
	//trees
	public int numKindsTree=3;
	/**
	 * Pre-rendered bottom and top halves, one per tree kind; a tree with frame f uses index f-1.
	 */
	Bitmap[] bmpTreeBottom = new Bitmap[numKindsTree];
	Bitmap[] bmpTreeTop = new Bitmap[numKindsTree];
	
	int windowW = 320;
	int windowH = 480;
	
	private int save_money;
	private int save_minsoldiers;
	private int save_wave;
	private Tower[] save_tower;
	private int save_numTower;
	public boolean gameReady=false;
	
	public int maxSoldierSplash =10;
	/**
	 * Output of searchAllSoldiersInRadius: soldier pool indexes of the first numSoldiersSplash
	 * hits, at most 10 entries.
	 */
	public int[] listSoldierSplash=new int[maxSoldierSplash];
	Resources rsc;
	
	Bitmap bmpCastle;
	Bitmap bmpSoldier1,bmpSoldier2,bmpSoldier3;
	Bitmap bmpTower;
	Bitmap bmpTree;
	Bitmap bmpBrasao;
	WaveManager wm;
	ShotManager sm;
	
	/**
	 * The order matters: wm must exist before initSoldiers because each soldier takes wm's quick
	 * route, and sm is built last with this fully set up.
	 */
	public CityDefense(DrawerCityDefense DrawThread,Resources rsc,int width,int height, int frame)
	{
		this.rsc=rsc;
		// Semi-transparent fill (alpha 55 of 255) used only for the tower range circle in draw.
		paint = new Paint();
		paint.setARGB(55,10,10,255);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		bmpCastle = BitmapFactory.decodeResource(rsc, R.drawable.castle);
		bmpSoldier1 = BitmapFactory.decodeResource(rsc, R.drawable.soldiers1);
		bmpSoldier2 = BitmapFactory.decodeResource(rsc, R.drawable.soldiers2);
		bmpSoldier3 = BitmapFactory.decodeResource(rsc, R.drawable.soldiers3);
		bmpTower = BitmapFactory.decodeResource(rsc, R.drawable.towers2);
		bmpTree = BitmapFactory.decodeResource(rsc, R.drawable.objetos);
		bmpBrasao = BitmapFactory.decodeResource(rsc, R.drawable.brasoes);
		
		board = new Board (rsc, width,height,4);
		wm = new WaveManager (this,rsc);
		initSoldiers();
		initTowers();

		this.DrawThread=DrawThread;
		sm = new ShotManager(rsc,this);
		gameReady=true;
	}
	
	public void drawBasicMap(Canvas canvas)
	{
		board.draw(canvas);
	}
	
	/**
	 * Every map loader follows the same steps: the board builds its cells, the trees are cleared
	 * and re-added as (column, row, kind 1 to 3), the tree halves are pre-rendered, and seven
	 * castle pieces are placed along rows 12 to 15. This map differs from the later ones by using
	 * wall frames 0 and 1 instead of 3 and 4.
	 */
	public void drawMap1()
	{
		//MAP1
		board.generateMap1();
		// Must come before addTree, since it resets numTree; otherwise new trees would be appended
		// after the previous map's trees.
		clearTree();
		addTree(1,1,1);
		addTree(2,1,1);
		addTree(3,1,1);
		addTree(4,1,1);
		
		addTree(2,5,3);
		addTree(9,4,1);
		addTree(8,6,3);
		addTree(2,8,2);
		addTree(2,9,1);
		addTree(8,10,2);
		addTree(7,11,1);
		addTree(8,13,3);
		addTree(9,13,3);
		
		createTreeBottomAndTop();
		
		// Pieces sit at cells (0,12), (1,13), (2,13), (3,14), (4,14), (5,15), (6,15), with the
		// gate in slot 3, so gateIndex is set to match.
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,0,true);
		castleList[1]=createWall(1,13,1,true);
		castleList[2]=createWall(2,13,0,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,0,true);
		castleList[5]=createWall(5,15,1,true);
		castleList[6]=createWall(6,15,0,true);
		gateIndex=3;
		
	}
	
	/**
	 * Same castle layout as maps 3 to 7 and most quick maps, alternating wall frames 3 and 4.
	 */
	public void drawMap2()
	{
		//MAP 2
		board.generateMap2();

		clearTree();
		addTree(1,1,3);
		addTree(6,1,1);
		addTree(7,1,2);
		addTree(2,4,3);
		addTree(1,5,1);
		addTree(2,5,2);
		addTree(9,5,3);
		addTree(10,5,1);
		addTree(7,7,2);
		addTree(8,7,3);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawMap3()
	{
	//MAP 3
		board.generateMap3();
	
		clearTree();
		addTree(1,1,1);
		addTree(8,3,2);
		addTree(9,4,2);
		addTree(8,9,1);
		addTree(7,13,3);
		addTree(6,13,3);
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawMap4()
	{
	//MAP4
		board.generateMap4();
		
		clearTree();
		addTree(2,0,1);
		addTree(9,1,1);
		addTree(8,1,1);
		addTree(9,4,1);
		addTree(8,4,1);
		addTree(6,5,1);
		addTree(1,6,1);
		addTree(2,6,1);
		addTree(1,7,1);
		addTree(6,9,1);
		addTree(2,11,1);
		addTree(3,12,1);
		addTree(7,14,1);
		addTree(8,14,1);
		addTree(7,15,1);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * Adds 44 trees, all kind 1, well under the 75-tree limit.
	 */
	public void drawMap5()
	{
	//MAP5
		board.generateMap5();
	
		clearTree();
		addTree(1,2,1);
		addTree(2,2,1);
		addTree(8,0,1);
		addTree(9,0,1);
		addTree(10,0,1);
		addTree(9,1,1);
		addTree(4,3,1);
		addTree(5,4,1);
		addTree(6,4,1);
		addTree(5,5,1);
		addTree(4,5,1);
		addTree(3,6,1);
		addTree(6,2,1);
		addTree(7,3,1);
		addTree(8,3,1);
		addTree(9,4,1);
		addTree(10,4,1);
		addTree(9,5,1);
		addTree(8,5,1);
		addTree(7,6,1);
		addTree(6,6,1);
		addTree(7,7,1);
		addTree(8,7,1);
		addTree(9,8,1);
		addTree(9,10,1);
		addTree(0,7,1);
		addTree(0,8,1);
		addTree(1,8,1);
		addTree(2,8,1);
		addTree(0,9,1);
		addTree(1,9,1);
		addTree(2,9,1);
		addTree(1,10,1);
		addTree(5,10,1);
		addTree(6,10,1);
		addTree(7,11,1);
		addTree(8,11,1);
		addTree(5,12,1);
		addTree(4,12,1);
		addTree(3,13,1);
		addTree(8,12,1);
		addTree(7,13,1);
		addTree(6,13,1);
		addTree(5,14,1);
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawMap6()
	{
	//MAP6
		board.generateMap6();
	
		clearTree();
		addTree(3,3,3);
		addTree(4,2,3);
		addTree(5,2,1);
		addTree(6,1,3);
		addTree(7,1,3);
		addTree(8,0,3);
		addTree(9,2,3);
		addTree(10,1,3);
		addTree(0,3,1);
		addTree(1,4,3);
		addTree(2,4,3);
		addTree(3,5,2);
		addTree(4,5,3);
		addTree(5,6,3);
		addTree(7,7,3);
		addTree(8,7,1);
		addTree(9,7,3);
		addTree(4,8,2);
		addTree(5,8,1);
		addTree(6,8,3);
		addTree(5,9,2);
		addTree(3,13,1);
		addTree(4,12,3);
		addTree(5,12,2);
		addTree(6,11,1);
		addTree(9,12,3);
		addTree(8,12,2);
		addTree(7,13,1);
		addTree(8,13,3);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * Adds 45 trees of mixed kinds; the castle and gate layout is the shared one.
	 */
	public void drawMap7()
	{
	//MAP7
		board.generateMap7();
	
		clearTree();
		addTree(0,0,3);
		addTree(1,1,3);
		addTree(2,1,1);
		addTree(3,2,3);
		addTree(0,2,3);
		addTree(1,3,3);
		addTree(5,3,3);
		addTree(7,4,3);
		addTree(10,4,1);
		addTree(9,5,3);
		addTree(10,5,3);
		addTree(1,4,2);
		addTree(2,4,3);
		addTree(3,5,3);
		addTree(4,5,3);
		addTree(5,6,1);
		addTree(6,6,3);
		addTree(5,7,2);
		addTree(4,7,1);
		addTree(3,7,3);
		addTree(2,6,2);
		addTree(1,6,1);
		addTree(0,5,3);
		addTree(10,8,2);
		addTree(9,8,1);
		addTree(8,7,3);
		addTree(7,8,2);
		addTree(6,8,1);
		addTree(7,9,3);
		addTree(8,9,3);
		addTree(9,10,3);
		addTree(10,10,3);
		addTree(9,12,3);
		addTree(8,12,2);
		addTree(7,13,3);
		addTree(0,7,2);
		addTree(1,8,2);
		addTree(2,8,2);
		addTree(1,9,3);
		addTree(2,9,1);
		addTree(3,10,3);
		addTree(4,10,1);
		addTree(5,11,3);
		addTree(6,11,1);
		addTree(5,12,3);
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawQuick1()
	{
		
		board.generateQuick1();
		clearTree();
		addTree(2,1,1);
		addTree(5,1,2);
		addTree(4,3,2);
		addTree(7,3,2);
		addTree(3,4,1);
		addTree(2,6,1);
		addTree(7,9,2);
		addTree(3,11,1);
		addTree(2,11,2);
		addTree(4,11,2);
		addTree(3,12,2);
		addTree(8,13,1);
		addTree(7,14,2);
		addTree(8,14,2);
		addTree(9,14,1);
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawQuick2()
	{
		board.generateQuick2();
		clearTree();
		addTree(0,0,1);
		addTree(1,1,2);
		addTree(2,0,2);
		addTree(6,0,2);
		addTree(7,1,1);
		addTree(8,0,1);
		
		addTree(4,2,2);
		addTree(3,3,1);
		addTree(6,3,2);
		
		addTree(5,4,2);
		addTree(2,4,2);
		addTree(2,5,1);
		addTree(3,5,2);
		addTree(4,5,2);
		addTree(8,4,1);
		addTree(7,5,2);
		addTree(8,7,2);
		addTree(7,8,1);
		addTree(8,8,2);
		addTree(9,8,2);
		
		addTree(2,11,1);
		addTree(3,11,2);
		addTree(4,11,2);
		addTree(3,12,1);
		
		addTree(8,13,2);
		addTree(7,14,2);
		addTree(8,14,1);
		addTree(9,14,1);
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawQuick3()
	{
		board.generateQuick3();
		clearTree();
		addTree(0,2,1);
		
		addTree(1,3,2);
		addTree(2,3,2);
		
		addTree(3,4,2);
		
		addTree(5,5,1);
		addTree(6,5,1);
		
		addTree(7,6,2);
		addTree(8,6,1);
		
		addTree(9,7,2);
		addTree(10,6,2);
		
		addTree(0,11,2);
		addTree(1,12,1);
		addTree(2,12,2);
		addTree(3,13,2);
		
		addTree(5,14,1);
		addTree(6,14,2);
		addTree(7,15,2);
		addTree(8,15,1);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * Adds no trees, but still calls createTreeBottomAndTop, so the cached tree bitmaps are
	 * rebuilt anyway.
	 */
	public void drawQuick4()
	{
		board.generateQuick4();
		clearTree();
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawQuick5()
	{
		board.generateQuick5();
		clearTree();
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * The only layout where the gate sits in slot 2 at cell (2,13), with a frame-4 wall moved to
	 * (3,14); gateIndex follows it to 2.
	 */
	public void drawQuick6()
	{
		board.generateQuick6();
		clearTree();
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createGate(2,13,true);
		castleList[3]=createWall(3,14,4,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=2;
	}
	
	public void drawMapPack1()
	{
		board.generateMapPack1();
		clearTree();
		addTree(7,14,3);
		addTree(8,13,2);
		
		addTree(3,11,3);
		addTree(4,10,2);
		
		addTree(2,10,3);
		addTree(3,10,2);
		
		addTree(8,5,2);
		addTree(9,5,3);
		
		addTree(4,4,2);
		addTree(5,3,3);
		
		addTree(2,1,1);
		addTree(2,0,2);
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawMapPack2()
	{
		board.generateMapPack2();
		clearTree();
		
		addTree(8,13,2);
		addTree(7,13,3);
		addTree(1,12,1);
		
		addTree(2,11,2);
		addTree(3,11,3);
		
		addTree(2,10,2);
		
		addTree(5,8,2);
		addTree(6,7,1);
		addTree(4,7,2);
		addTree(5,7,3);
		addTree(10,7,3);
		addTree(10,6,2);
		
		addTree(9,7,1);
		
		addTree(5,5,3);
		addTree(4,4,2);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * Adds 75 trees, which fills treeList exactly; one more addTree here would be silently
	 * dropped.
	 */
	public void drawMapPack3()
	{
		board.generateMapPack3();
		clearTree();
		
		addTree(7,15,3);
		addTree(8,14,2);
		addTree(9,14,3);
		addTree(6,14,2);
		addTree(7,14,3);
		
		addTree(9,13,2);
		addTree(10,12,1);
		addTree(6,13,2);
		addTree(7,13,1);
		addTree(8,12,3);
		addTree(9,12,2);
		
		addTree(8,11,2);
		addTree(9,11,3);
		addTree(3,13,2);
		addTree(4,12,3);
		addTree(5,12,1);
		addTree(7,11,2);
		addTree(8,10,3);
		
		addTree(2,12,2);
		addTree(3,12,2);
		addTree(4,11,2);
		
		addTree(6,10,2);
		addTree(7,10,2);
		addTree(8,9,2);
		
		addTree(1,12,3);
		addTree(2,11,2);
		addTree(1,11,1);
		addTree(2,10,3);
		addTree(1,10,2);
		addTree(2,9,2);
		addTree(3,9,3);
		addTree(4,8,2);
		
		addTree(5,10,2);
		addTree(6,9,2);
		addTree(7,9,2);
		addTree(8,8,2);
		addTree(9,8,2);
		addTree(10,7,2);
		
		addTree(1,6,3);
		addTree(2,6,2);
		addTree(3,7,3);
		addTree(4,7,2);
		
		addTree(1,5,3);
		addTree(2,5,2);
		addTree(3,6,1);
		addTree(4,6,3);
		addTree(5,7,2);
		addTree(6,7,3);
		
		addTree(1,4,3);
		addTree(2,3,2);
		addTree(3,3,1);
		addTree(1,3,2);
		addTree(2,2,2);
		addTree(1,2,3);
		
		addTree(5,5,3);
		addTree(6,5,2);
		addTree(7,6,1);
		addTree(8,6,3);
		addTree(9,7,2);
		
		addTree(5,4,2);
		addTree(6,4,3);
		addTree(8,5,2);
		addTree(9,6,3);
		addTree(6,3,2);
		addTree(9,5,1);
		addTree(8,2,2);
		addTree(9,3,3);
		addTree(2,0,2);
		addTree(3,1,1);
		addTree(4,1,3);
		addTree(5,2,2);
		addTree(6,2,3);
		addTree(7,3,1);
		addTree(8,3,2);
		addTree(9,4,1);
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	/**
	 * Adds 37 trees; castle layout and gateIndex are the shared ones.
	 */
	public void drawMapPack4()
	{
		board.generateMapPack4();
		clearTree();
		
		addTree(2,12,3);
		addTree(3,13,2);
		addTree(5,14,1);
		addTree(6,14,2);
		addTree(1,11,3);
		addTree(2,11,2);
		addTree(3,12,3);
		addTree(7,14,2);
		addTree(8,14,1);
		addTree(9,15,2);
		
		addTree(1,5,3);
		addTree(1,6,1);
		addTree(2,5,3);
		addTree(5,4,1);
		addTree(6,3,2);
		addTree(1,7,1);
		addTree(2,6,2);
		addTree(3,6,3);
		addTree(4,5,2);
		
		addTree(6,4,1);
		addTree(7,4,2);
		addTree(8,3,1);
		addTree(9,3,3);
		
		addTree(4,9,2);
		addTree(5,10,3);
		addTree(6,10,2);
		addTree(7,11,1);
		addTree(8,11,2);
		addTree(9,12,3);
		
		addTree(5,9,1);
		addTree(6,9,2);
		addTree(7,10,3);
		
		addTree(6,8,1);
		addTree(7,9,2);
		addTree(7,8,2);
		addTree(8,7,3);
		addTree(9,7,2);
		
		createTreeBottomAndTop();
		
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}
	
	public void drawMapPack5()
	{
		board.generateMapPack5();
		clearTree();
		
		addTree(3,13,2);
		addTree(5,14,3);
		
		addTree(5,12,2);
		addTree(6,11,1);
		
		addTree(1,11,2);
		addTree(1,10,3);
		
		addTree(9,10,3);
		addTree(9,8,2);
		addTree(9,6,1);
		addTree(5,6,3);
		addTree(6,5,2);
		
		addTree(1,4,3);
		addTree(2,4,2);
		addTree(3,5,1);
		addTree(4,4,3);
		
		addTree(1,2,2);
		addTree(5,2,3);
		addTree(6,1,2);
		addTree(7,1,1);
		addTree(6,0,3);
		
		addTree(8,1,2);
		
		createTreeBottomAndTop();
		castleList=new Castle[7];
		castleList[0]=createWall(0,12,3,true);
		castleList[1]=createWall(1,13,4,true);
		castleList[2]=createWall(2,13,3,true);
		castleList[3]=createGate(3,14,true);
		castleList[4]=createWall(4,14,3,true);
		castleList[5]=createWall(5,15,4,true);
		castleList[6]=createWall(6,15,3,true);
		gateIndex=3;
	}

	public boolean checkMapPosState(int matI, int matJ)
	{
		return board.checkIfNull(matI, matJ);
	}
	
	public int[] requestBoardResolveXY(int matI,int matJ)
	{
		return board.resolveXY(matI, matJ);
	}
	
	public void setMapEditable()
	{
		board.setMapEditState(true);
	}
	
	public void setMapNonEditable()
	{
		board.setMapEditState(false);
	}
	
	public boolean getMapEditable()
	{
		return board.getMapEditState();
	}

	/**
	 * The gate keeps the Castle's default frame; checkSoldiers and configGate later switch it to
	 * frames 6 and 7 as lives fall.
	 */
	public Castle createGate(int matI,int matJ, boolean flip_horizontal) {
	
		
		int[] coord = board.getAbsoluteXY(matI, matJ);
		Castle castle = new Castle(rsc,Castle.CASTLE_FRAMES,coord[0], coord[1]);
		castle.setIsGate(true);
		castle.setFlipHorizontal(flip_horizontal);
		return castle;
	}

	public Castle createWall(int matI,int matJ, int frame, boolean flip_horizontal) {
	
		int[] coord = board.getAbsoluteXY(matI, matJ);
		
		Castle castle = new Castle(rsc,Castle.CASTLE_FRAMES,coord[0], coord[1]);
		castle.setFrame(frame);
		castle.setFlipHorizontal(flip_horizontal);
		// The wall cell becomes BOARD_UNUSABLE, as tree cells do. createGate leaves its cell type
		// unchanged.
		board.setType(matI, matJ, Board.BOARD_UNUSABLE);
		return castle;
	}
	
	/**
	 * Only the tree objects and count are dropped; the cached tree bitmaps and the board cell
	 * types stay as they are.
	 */
	private void clearTree()
	{
		numTree=0;
		for(int i=0,length=treeList.length;i<length;i++)
		{
			if(treeList[i]!=null)
				treeList[i]=null;
		}
	}

	/**
	 * Reuses a preallocated Tower: the first slot whose alive flag is false gets the new position,
	 * kind and a 5-frame animation looped over frames 1 to 5. A full pool (numTower at maxTower)
	 * makes the call a no-op.
	 */
	public void addTower(int matI,int matJ,int kind)
	{
		if(numTower<maxTower)
		{
			int targetId=0;
			//look for an available slot
			for(int k=0;k<maxTower;k++)
			{
				if(towerList[k]!=null)
				{
					if(towerList[k].alive==false)
					{
						targetId=k;
						break;
					}
				}
			}
			
			int[] coord = board.getAbsoluteXY(matI, matJ);
			
			// Sorting reorders towerList after every placement, so a tower index held from before
			// this call may now point at a different tower.
			QuickSort<Tower> quick=new QuickSort<Tower>();
			towerList[targetId].UpdateTower(rsc,tower1Height,tower1Width,64,64,5, coord[0], coord[1],kind);
			towerList[targetId].setTotalFrames(5);
			towerList[targetId].setLoopStartEnd(1, 5);
			towerList[targetId].setReady();
			numTower++;
			quick.sort(towerList);
			// Posts to the UI handler so the HUD redraws from the game thread.
			DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
		}
		else
		{
			return;
		}
		
		
	}
	
	/**
	 * The frame picks the tree kind (1 to 3) and must stay in that range, since draw uses frame-1
	 * to index the pre-rendered halves.
	 */
	public void addTree(int matI,int matJ,int frame)
	{
		// Trees beyond maxTree (75, the most that any map adds) are ignored without any error.
		if(numTree<maxTree)
		{
			int[] coord = board.getAbsoluteXY(matI, matJ);
			Tree myTree = new Tree(rsc,treeTextHeight,treeTextWidth,64,64,4,coord[0], coord[1]);
			myTree.setTotalFrames(4);
			myTree.setFrame(frame);
			myTree.setReady();
			treeList[numTree]=myTree;
			numTree++;
			// The tree's cell is marked BOARD_UNUSABLE, just as createWall does for walls.
			board.setType(matI, matJ, Board.BOARD_UNUSABLE);
		}
	}

	public Board getBoard()
	{
		return board;
	}
	
	private Paint paint;
	/**
	 * Scans every slot, so if several alive towers share the position the last index wins, and the
	 * click sound plays once per match. Returns -1 when no alive tower matches.
	 */
	public int searchTower(int matI,int matJ)
	{
		int x=0;
		int index=-1;
	
		for(x=0;x<maxTower;x++)
		if(towerList[x]!=null)
		if(towerList[x].alive)
		if(towerList[x].MatI==matI)
		if(towerList[x].MatJ==matJ)
			{index=x;DrawThread.myApp.playFx(DrawThread.myApp.soundClick);}
		
		if(index>=maxTower)
			index=-1;
		
		return index;
	}
	
	/**
	 * Refund is half the sum of column 3 of listUpgrades over the base entry and each purchased
	 * upgrade, using integer division. For example, with entries 100 and 50 and towerUpgrade 1,
	 * the result is 150 / 2 = 75. A null or dead slot returns 1.
	 */
	public int getTowerSellCost(int i)
	{
		if(towerList[i]!=null)
		if(towerList[i].alive)
		{
			int sellValue=0;
			
			for(int k=0;k<=towerList[i].towerUpgrade;k++)
			sellValue+=towerList[i].listUpgrades[k][3];
			
			return (sellValue/2);
		}
		
		return 1;
	}
	
	public void removeTower(int i)
	{
		if(towerList[i]!=null && i<maxTower)
		if(towerList[i].alive)
		{
			// The refund is read before alive is cleared, because getTowerSellCost returns only 1
			// for a dead tower. The added refund is not capped at MAX_POINTS.
			points+=getTowerSellCost(i);
			towerList[i].alive=false;
			numTower--;
		}
		// The HUD refresh is sent even when the slot held no alive tower.
		DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
	}
	
	/**
	 * (k, p) is the pixel center of the blast; only the soldiers collected by the search, at most
	 * maxSoldierSplash of them, take the damage.
	 */
	public void giveSplashDamageToSoldiers(int k,int p,int range,int dmg)
	{
		searchAllSoldiersInRadius(k, p, range);
		if(numSoldiersSplash>0)
		{
			for(int i=0;i<numSoldiersSplash;i++)
			{
				if(soldiers[listSoldierSplash[i]]!=null)
				{
					soldiers[listSoldierSplash[i]].damage(dmg);
				}
			}
		}
	}
	
	/**
	 * Each alive tower fires at most once per fireDelay milliseconds. The shot starts at (MatI+16,
	 * MatJ-32) and is aimed at the soldier object chosen by searchSoldiersInRadius. Kinds 1 to 5
	 * map to the cannon, arrow, water, fire and magic shot types; any other kind fires nothing.
	 */
	public void makeTowersFire()
	{
		int x;
		int target;
		
		for(x=0;x<maxTower;x++)
		{
			tempLong =System.currentTimeMillis();
			if(towerList[x]!=null)
			if(towerList[x].alive)
			if(Math.abs(tempLong -towerList[x].lastFireMili)>=towerList[x].fireDelay)
			{
				// The cooldown restarts even when no target is found, so an idle tower checks for
				// targets only once per fireDelay.
				towerList[x].lastFireMili =tempLong;
				target=searchSoldiersInRadius(x);

				if(target!=-1)
				{
					if(towerList[x].towerKind==1)
					{
						DrawThread.myApp.playFx(DrawThread.myApp.soundCannon);
						// The Soldier object itself is handed over, not its index, so the
						// per-frame sort of the pool does not redirect the shot.
						sm.addShot(towerList[x].MatI+16, towerList[x].MatJ-32, towerList[x].fireDamage,soldiers[target],Shot.SHOT_CANNON);
					}
					else if(towerList[x].towerKind==2)
					{
						DrawThread.myApp.playFx(DrawThread.myApp.soundCArrow);
						sm.addShot(towerList[x].MatI+16, towerList[x].MatJ-32, towerList[x].fireDamage,soldiers[target],Shot.SHOT_ARROW);
					}
					else if(towerList[x].towerKind==3)
					{
						DrawThread.myApp.playFx(DrawThread.myApp.soundCWater);
						sm.addShot(towerList[x].MatI+16, towerList[x].MatJ-32, towerList[x].fireDamage,soldiers[target],Shot.SHOT_WATER);
					}
					else if(towerList[x].towerKind==4)
					{
						DrawThread.myApp.playFx(DrawThread.myApp.soundCFire);
						sm.addShot(towerList[x].MatI+16, towerList[x].MatJ-32, towerList[x].fireDamage,soldiers[target],Shot.SHOT_FIRE);
					}
					else if(towerList[x].towerKind==5)
					{
						DrawThread.myApp.playFx(DrawThread.myApp.soundCMagic);
						sm.addShot(towerList[x].MatI+16, towerList[x].MatJ-32, towerList[x].fireDamage,soldiers[target],Shot.SHOT_MAGIC);
					}
				}
			}
		}
	}
	
	/**
	 * Collects soldiers from the highest pool index downwards and stops once maxSoldierSplash hits
	 * are stored. A soldier is tested at (coord[0]+13, coord[1]) and must lie strictly inside the
	 * DrawThread width and height and strictly closer than the radius. For example, with the
	 * center at (100,100) and radius 40, a soldier at (87,130) is tested at (100,130), which is 30
	 * away, so it is a hit.
	 */
	public void searchAllSoldiersInRadius(int k,int p,int radius) 
	{
		int x;
		//loop through every element to find the exact coordinates;
		int Sx,Sy,Cx,Cy,Rad;
		Cx=k;//center X coord;
		Cy=p;//center Y coord;
		Rad=radius;//search radius
		
		numSoldiersSplash=0;
		
		if(soldiers!=null)
		{
			for(x=maxSoldiers-1;x>=0 && numSoldiersSplash<maxSoldierSplash;x--)
			{
				if(soldiers[x]!=null && soldiers[x].isDead==false && soldiers[x].alive)
				{
					Sx=soldiers[x].coord[0]+13;
					Sy=soldiers[x].coord[1];
					if(((Sx>0)&(Sx<DrawThread.w)&((Sy>0)&(Sy<DrawThread.h)))!=false)
					{
						if(Math.sqrt((int)Math.pow(Sx-Cx, 2)+(int)Math.pow(Sy-Cy, 2))<Rad)
						{
							listSoldierSplash[numSoldiersSplash]=x;
							numSoldiersSplash++;
						}
					}
				}
			}
		}

	}
	
	/**
	 * Among alive soldiers inside the tower's radius and on screen, returns the one with the
	 * smallest distance field, or -1 if there is none. The range center is (MatI+32, MatJ-16); for
	 * example, a tower at (64,200) searches around (96,184). Ties keep the higher index because
	 * the comparison is strict, and a distance of 9999 or more is never chosen.
	 */
	public int searchSoldiersInRadius(int tower) 
	{
		int x;
		//loop through every element to find the exact coordinates;
		int Sx,Sy,Cx,Cy,Rad;
		int distance=9999;
		int aux=-1;
		
		Cx=towerList[tower].MatI+32;//Tower X coord;
		Cy=towerList[tower].MatJ-16;//Tower Y coord;
		Rad=towerList[tower].radius;//tower radius
		
		
		if(soldiers!=null)
		{
			for(x=maxSoldiers-1;x>=0;x--)
			{
				if(soldiers[x]!=null)
				if(soldiers[x].isDead==false && soldiers[x].alive)
				{
					Sx=soldiers[x].coord[0]+13;
					Sy=soldiers[x].coord[1];
					if(((Sx>0)&(Sx<DrawThread.w)&((Sy>0)&(Sy<DrawThread.h)))!=false)
					{
						
						if(Math.sqrt((int)Math.pow(Sx-Cx, 2)+(int)Math.pow(Sy-Cy, 2))<Rad)
						if(soldiers[x].distance<distance)
						{
							distance =soldiers[x].distance;
							aux=x;
						}
						
					}
				}
			}
			return aux;
		}
		else
		return aux;
	}

	/**
	 * Renders each tree kind once into 64x64 bitmaps so draw can blit whole halves instead of
	 * cropping the sheet for every tree. Sample i uses frame i+1, which is why draw looks up
	 * frame-1. Each call allocates fresh bitmaps and replaces the previous ones.
	 */
	public void createTreeBottomAndTop()
	{
		Tree[] sampleTree = new Tree[numKindsTree];
		Canvas canvasB;
		Canvas canvasT;
		int[] coordAux={0,64};
		int i;
		
		for(i=0;i<numKindsTree;i++)
		{
			sampleTree[i]=new Tree(rsc,treeTextHeight,treeTextWidth,64,64,4,coordAux[0],coordAux[1]);
			sampleTree[i].setTotalFrames(4);
			sampleTree[i].setFrame(i+1);
			sampleTree[i].setReady();
		}
	
		for(i=0;i<numKindsTree;i++)
		{
			bmpTreeBottom[i] = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			canvasB = new Canvas(bmpTreeBottom[i]);
			sampleTree[i].drawBottomHalf(canvasB,bmpTree);
		}
		
		for(i=0;i<numKindsTree;i++)
		{
			bmpTreeTop[i] = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			canvasT = new Canvas(bmpTreeTop[i]);
			sampleTree[i].drawTopHalf(canvasT,bmpTree);
		}
	}
	
	/**
	 * Layers are painted back to front: board, cursor, castle, tree bottoms, tower bottoms,
	 * crests, soldiers, the placement preview, tree tops, tower tops, shots, range circle and life
	 * bars. Splitting trees and towers into halves lets soldiers pass between them visually.
	 * Besides painting, this method advances soldiers and shots and pays out kill gold, so game
	 * progress depends on frames being drawn.
	 */
	public void draw(Canvas canvas)
	{
		int i;

		board.draw(canvas);
		DrawThread.drawCursor(canvas);
		
		
		for(i=castleList.length-1;i>-1;i--)
		{
			castleList[i].draw(canvas,bmpCastle);
		}
		
		for(i=numTree-1;i>-1;i--)
		{
			treeList[i].drawBottomHalfSimple(canvas,bmpTreeBottom[treeList[i].frame-1]);
		}
		for(i=maxTower-1;i>-1;i--)
		{
			if(towerList[i]!=null)
			{
				if(towerList[i].alive)
				{
					towerList[i].drawBottomHalf(canvas,bmpTower);
				}
			}
		}
		drawBrasao(canvas,bmpBrasao);
		
		//Sorting the list of soldiers;
		qs.sort(soldiers);

		tempLong =System.currentTimeMillis();
		for(i=maxSoldiers-1;i>=0;i--)
		{
			if(soldiers[i]!=null)
			if(soldiers[i].alive)
			{
				// A soldier at exactly 0 HP is still moved and drawn; gold is paid only once
				// currentHP goes negative.
				if(soldiers[i].currentHP>=0)
				{
					// A soldier moves only when unpaused, ready, and at least SPEED milliseconds
					// have passed since its last update, so its speed does not depend on the frame
					// rate.
					if(gamePause!=true && soldiers[i].isReady)
					if((tempLong-soldiers[i].lastUpdateMili)>=soldiers[i].SPEED)
					{
						soldiers[i].update(tempLong);
					}

					// The type range picks which of the three soldier sheets to draw from.
					if(soldiers[i].type>=Soldier.SOLDIER_A1 && soldiers[i].type<=Soldier.SOLDIER_E1)
					{
						soldiers[i].draw(canvas,bmpSoldier1);
					}
					else if(soldiers[i].type>=Soldier.SOLDIER_A2 && soldiers[i].type<=Soldier.SOLDIER_E2)
					{
						soldiers[i].draw(canvas,bmpSoldier2);
					}
					else if(soldiers[i].type>=Soldier.SOLDIER_A3 && soldiers[i].type<=Soldier.SOLDIER_E3)
					{
						soldiers[i].draw(canvas,bmpSoldier3);
					}
				}
				else
				{
					// Zeroing goldvalue and clearing alive makes the reward a one-time payment.
					// Example: 9990 points plus a 20-gold soldier gives 10010, which is capped to
					// 9999.
					points+=soldiers[i].goldvalue;
					
					if(points >MAX_POINTS)
						points =MAX_POINTS;
					
					DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
					DrawThread.myApp.playFx(DrawThread.myApp.soundCoins);
					soldiers[i].goldvalue=0;
					soldiers[i].alive=false;
				}
				
			}
		}

		//Draws the placement preview tower in "tempMarkerTower" too

		
			if(DrawThread.myApp.showTempMarker)
			{
				// The preview tower is repositioned and re-kinded every frame from the app's
				// current selection and loops frames 1 to 4 only.
				DrawThread.tempMarkerTower.MatI=DrawThread.myApp.selectedPosTmp[0];
				DrawThread.tempMarkerTower.MatJ=DrawThread.myApp.selectedPosTmp[1];
				DrawThread.tempMarkerTower.setKind(DrawThread.myApp.selectedTower);
				DrawThread.tempMarkerTower.setLoopStartEnd(1, 4);
				DrawThread.tempMarkerTower.setReady();
				DrawThread.tempMarkerTower.draw(canvas,bmpTower);
			}
		
		for(i=numTree-1;i>-1;i--)
		{
			treeList[i].drawTopHalfSimple(canvas,bmpTreeTop[treeList[i].frame-1]);
		}
		for(i=maxTower-1;i>-1;i--)
		{
			if(towerList[i]!=null)
			{
				if(towerList[i].alive)
				{
					towerList[i].drawTopHalf(canvas,bmpTower);
				}
			}
		}
		
		if(gamePause==false)//While paused the shots freeze
			sm.update();		
		// Shots are still drawn while paused, just not advanced.
		sm.draw(canvas);

		int index=DrawThread.myApp.selectedTowerUpdate;
		if(DrawThread.circleReadyDraw && index!=-1 && towerList[index]!=null)
		{
			// The circle uses the same center and radius as searchSoldiersInRadius, so it shows
			// the area the tower actually targets.
			canvas.drawCircle(towerList[index].MatI+32, towerList[index].MatJ-16, towerList[index].radius, paint);
		}
		
		//If the variable is true,draw life bars over the soldiers
		if(drawLifeBar)
		for(i=maxSoldiers-1;i>=0;i--)
		{
			if(soldiers[i]!=null)
			{
				if(soldiers[i].alive)
				{
					if(soldiers[i].getIsDead()==false)
					{
						soldiers[i].drawLifeBar(canvas);
					}
				}
			}
		}	
	}
	
	/**
	 * Every alive soldier flagged endOfRoute is retired, and costs a life while any remain. Since
	 * life drops one step at a time, the exact checks for 14, 6 and 0 each trigger once. Example:
	 * starting from 20, the sixth leak brings life to 14 and the gate switches to frame 6.
	 */
	public void checkSoldiers()
	{
		//per cycle
		//A soldier that reached the end of his route costs a life and is set to not alive
		for(int i=maxSoldiers-1;i>-1;i--)
		{
			if(soldiers[i]!=null)
			if(soldiers[i].alive)
			{	
				if(soldiers[i].endOfRoute)
				{
					if(life>0)//player still has lives
					{
						DrawThread.myApp.vibrateFast();
						life--;
						DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
						
						if(life==14)
						{
							castleList[gateIndex].setFrame(6);
						}
						else if(life==6)
						{
							castleList[gateIndex].setFrame(7);
						}
						else if(life==0)
						{
							// Reaching zero lives ends the game: the end flags are set, the
							// upgrade dialog is cleared, the expand button is hidden, and the game
							// is paused with sounds stopped.
							gameEnd=true;
							DrawThread.gameEnd=true;
							DrawThread.myApp.currentDialog=mainApplication.dialog.NODIALOG;//Dismiss upgrade dialog forever
							DrawThread.showExpandButton=false;
							pause(true);
							DrawThread.myApp.stopSounds();
							if(gameMode!=0)
								pause(true);
						}
					}
					
					// Runs whether or not a life was taken, so soldiers that leak after life hits
					// 0 are still removed.
					soldiers[i].alive=false;
				}
			}
		}
	}

	public void pause(boolean state)
	{
		// draw reads this flag to freeze soldier movement and shot updates.
		gamePause=state;
	}

	public CityDefenseTask getCityDefenseTask(int action)
	{
		return new CityDefenseTask(this, action);
	}

	/**
	 * Each upgraded tower gets a crest from column (towerUpgrade-1)%4 of the crest sheet, so
	 * upgrades 1 and 5 share column 0. The canvas is translated so that column lands at (MatI+37,
	 * MatJ-15-BRASAO_HEIGHT), clipped to one crest, and then the whole sheet is drawn. save and
	 * restore keep the translation and clip from leaking into later drawing.
	 */
	public void drawBrasao(Canvas canvas, Bitmap bmpBrasao) 
	{
		for(int i=maxTower-1;i>-1;i--)
		{
			if(towerList[i]!=null)
			{
				if(towerList[i].alive)
				{
					if (towerList[i].towerUpgrade!=0)
					{
						cropCoord[0]=(((towerList[i].towerUpgrade-1)%4)*Tower.BRASAO_WIDTH);
						cropCoord[1]=0;
						cropCoord[2]=Tower.BRASAO_WIDTH;
						cropCoord[3]=Tower.BRASAO_HEIGHT;
						
						int x=towerList[i].MatI + 37;
						int y=towerList[i].MatJ - 15;
						
						canvas.save();
						canvas.translate(x-cropCoord[0], y-Tower.BRASAO_HEIGHT);
						canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]+cropCoord[2], cropCoord[1]+cropCoord[3]);
						canvas.drawBitmap(bmpBrasao, 0, 0, null);
						canvas.restore();
					}
				}
			}
		}
	}

	/**
	 * createSaveData must run first, or save_tower is null. Scalars come from that snapshot, but
	 * save_tower is the live towerList array, so tower data reflects the towers as they are now.
	 * Alive towers are packed into aux_towerContext rows 0..x-1, and aux_numTowers receives the
	 * packed count.
	 */
	public void saveContext()
	{
		DrawThread.myApp.aux_start = save_start;
		DrawThread.myApp.aux_type = gameMode;
		DrawThread.myApp.aux_map = save_map;
		DrawThread.myApp.aux_wave = save_wave;
		DrawThread.myApp.aux_points = save_money;
		DrawThread.myApp.aux_life = save_life;
		DrawThread.myApp.aux_minsoldiers = save_minsoldiers;
		for(int i=0;i<save_chance.length;i++)
		{
			DrawThread.myApp.aux_chancevalues[i] = save_chance[i];
		}
		int x=0;
		for(int k=0;k<maxTower;k++)
		{
			if(save_tower[k]!=null)
			if(save_tower[k].alive)
			{
				if(DrawThread.myApp.aux_towerContext[x]!=null)
				{
					DrawThread.myApp.aux_towerContext[x][0] = save_tower[k].MatI;
					DrawThread.myApp.aux_towerContext[x][1] = save_tower[k].MatJ;
					DrawThread.myApp.aux_towerContext[x][2] = save_tower[k].towerKind;
					DrawThread.myApp.aux_towerContext[x][3] = save_tower[k].towerUpgrade; x++;
				}
			}
		}
		DrawThread.myApp.aux_numTowers = x;
	}

	/**
	 * Restores towers into slots 0..numTower-1 in packed order, so the slots must already hold
	 * Tower objects from initTowers. The saved MatI/MatJ go back into the same UpdateTower
	 * parameters that addTower fills from board.getAbsoluteXY. The upgrade level is set before
	 * refreshUpgrade and setReady.
	 */
	public void loadContext()
	{
		int i;
		gameMode = DrawThread.myApp.aux_type;
		points = DrawThread.myApp.aux_points;
		life = DrawThread.myApp.aux_life;
		numTower = DrawThread.myApp.aux_numTowers;
		start = DrawThread.myApp.aux_start;
		// Lowering maxTower caps this mode at 5 towers, because addTower compares numTower against
		// maxTower.
		if (gameMode == WaveManager.FAST_LIMITED_TOWER)
			maxTower = 5;
		
		for(i = 0;i<numTower;i++)
		{
			towerList[i].UpdateTower(rsc,tower1Height,tower1Width,64,64,5, DrawThread.myApp.aux_towerContext[i][0],DrawThread.myApp.aux_towerContext[i][1],DrawThread.myApp.aux_towerContext[i][2]);
			towerList[i].setTotalFrames(5);
			towerList[i].setLoopStartEnd(1, 5);
			towerList[i].towerUpgrade=DrawThread.myApp.aux_towerContext[i][3];
			towerList[i].refreshUpgrade();
			towerList[i].setReady();
			
		}
		// Only quick mode restores the map index, chance values and minimum soldier count into the
		// WaveManager; the campaign derives its map from the wave in loadMap.
		wm.setWave(DrawThread.myApp.aux_wave);
		
		if (DrawThread.myApp.aux_type == 0)
			wm.QUICK = false;
		else
		{
			wm.QUICK = true;
			wm.currentMap = DrawThread.myApp.aux_map;
			wm.fastGameType = DrawThread.myApp.aux_type;
			wm.chance_soldier_a1 = DrawThread.myApp.aux_chancevalues[0];
			wm.chance_soldier_b1 = DrawThread.myApp.aux_chancevalues[1];
			wm.chance_soldier_c1 = DrawThread.myApp.aux_chancevalues[2];
			wm.chance_soldier_d1 = DrawThread.myApp.aux_chancevalues[3];
			wm.chance_soldier_e1 = DrawThread.myApp.aux_chancevalues[4];
			wm.chance_soldier_a2 = DrawThread.myApp.aux_chancevalues[5];
			wm.chance_soldier_b2 = DrawThread.myApp.aux_chancevalues[6];
			wm.chance_soldier_c2 = DrawThread.myApp.aux_chancevalues[7];
			wm.chance_soldier_d2 = DrawThread.myApp.aux_chancevalues[8];
			wm.chance_soldier_e2 = DrawThread.myApp.aux_chancevalues[9];
			wm.chance_soldier_a3 = DrawThread.myApp.aux_chancevalues[10];
			wm.chance_soldier_b3 = DrawThread.myApp.aux_chancevalues[11];
			wm.chance_soldier_c3 = DrawThread.myApp.aux_chancevalues[12];
			wm.chance_soldier_d3 = DrawThread.myApp.aux_chancevalues[13];
			wm.chance_soldier_e3 = DrawThread.myApp.aux_chancevalues[14];
			wm.min_soldiers = DrawThread.myApp.aux_minsoldiers;
		}
		
		DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
	}

	public void loadMap()
	{
		if (wm.QUICK)
		{
			loadFastMap(wm.currentMap);
		}
		else
		{
			int wave = wm.getWave();
			
			// A quotient above 6 (wave 140 and up) matches no case and leaves the current map in
			// place.
			switch(wave/WAVES_PER_MAP)
			{
			case 0:
				drawMap1();
				break;
			case 1:
				drawMap2();
				break;
			case 2:
				drawMap3();
				break;
			case 3:
				drawMap4();
				break;
			case 4:
				drawMap5();
				break;
			case 5:
				drawMap6();
				break;
			case 6:
				drawMap7();
				break;
			}
		}
	}

	public void loadFastMap(int map)
	{
		// Indexes 0 to 5 select the quick maps and 6 to 10 the map packs; any other value loads
		// nothing.
		switch(map)
		{
		case 0:
			drawQuick1();
			break;
		case 1:
			drawQuick2();
			break;
		case 2:
			drawQuick3();
			break;
		case 3:
			drawQuick4();
			break;
		case 4:
			drawQuick5();
			break;
		case 5:
			drawQuick6();
			break;
		case 6:
			drawMapPack1();
			break;
		case 7:
			drawMapPack2();
			break;
		case 8:
			drawMapPack3();
			break;
		case 9:
			drawMapPack4();
			break;
		case 10:
			drawMapPack5();
			break;
		}
	}

	public void initSoldiers()
	{
		int i;
		// creates the soldiers
		for(i=0;i<maxSoldiers;i++)
		{
			// Every soldier starts as type A1 on wm's first quick route and not alive, so wm must
			// already exist.
			soldiers[i]=new Soldier(rsc,Soldier.SOLDIER_WIDTH,Soldier.SOLDIER_HEIGHT,Soldier.SOLDIER_FRAMES,Soldier.SOLDIER_A1,wm.getQuickRoute1());
			soldiers[i].alive=false;
		}
	}

	public void initTowers()
	{
		int i;

		for(i=0;i<maxTower;i++)
		{
			// Placeholder towers are later reconfigured in place by UpdateTower in addTower and
			// loadContext.
			towerList[i] = new Tower(rsc,tower1Height,tower1Width,64,64,0,0, 0, 0);
			towerList[i].alive=false;
		}
		numTower=0;
	}
	
	/**
	 * Only the alive flags are cleared; the Tower objects stay allocated for reuse.
	 */
	public void clearTowers()
	{
		for(int i=0;i<maxTower;i++)
		{
			towerList[i].alive=false;
		}
		numTower=0;
	}
	
	public void wavePreparation()
	{

	
		// The wave is loaded before the WaveManager starts, and the game timer and pause total are
		// reset so elapsed time counts from this wave.
		wm.loadWave();
		wm.start(400);
		
		Message msg = new Message();
		msg.what = CustomHandler.SHOW_MESSAGE;
		msg.obj = mainApplication.message.WAVE_SOON;
		DrawThread.myApp.handler.sendMessage(msg);
		
		System.gc();
		DrawThread.timeGameStarted = System.currentTimeMillis();
		DrawThread.timePauseDuration = 0;
	}
	
	/**
	 * Pausing first stops draw from moving soldiers and shots while the towers are cleared.
	 */
	public void finishGame()
	{
		pause(true);
		clearTowers();
	}
	
	/**
	 * Scalars are copied now, but save_tower only references towerList, so towers changed before
	 * saveContext are saved as they are then.
	 */
	public void createSaveData()
	{
		save_wave=wm.getWave();
		save_start = start; 
		save_life = life;
		save_tower = towerList;
		save_map = wm.currentMap;
		save_money = points;
		save_numTower = numTower;
		save_minsoldiers = wm.min_soldiers;
		
		save_chance[0] = wm.chance_soldier_a1;
		save_chance[1] = wm.chance_soldier_b1;
		save_chance[2] = wm.chance_soldier_c1;
		save_chance[3] = wm.chance_soldier_d1;
		save_chance[4] = wm.chance_soldier_e1;
		save_chance[5] = wm.chance_soldier_a2;
		save_chance[6] = wm.chance_soldier_b2;
		save_chance[7] = wm.chance_soldier_c2;
		save_chance[8] = wm.chance_soldier_d2;
		save_chance[9] = wm.chance_soldier_e2;
		save_chance[10] = wm.chance_soldier_a3;
		save_chance[11] = wm.chance_soldier_b3;
		save_chance[12] = wm.chance_soldier_c3;
		save_chance[13] = wm.chance_soldier_d3;
		save_chance[14] = wm.chance_soldier_e3;
	}
	
	/**
	 * Uses <= thresholds so a life restored by loadContext gets the right gate frame even though
	 * checkSoldiers sets it only at exactly 14 and 6. For example, life 10 gives frame 6 and life
	 * 3 gives frame 7; above 14 the frame is left unchanged.
	 */
	public void configGate()
	{
		if(life<=6)
		{
			castleList[gateIndex].setFrame(7);
		}
		else if(life<=14)
		{
			castleList[gateIndex].setFrame(6);
		}
	}
}
