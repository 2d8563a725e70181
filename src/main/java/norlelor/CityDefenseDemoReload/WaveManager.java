/*
 * Builds the enemy waves for a city defense round and controls the soldiers in them. loadWave
 * picks how many soldiers of each of fifteen kinds to create, either from a fixed script keyed by
 * the wave number or from random rolls against chance thresholds. generateSoldier then fills the
 * shared mCity.soldiers array in consecutive slices through updateSoldier, fetching a waypoint
 * route for each soldier by wave number or by currentMap. start, pause, clear, checkSoldiers and
 * changeSoldiers then act on whichever soldiers are alive. QUICK, fastGameType and currentMap must
 * be set before loadWave and setLastWave are called, and the wave counter, min_soldiers and the
 * chance thresholds carry over from one wave to the next.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.util.Log;

import java.util.Random;

public class WaveManager {
	/**
	 * Every method reaches the game through this city: its soldiers array, maxSoldiers, its board
	 * for tile-to-screen coordinates, and the DrawThread handler for HUD messages. The constructor
	 * sets it and no method replaces it.
	 */
	private CityDefense mCity;
	/**
	 * Passed unchanged to every updateSoldier call in generateSoldier.
	 */
	public Resources rsc;
	/**
	 * start writes these values into each soldier's soldierStartControl: NOTGEN for alive soldiers
	 * and NOTEXIST for dead ones. SOLDIER_GEN is not written here. The fields are static but not
	 * final, so an assignment anywhere changes them for every instance.
	 */
	public static int SOLDIER_NOTGEN = 0;
	public static int SOLDIER_GEN = 1;
	public static int SOLDIER_NOTEXIST = 2;
	/**
	 * When true, loadWave builds random waves and loadWaveRoute picks routes by currentMap. When
	 * false, both use the wave number. setLastWave also branches on it. It defaults to false until
	 * a caller sets it.
	 */
	boolean QUICK;
	/**
	 * Zero-based wave counter, starting at 0. Only waveCleared and setWave change it. It selects
	 * the scripted mix in loadWave, the route band in loadWaveRoute and the adjustChance branch in
	 * random mode.
	 */
	private int wave;
	/**
	 * In quick mode, values 0 to 10 select getQuickRoute1 to getQuickRoute11. Any other value
	 * makes loadWaveRoute return null.
	 */
	int currentMap;
	/**
	 * Only setLastWave assigns this; it stays 0 until that method runs.
	 */
	public int lastWave;		
	/**
	 * Used only for the soldier-type rolls in generateRandomWave, which reseed it from the clock
	 * on each call. The route methods draw from Math.random and a local int that shadows this
	 * field.
	 */
	private Random random;
	
	/**
	 * These are the values fastGameType is compared with. generateRandomWave has stat changes for
	 * QUICK, LONG, HARD and CRISIS, and setLastWave has limits for QUICK, LONG and HARD. The
	 * remaining constants match no case in either switch in this class.
	 */
	final static int FAST_QUICK =1;
	final static int FAST_LONG =2;
	final static int FAST_HARD =3;
	final static int FAST_RICH =4;
	final static int FAST_CRISIS =5;
	final static int FAST_LIMITED_TOWER =6;
	final static int FAST_HARD_LIFE =7;
	final static int FAST_EASY_LIFE =8;
	final static int FAST_EXTRA_LIFE=9;
	
	/**
	 * These are the values of the param argument of changeSoldiers. Each one routes to one pair of
	 * customize methods; an unmatched value does nothing.
	 */
	final static int CHANGE_HP =0;
	final static int CHANGE_SPEED =1;
	final static int CHANGE_GOLD =2;
	final static int CHANGE_DEF =3;
	final static int CHANGE_STR =4;
	
	/**
	 * Defaults to 0, which equals no FAST_ constant. Until it is set, random waves get no stat
	 * change and setLastWave uses its default of 20.
	 */
	int fastGameType;
	
	int SPEED_SOLDIER_A=0;
	int SPEED_SOLDIER_B=0;
	int SPEED_SOLDIER_C=0;
	int SPEED_SOLDIER_D=0;
	int SPEED_SOLDIER_E=0;
	
	/**
	 * HALF_TILE_WIDTH is read only by getRoute2 for its entry point. HALF_TILE_HEIGHT is
	 * subtracted from the y of every waypoint of every route.
	 */
	int HALF_TILE_WIDTH = 32;
	int HALF_TILE_HEIGHT = 16;
	
	/**
	 * Holds the soldier count of the last random wave. generateRandomWave raises it by 1 or 2 per
	 * call, up to 40, and this class never lowers it.
	 */
	public int min_soldiers = 1;
	/**
	 * Percent cutoffs compared with a roll of 1 to 99 in generateRandomWave, checked from e3 down
	 * to a1; the first cutoff at or above the roll picks the type. adjustChance only adds to them,
	 * so they grow with each random wave and are never reset here.
	 */
	public int chance_soldier_e1 = 0;
	public int chance_soldier_e2 = 0;
	public int chance_soldier_e3 = 0;
	
	public int chance_soldier_d1 = 0;
	public int chance_soldier_d2 = 0;
	public int chance_soldier_d3 = 0;
	
	public int chance_soldier_c1 = 0;
	public int chance_soldier_c2 = 0;
	public int chance_soldier_c3 = 0;
	
	public int chance_soldier_b1 = 0;
	public int chance_soldier_b2 = 0;
	public int chance_soldier_b3 = 0;
	
	/**
	 * a1 starts at 100 and adjustChance adds 0 to it, so any roll of 99 or less passes the final
	 * check and each rolled soldier gets some type.
	 */
	public int chance_soldier_a1 = 100;
	public int chance_soldier_a2 = 20;
	public int chance_soldier_a3 = 0;
	
	/**
	 * wave starts at 0. QUICK, fastGameType and currentMap keep their field defaults until the
	 * caller assigns them.
	 */
	WaveManager(CityDefense city, Resources rsc) {
		this.rsc = rsc;
		mCity = city;
		wave = 0;
		random = new Random();
	}
	
	/**
	 * wave is advanced before REFRESH_HUD is posted to the handler.
	 */
	public void waveCleared () {
		wave++;
		mCity.DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
	}
	
	/**
	 * No range check is made. In scripted mode a value below 0 or above 139 matches no case in
	 * loadWave, so that wave creates no soldiers.
	 */
	public void setWave (int wave ) {
		this.wave =wave ;
	}
	
	
	/**
	 * Adds fixed steps to the shared thresholds on each call, so their effect builds up over
	 * waves. Example from the initial values with wave 0: a2 becomes 34, a3 15, b1 8, b2 7 and b3
	 * 6. A negative wave also takes the first branch.
	 */
	private void adjustChance ( int wave ) {
		if (wave <=5) {
			chance_soldier_a1 = chance_soldier_a1+0;
			chance_soldier_a2 = chance_soldier_a2+14;
			chance_soldier_a3 = chance_soldier_a3+15;
			chance_soldier_b1 = chance_soldier_b1+8;
			chance_soldier_b2 = chance_soldier_b2+7;
			chance_soldier_b3 = chance_soldier_b3+6;
		} else if ((wave>5) && (wave <=10) ) {
			chance_soldier_b1 = chance_soldier_b1+6;
			chance_soldier_b2 = chance_soldier_b2+5;
			chance_soldier_b3 = chance_soldier_b3+4;
			chance_soldier_c1 = chance_soldier_c1+10;
			chance_soldier_c2 = chance_soldier_c2+8;
			chance_soldier_c3 = chance_soldier_c3+6;
		} else {
			chance_soldier_c1 = chance_soldier_c1+2;
			chance_soldier_c2 = chance_soldier_c2+2;
			chance_soldier_c3 = chance_soldier_c3+2;
			chance_soldier_d1 = chance_soldier_d1+7;
			chance_soldier_d2 = chance_soldier_d2+6;
			chance_soldier_d3 = chance_soldier_d3+5;
			chance_soldier_e1 = chance_soldier_e1+4;
			chance_soldier_e2 = chance_soldier_e2+3;
			chance_soldier_e3 = chance_soldier_e3+2;
		}
	}
	
	
	/**
	 * The loop runs once, since maxSoldierByInteraction is 1. Math.random()*10 truncates to a
	 * digit from 0 to 9, and 5 of the 10 digits are even, so the method returns 1 or 2 with equal
	 * odds.
	 */
	private int addNewSoldiers( ) {
		int qnt=1;
		int maxSoldierByInteraction =1;
		for ( int i = 0 ; i < maxSoldierByInteraction ; i++ ) {
			int prob = (int)(Math.random() * 10);
			if (prob % 2==0) {
				qnt++;
			}
		}
		
		return qnt;
	}
	
	
	/**
	 * Random-mode wave: grows the soldier count, shifts the thresholds for the current wave, rolls
	 * a type per soldier, builds the soldiers, and then applies the fastGameType stat change to
	 * them.
	 */
	public void generateRandomWave () {
		int qnt = min_soldiers;
		int A1 = 0;
		int B1 = 0;
		int C1 = 0;
		int D1 = 0;
		int E1 = 0;
		
		int A2 = 0;
		int B2 = 0;
		int C2 = 0;
		int D2 = 0;
		int E2 = 0;
		int A3 = 0;
		int B3 = 0;
		int C3 = 0;
		int D3 = 0;
		int E3 = 0;		
		
		// Number of soldiers in this wave, at most 40
		if (min_soldiers < 40) {
			// Example: with min_soldiers at 1 the first wave has 2 or 3 soldiers. At 39 a step of
			// 2 gives 41, which is clamped to 40. Once min_soldiers reaches 40 the if is skipped
			// and qnt stays 40 without calling addNewSoldiers.
			qnt = min_soldiers + addNewSoldiers();
			if (qnt > 40) {
				qnt = 40;
			}
			min_soldiers =qnt;	
		}
		
		 
		//adjust probability according to wave
		adjustChance (wave);
	
		
		// Pick the type of each soldier
		random.setSeed (System.currentTimeMillis());
		// One roll per soldier. The counters start at 0 on each call, so only the thresholds and
		// min_soldiers carry over between waves.
		for ( int i = 0 ; i < qnt ; i++ ) {
			// nextInt(99) yields 0 to 98, so chance runs from 1 to 99 and can never exceed a1.
			int chance = random.nextInt(99) + 1;
			
			// Worked example after the first call (wave 0): b3 is 6, b2 7, b1 8, a3 15 and a2 34,
			// and every D and E threshold is 0. A roll of 1 to 6 gives B3, 7 gives B2, 8 gives B1,
			// 9 to 15 gives A3, 16 to 34 gives A2 and 35 to 99 gives A1. A tier whose cutoff is
			// below one checked earlier gets no rolls.
			if ( (chance <= chance_soldier_e3) ) {
				E3 ++;
			} else if ( (chance <= chance_soldier_e2) ) {
				E2 ++;
			} else if ( (chance <= chance_soldier_e1) ) {
				E1 ++;
			
			} else if ( (chance <= chance_soldier_d3) ) {
				 D3++;
			} else if ( (chance <= chance_soldier_d2) ) {
				D2 ++;
			} else if ( (chance <= chance_soldier_d1) ) {
				D1 ++;
	
			} else if ( (chance <= chance_soldier_c3) ) {
				C3 ++;
			} else if ( (chance <= chance_soldier_c2) ) {
				C2 ++;
			} else if ( (chance <= chance_soldier_c1) ) {
				C1 ++;
				
			} else if ( (chance <= chance_soldier_b3) ) {
				B3 ++;
			} else if ( (chance <= chance_soldier_b2) ) {
				B2 ++;
			} else if ( (chance <= chance_soldier_b1 ) ) {
				B1 ++;
				
			} else if ( (chance <= chance_soldier_a3) ) {
				A3++;
			} else if ( (chance <= chance_soldier_a2) ) {
				A2 ++;
			} else if ( (chance <= chance_soldier_a1) ) {
				A1 ++;
			}
		
		}
		
		
		// This must run before the stat changes below. generateSoldier begins with clear(), which
		// marks every soldier dead, and the customize loops skip dead soldiers.
		generateSoldier (A1, B1, C1, D1, E1, A2, B2, C2, D2, E2, A3, B3, C3, D3, E3);
		
		// Any other fastGameType leaves stats unchanged.
		switch (fastGameType) {
		case FAST_QUICK : // Soldier Faster
			// customizeSpeed subtracts the percentage. For example, SPEED 20 becomes 20 - 100/100
			// = 19, and a value pushed to 0 or below is set to 1.
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_SPEED, +5);
			break;
		
		case FAST_LONG : // Speed, HP and defense changed
			// A negative percentage raises SPEED: 20 - (-200/100) = 22. HP grows by 10%, for
			// example 50 becomes 55. DEF shrinks by 10%, for example 5.0 becomes 4.5.
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_SPEED, -10 );
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_HP, 10 );
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_DEF, 10 );
			break;
		case FAST_HARD : // Hard: speed, HP and defense changed by 20%
			// With 20%, SPEED 20 becomes 16, HP 50 becomes 60 and DEF 5.0 becomes 4.0.
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_SPEED, +20 );
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_HP, 20 );
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_DEF, 20 );
			break;
		
		case FAST_CRISIS : // Soldier Crisis - Need more money
			
			// The HUD message is queued before the gold change runs, not after it.
			mCity.DrawThread.myApp.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
			// customizeGold adds the percentage with integer division. goldvalue 10 becomes 10 +
			// (-250/100) = 10 - 2 = 8, because Java rounds the quotient toward zero.
			changeSoldiers (Soldier.SOLDIER_ALL, CHANGE_GOLD, -25);
			break;
		
			
		}
		
	}
	
	
	/**
	 * Load the soldiers of the current wave
	 */
	public void loadWave() {
		// In quick mode the wave number does not pick the mix; only adjustChance reads it.
		if (QUICK) {
			generateRandomWave();	// Does not load from file
		} else {
			// A wave number with no case here (below 0 or above 139) creates nothing. It does not
			// call clear either, so the soldiers' alive flags stay as they were.
			switch (wave) {
			case 0 :
				// Arguments run A1 to E1, then A2 to E2, then A3 to E3, and generateSoldier fills
				// the array in that order. Wave 0 sets indexes 0 to 4 as A1 soldiers.
				generateSoldier(5, 	0, 0, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			case 1 :
				generateSoldier(10, 0, 0,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 2 :
				generateSoldier(15, 0, 0,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 3 :
				generateSoldier(15, 5, 0,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 4 :
				generateSoldier(15, 10, 0,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 5 :
				generateSoldier(10, 15, 0,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 6 :
				generateSoldier(10, 15, 5,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 7 :
				generateSoldier(10, 15, 10,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 8 :
				generateSoldier(5, 10, 15,   0,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 9 :
				generateSoldier(5, 10, 15,   5,0,    0,0,0,0,0,      0,0,0,0,0);
				break;
			case 10 :
				generateSoldier(5, 10, 15,   10,0,    0,0,0,0,0,      0,0,0,0,0);
				break;

			case 11 :
				generateSoldier(0, 5, 10,   15,0,    0,0,0,0,0,      0,0,0,0,0);
				break;

			case 12 :
				generateSoldier(0, 5, 10,   15,5,    0,0,0,0,0,      0,0,0,0,0);
				break;

			case 13 :
				generateSoldier(0, 5, 10,   15,10,    0,0,0,0,0,      0,0,0,0,0);
				break;


			case 14 :
				generateSoldier(0, 0, 5,   10,15,    0,0,0,0,0,      0,0,0,0,0);
				break;
				
			case 15 :
				generateSoldier(0, 0, 5,   10,20,    0,0,0,0,0,      0,0,0,0,0);
				break;

			case 16 :
				generateSoldier(0, 0, 5,   10,25,    0,0,0,0,0,      0,0,0,0,0);
				break;


			case 17 :
				generateSoldier(0, 0, 0,   5,30,    0,0,0,0,0,      0,0,0,0,0);
				break;

			case 18 :
				generateSoldier(0, 0, 0,   5,35,    0,0,0,0,0,      0,0,0,0,0);
				break;
			
			case 19 :
				// This wave totals 48 soldiers. If that exceeds mCity.maxSoldiers, generateSoldier
				// replaces the mix with equal tier-1 counts.
				generateSoldier(0, 2, 2,   4,40,    0,0,0,0,0,      0,0,0,0,0);
				break;
			
			case 20:
				// Waves 20 to 39 use tier-1 kinds again, and loadWaveRoute gives them getRoute2
				// instead of getRoute1.
				generateSoldier	( 3 , 5, 0, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 21:
				generateSoldier	( 2 , 8, 0, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 22:
				generateSoldier	( 0 , 5, 5, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			
			case 23:
				generateSoldier	( 0 , 5, 10, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 24:
				generateSoldier	( 0 , 10, 10, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			case 25:
				generateSoldier	( 2 , 15, 15, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
					
			case 26:
				generateSoldier	( 5 , 10, 20, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;	
				
			case 27:
				generateSoldier	( 0 , 10, 25, 0, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 28:
				generateSoldier	( 0 , 10, 20, 5, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 29:
				generateSoldier	( 0 , 10, 20, 10, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			
			case 30:
				generateSoldier	( 0 , 5, 25, 15, 0,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;	

			case 31:
				generateSoldier	( 0 , 0, 20, 15, 5,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;	

			case 32:
				generateSoldier	( 0 , 0, 10, 20, 5,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 33:
				generateSoldier	( 0 , 0, 5, 15, 10,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 34:
				generateSoldier	( 0 , 0, 0, 10, 20,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 35:
				generateSoldier	( 0 , 0, 0, 10, 25,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

				
			case 36:
				generateSoldier	( 0 , 0, 0, 10, 30,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 37:
				generateSoldier	( 0 , 0, 0, 5, 35,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 38:
				generateSoldier	( 0 , 0, 0, 0, 40,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;

			case 39:
				// This wave has 45 E1 soldiers, the largest single count among the tier-1 waves.
				generateSoldier	( 0 , 0, 0, 0, 45,    0, 0, 0, 0, 0,      0,0,0,0,0);
				break;


			case 40 :
				// Waves 40 to 79 use only the second-tier kinds (arguments six to ten), spread
				// across getRoute3 and getRoute4.
				generateSoldier(0,0, 0,     0,0,    5, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			case 41 :
				generateSoldier(0, 0, 0,   0,0,    10, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			case 42 :
				generateSoldier(0, 0, 0,   0,0,    15, 0, 0, 0, 0,      0,0,0,0,0);
				break;
			case 43 :
				generateSoldier(0, 0, 0,   0,0,    15, 5, 0, 0, 0,      0,0,0,0,0);
				break;
			case 44 :
				generateSoldier(0, 0, 0,   0,0,    15, 10, 0, 0, 0,      0,0,0,0,0);
				break;
			case 45 :
				generateSoldier(0, 0, 0,   0,0,    10, 15, 0, 0, 0,      0,0,0,0,0);
				break;
			case 46 :
				generateSoldier(0, 0, 0,   0,0,    10, 15, 5, 0, 0,      0,0,0,0,0);
				break;
			case 47 :
				generateSoldier(0, 0, 0,   0,0,    10, 15, 10, 0, 0,      0,0,0,0,0);
				break;
			case 48 :
				generateSoldier(0, 0, 0,   0,0,    5, 10, 15, 0, 0,      0,0,0,0,0);
				break;
			case 49 :
				generateSoldier(0, 0, 0,   0,0,    5, 10, 15, 5, 0,      0,0,0,0,0);
				break;
			case 50 :
				generateSoldier(0, 0, 0,   0,0,    5, 10, 15, 10, 0,      0,0,0,0,0);
				break;
			case 51 :
				generateSoldier(0, 0, 0,   0,0,    0, 5, 10, 15, 0,      0,0,0,0,0);
				break;
			case 52 :
				generateSoldier(0, 0, 0,   0,0,    0, 5, 10, 15, 5,      0,0,0,0,0);
				break;
			case 53 :
				generateSoldier(0, 0, 0,   0,0,    0, 5, 10, 15, 10,      0,0,0,0,0);
				break;
			case 54 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 5, 10, 15,      0,0,0,0,0);
				break;
			case 55 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 5, 10, 20,      0,0,0,0,0);
				break;


			case 56 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 5, 10, 25,      0,0,0,0,0);
				break;


			case 57 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 5, 30,      0,0,0,0,0);
				break;

			case 58 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 5, 35,      0,0,0,0,0);
				break;
			
			case 59 :
				generateSoldier(0, 0, 0,   0,0,    0, 2, 2, 4, 40,      0,0,0,0,0);
				break;
				
			case 60:
				generateSoldier	( 0 , 0, 0, 0, 0,    3 , 5, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 61:
				generateSoldier	( 0 , 0, 0, 0, 0,    2 , 8, 0, 0, 0,      0,0,0,0,0);
				break;
				
			case 62:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 5, 5, 0, 0,      0,0,0,0,0);
				break;
			
			case 63:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 5, 10, 0, 0,      0,0,0,0,0);
				break;
				
			case 64:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 10, 10, 0, 0,      0,0,0,0,0);
				break;
			case 65:
				generateSoldier	( 0 , 0, 0, 0, 0,    2 , 15, 15, 0, 0,      0,0,0,0,0);
				break;
					
			case 66:
				generateSoldier	( 0 , 0, 0, 0, 0,    5 , 10, 20, 0, 0,      0,0,0,0,0);
				break;	
				
			case 67:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 10, 25, 0, 0,      0,0,0,0,0);
				break;
				
			case 68:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 10, 20, 5, 0,      0,0,0,0,0);
				break;
				
			case 69:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 10, 20, 10, 0,      0,0,0,0,0);
				break;
			
			case 70:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 5, 25, 15, 0,      0,0,0,0,0);
				break;	

			case 71:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 20, 15, 5,      0,0,0,0,0);
				break;	

			case 72:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 10, 20, 5,      0,0,0,0,0);
				break;

			case 73:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 5, 15, 10,      0,0,0,0,0);
				break;

			case 74:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 10, 20,      0,0,0,0,0);
				break;

			case 75:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 10, 25,      0,0,0,0,0);
				break;

				
			case 76:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 10, 30,      0,0,0,0,0);
				break;

			case 77:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 5, 35,      0,0,0,0,0);
				break;

			case 78:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 40,      0,0,0,0,0);
				break;

			case 79:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 45,      0,0,0,0,0);
				break;
	

			case 80 :
				// Waves 80 to 119 use only the third-tier kinds (the last five arguments), on
				// getRoute5 and getRoute6.
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      5,0,0,0,0);
				break;
			case 81 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      10,0,0,0,0);
				break;
			case 82 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      15,0,0,0,0);
				break;
			case 83 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      15,5,0,0,0);
				break;
			case 84 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      15,10,0,0,0);
				break;
			case 85 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      10,15,0,0,0);
				break;
			case 86 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      10,15,5,0,0);
				break;
			case 87 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      10,15,10,0,0);
				break;
			case 88 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      5,10,15,0,0);
				break;
			case 89 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      5, 10, 15,5,0);
				break;
			case 90 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      5, 10, 15,10,0);
				break;
			case 91 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 5, 10,15,0);
				break;
			case 92 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 5, 10, 15,5);
				break;
			case 93 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 5, 10, 15,10);
				break;
				
			case 94 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 0, 5, 10,15);
				break;
			case 95 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 0, 5, 10,20);
				break;

			case 96 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 0, 5, 10,25);
				break;


			case 97 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 0, 0, 5, 30);
				break;

			case 98 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 0, 0, 5,35);
				break;
			
			case 99 :
				generateSoldier(0, 0, 0,   0,0,    0, 0, 0, 0, 0,      0, 2, 2, 4, 40);
				break;
			case 100:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      3 , 5, 0, 0, 0);
				break;
				
			case 101:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      2 , 8, 0, 0, 0);
				break;
				
				
			case 102:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 5, 5, 0, 0);
				break;
			
			case 103:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 5, 10, 0, 0);
				break;
				
			case 104:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 10, 10, 0, 0);
				break;
			case 105:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      2 , 15, 15, 0, 0);
				break;
					
			case 106:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      5 , 10, 20, 0, 0);
				break;	
				
			case 107:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 10, 25, 0, 0);
				break;
				
			case 108:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 10, 20, 5, 0);
				break;
				
			case 109:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 10, 20, 10, 0);
				break;
			
			case 110:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 5, 25, 15, 0);
				break;	

			case 111:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 20, 15, 5);
				break;	

			case 112:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 10, 20, 5);
				break;

			case 113:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 5, 15, 10);
				break;

			case 114:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 10, 20);
				break;

			case 115:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 10, 25);
				break;

				
			case 116:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 10, 30);
				break;

			case 117:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 5, 35);
				break;

			case 118:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 0, 40);
				break;

			case 119:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 0, 0,      0 , 0, 0, 0, 45);
				break;
				
				
			case 120:
				// Waves 120 to 139 mix kinds from all three tiers and take their routes from
				// getRoute7.
				generateSoldier	( 3 , 3, 0, 0, 0,    3 , 3, 0, 0, 0,      0 , 0, 0, 0, 0);
				break;
				
			case 121:
				generateSoldier	( 2 , 2, 0, 0, 0,    4 , 4, 0, 0, 0,      4 , 4, 0, 0, 0);
				break;
				
			case 122:
				generateSoldier	( 0 , 2, 2, 0, 0,    0 , 2, 2, 0, 0,      0 , 5, 5, 0, 0);
				break;
			
			case 123:
				generateSoldier	( 0 , 1, 1, 0, 0,    0 , 3, 3, 0, 0,      0 , 5, 10, 0, 0);
				break;
				
			case 124:
				generateSoldier	( 0 , 2, 2, 0, 0,    0 , 6, 6, 0, 0,      0 , 10, 10, 0, 0);
				break;
			case 125:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 5, 5, 0, 0,      2 , 15, 15, 0, 0);
				break;
					
			case 126:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 5, 5, 0, 0,      5 , 10, 20, 0, 0);
				break;	
				
			case 127:
				generateSoldier	( 0 , 0, 0, 0, 0,    1 , 1, 5, 0, 0,      1 , 5, 25, 0, 0);
				break;
				
			case 128:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 5, 5, 0,      0 , 0, 20, 5, 0);
				break;
				
			case 129:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 5, 10, 0,      0 , 0, 20, 10, 0);
				break;
			
			case 130:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 10, 0,      0 , 0, 20, 15, 0);
				break;	

			case 131:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 10, 0,      0 , 0, 10, 15, 5);
				break;	

			case 132:
				generateSoldier	( 0 , 0, 0, 0, 0,    0 , 0, 0, 5, 5,      0 , 0, 0, 20, 5);
				break;

			case 133:
				generateSoldier	( 0 , 0, 0, 0, 5,    0 , 0, 0, 5, 10,      0 , 0, 0, 15, 10);
				break;

			case 134:
				generateSoldier	( 0 , 0, 0, 0, 5,    0 , 0, 0, 0, 10,      0 , 0, 0, 10, 20);
				break;

			case 135:
				generateSoldier	( 0 , 0, 0, 0, 2,    0 , 0, 0, 0, 8,      0 , 0, 0, 10, 25);
				break;

				
			case 136:
				generateSoldier	( 0 , 0, 0, 0, 3,    0 , 0, 0, 0, 7,      0 , 0, 0, 5, 30);
				break;

			case 137:
				generateSoldier	( 0 , 0, 0, 0, 2,    0 , 0, 0, 0, 6,      0 , 0, 0, 0, 35);
				break;

			case 138:
				generateSoldier	( 0 , 0, 0, 0, 4,    0 , 0, 0, 0, 6,      0 , 0, 0, 0, 38);
				break;

			case 139:
				// This is the last scripted wave, with 49 soldiers in total. A higher wave number
				// matches no case above.
				generateSoldier	( 0 , 0, 0, 0, 1,    0 , 0, 0, 0, 3,      0 , 0, 0, 0, 45);
				break;
				
				
				
				
			}
		}		
	}
	
	/**
	 * Pick waypoints according to current map (quick game) or current wave
	 * @return array of waypoints for soldiers to follow
	 */
	private int [][] loadWaveRoute ( ) {
		// generateSoldier calls this once per soldier. The random route methods can therefore give
		// soldiers of the same wave different paths.
		if (QUICK) {
			// A currentMap outside 0 to 10 falls through the switch to the null return at the end.
			switch (currentMap) {
			case 0 : 
				return (getQuickRoute1());
			case 1: 
				return (getQuickRoute2());
			case 2: 
				return (getQuickRoute3());
			case 3: 
				return (getQuickRoute4());
			case 4: 
				return (getQuickRoute5());
			case 5: 
				return (getQuickRoute6());
			case 6: 
				return (getQuickRoute7());
			case 7: 
				return (getQuickRoute8());
			case 8: 
				return (getQuickRoute9());
			case 9: 
				return (getQuickRoute10());
			case 10: 
				return (getQuickRoute11());
			}
		} else {
			// Based on number of waves
			if (wave < 20) 
				return (getRoute1());
			else if (wave < 40)
				return (getRoute2());
			else if (wave<60)
				return (getRoute3());
			else if (wave<80)
				return (getRoute4());
			else if (wave<100)
				return (getRoute5());
			else if (wave<120)
				return (getRoute6());
			else if (wave<140)
				return (getRoute7());
		}
		// Reached only in quick mode with an unmatched currentMap, or in scripted mode with wave
		// 140 or above. updateSoldier then receives null as the route.
		return (null);
	}
	

	
	/**
	 * Trigger soldier movement through the route set by waveManager.
	 * Also, sets the order that soldiers will start to run to avoid them being in one single line forcing possible collisions. 
	 */
	public void start (int soldierCtrl) {
		// innerDelay is the spacing between consecutive soldiers' start delays. soldierCtrl is a
		// base value added to every delay.
		int delay=0;
		int innerDelay=1000;
		int  soldierQnt=0;
		if ( mCity.soldiers != null) {
			// The count covers indexes 0 to maxSoldiers-1, whether or not the alive soldiers sit
			// in a contiguous run.
			for ( int i = 0 ; i < mCity.maxSoldiers ; i++ )  {
				if ( mCity.soldiers[i].alive) soldierQnt++;
			}
			// Example: soldierCtrl 0 and three alive soldiers at indexes 0, 1 and 2 give delay
			// 3000.
			delay = soldierCtrl + (soldierQnt*innerDelay);
			for (int i = mCity.maxSoldiers-1; i > -1; i--) {
				if (mCity.soldiers[i] != null) {
					if  (mCity.soldiers[i].alive) {
						Log.e ("WM", "Soldier created.. " + i);
						mCity.soldiers[i].toggleAnimate();
						mCity.soldiers[i].setIsMoving(true);
						// Continuing the example, index 2 gets 0, index 1 gets 1000 and index 0
						// gets 2000, so higher indexes start first, 1000 apart. The value depends
						// on the index rather than the soldier's rank among the alive ones: a
						// single alive soldier at index 5 gets 1000 - 6000 = -5000.
						mCity.soldiers[i].soldierDelayToStart = delay - ((i+1)*innerDelay);	
						mCity.soldiers[i].soldierStartControl =SOLDIER_NOTGEN;
					} else {
						// Dead soldiers are tagged as well, so they can be told apart from alive
						// soldiers that are waiting to start.
						mCity.soldiers[i].soldierStartControl =SOLDIER_NOTEXIST;
					}
				}
			}
		}
	}
	
	/**
	 * state true stops movement and animation, and false resumes both. Dead soldiers are left
	 * untouched either way.
	 */
	public void pause (boolean state) {
		if ( mCity.soldiers != null) {
			int qnt = mCity.maxSoldiers; 
			for	( int i = qnt-1 ; i > -1 ; i-- ) {
				if (mCity.soldiers[i] != null) {
					if  (mCity.soldiers[i].alive) {
						mCity.soldiers[i].setIsMoving(!state);
						mCity.soldiers[i].setAnimation(!state);
					}
				}
			}
		}
	}
	
	/**
	 * Mark all current soldiers as dead
	 */
	public void clear () {
		// Only the alive flag changes; every other field of a soldier is kept. generateSoldier
		// depends on this to drop the previous wave's soldiers beyond the new count.
		if ( mCity.soldiers != null) {
			for	( int i = mCity.maxSoldiers-1 ; i > -1 ; i-- ) {
				if (mCity.soldiers[i] != null) {
					if  (mCity.soldiers[i].alive) mCity.soldiers[i].alive = false;
				}
			}
		}
	}	
	
	
	/**
	 * Set up the given number of soldiers of each type on the route of the current wave
	 */
	private void generateSoldier(int soldA1, int soldB1, int soldC1, int soldD1, int soldE1,
								 int soldA2, int soldB2, int soldC2, int soldD2, int soldE2,
								 int soldA3, int soldB3, int soldC3, int soldD3, int soldE3) {
		// Requested total of all fifteen counts, compared with the array size below.
		int soldiers = soldA1+soldB1+soldC1+soldD1+soldE1+soldA2+soldB2+soldC2+soldD2+soldE2+soldA3+soldB3+soldC3+soldD3+soldE3;
		// Clearing first means that, after the fill, exactly the indexes 0 to total-1 hold
		// soldiers set up for this wave; later indexes stay dead.
		clear();
		
		// Example: with maxSoldiers 41 and 50 requested, soldiers becomes 40, each tier-1 count
		// becomes 8 and the tier-2 and tier-3 counts become 0.
		if ( soldiers > mCity.maxSoldiers) {
			// Dividing by 5 drops the remainder. For example, maxSoldiers 30 gives 29/5 = 5 of
			// each tier-1 kind, so indexes 25 to 29 stay cleared. The total after capping is at
			// most maxSoldiers-1, so every write stays inside the array.
			soldiers = mCity.maxSoldiers-1;
			soldA1 = soldiers/5;
			soldB1 = soldiers/5;
			soldC1 = soldiers/5;
			soldD1 = soldiers/5;
			soldE1 = soldiers/5;
			soldA2 = soldB2 = soldC2 = soldD2 = soldE2 = 0;
			soldA3 = soldB3 = soldC3 = soldD3 = soldE3 = 0;
		}
		
		
		int initial, max;
		
		
		// Each kind takes the next consecutive slice: initial is the end of the previous slice and
		// max adds this kind's count. With A1 = 5 and B1 = 10, A1 fills indexes 0 to 4 and B1
		// fills 5 to 14; a zero count leaves an empty slice.
		initial=0;
		max = soldA1; 
		for ( int i=initial; i< max; i++ ) {
			// loadWaveRoute is called again for each soldier, so each one gets its own route
			// array.
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_A1, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldB1;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_B1, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldC1;		
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_C1, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldD1;		
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_D1, loadWaveRoute() );
		}
		
		
		initial = max; 
		max += soldE1;		
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_E1, loadWaveRoute() );
		}
		
		// The tier-2 slices continue from wherever the tier-1 slices ended, so in a mixed wave the
		// tiers sit one after another in the array.
		initial = max; 
		max += soldA2;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_A2, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldB2;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_B2, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldC2;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_C2, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldD2;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_D2, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldE2;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_E2, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldA3;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_A3, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldB3;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_B3, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldC3;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_C3, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldD3;
		for ( int i=initial; i< max; i++ ) {
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_D3, loadWaveRoute() );
		}
		
		initial = max; 
		max += soldE3;
		for ( int i=initial; i< max; i++ ) {
			// The E3 slice ends at the requested total, or at the capped total when the cap above
			// applied (its count is then 0).
			mCity.soldiers[i].updateSoldier(rsc, Soldier.SOLDIER_WIDTH, Soldier.SOLDIER_HEIGHT, Soldier.SOLDIER_FRAMES, Soldier.SOLDIER_E3, loadWaveRoute() );
		}
		
	}
	
	
	/**
	 * Return waypoint for route 1
	 */
	private int[][] getRoute1() {
	
		int [] isol;
		// Row 0 is an entry point off the first tile. Every row holds an x,y pair of screen
		// coordinates from board.getAbsoluteXY, shifted by +18 in x and -HALF_TILE_HEIGHT in y.
		int[][] finalroute = new int [9][2]; 
		isol= mCity.board.getAbsoluteXY(10, 1);
		// Row 0 uses the same tile as row 1, moved a further 64 in x and 32 in y. Both rows share
		// the +18 and -HALF_TILE_HEIGHT shift.
		finalroute[0][0]= isol[0] + 18 + 64;
		finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
		finalroute[1][0]= isol[0] + 18;
		finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(4,4);
		finalroute[2][0]= isol[0] + 18;
		finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(6,5);
		finalroute[3][0]= isol[0] + 18;
		finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,7);
		finalroute[4][0]= isol[0] + 18;
		finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(7,9);
		finalroute[5][0]= isol[0] + 18;
		finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,11);
		finalroute[6][0]= isol[0] + 18;
		finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(6,12);
		finalroute[7][0]= isol[0] + 18;
		finalroute[7][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,14);
		finalroute[8][0]= isol[0] + 18;
		finalroute[8][1]= isol[1] - HALF_TILE_HEIGHT;
		
		return finalroute;
	}
	
	/**
	 * Return waypoint for route 2
	 */
	private int[][] getRoute2(){
		
		int [] isol;
		int[][] finalroute = new int [9][2]; 
		
		isol= mCity.board.getAbsoluteXY(7, 0);
		// Here the entry offset comes from the tile sizes: (16*32)/4 = 128 added to x and
		// (16*16)/4 = 64 added to y, on top of the usual +18 and -16.
		finalroute[0][0]= isol[0] + 18 + ((16*HALF_TILE_WIDTH)/4);
		finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + ((16*HALF_TILE_HEIGHT)/4);
		
		finalroute[1][0]= isol[0] + 18;
		finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,2);
		finalroute[2][0]= isol[0] + 18;
		finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(8,4);
		finalroute[3][0]= isol[0] + 18;
		finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,7);
		finalroute[4][0]= isol[0] + 18;
		finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(7,9);
		finalroute[5][0]= isol[0] + 18;
		finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,11);
		finalroute[6][0]= isol[0] + 18;
		finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(6,12);
		finalroute[7][0]= isol[0] + 18;
		finalroute[7][1]= isol[1] - HALF_TILE_HEIGHT;
		isol = mCity.board.getAbsoluteXY(3,14);
		finalroute[8][0]= isol[0] + 18;
		finalroute[8][1]= isol[1] - HALF_TILE_HEIGHT;
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for route 3
	 */
	private int[][] getRoute3(){

		// A digit from 0 to 9. Even and odd digits are equally likely, so each branch is taken
		// half the time. This local shadows the Random field.
		int random = (int)(Math.random() * 10);
		int [] isol;
		int[][] finalroute ;

		if (random %2 ==0) {
			// Short variant with 5 waypoints, entering at tile (10,6).
			finalroute= new int [5][2];
			isol= mCity.board.getAbsoluteXY(10,6);
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,9);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(8,11);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,13);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
		} else {
			// Long variant with 15 waypoints, entering at tile (10,0). Both variants end at tile
			// (4,13).
			finalroute= new int [15][2]; 
			
			isol= mCity.board.getAbsoluteXY(10, 0);
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(7,2);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(5,1);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,3);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,4);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,3);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(7,5);
			finalroute[7][0]= isol[0] + 18;
			finalroute[7][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(2,7);
			finalroute[8][0]= isol[0] + 18;
			finalroute[8][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,8);
			finalroute[9][0]= isol[0] + 18;
			finalroute[9][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,9);
			finalroute[10][0]= isol[0] + 18;
			finalroute[10][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(2,9);
			finalroute[11][0]= isol[0] + 18;
			finalroute[11][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,10);
			finalroute[12][0]= isol[0] + 18;
			finalroute[12][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,12);
			finalroute[13][0]= isol[0] + 18;
			finalroute[13][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,13);
			finalroute[14][0]= isol[0] + 18;
			finalroute[14][1]= isol[1] - HALF_TILE_HEIGHT;			
			mCity.board.getAbsoluteXY(5, 1);
		}
		
		return finalroute;
	}
	
	
	
	/**
	 * Return waypoint for route 4
	 */
	private int[][] getRoute4(){

		// A value from 0 to 99. Remainder 0 covers 34 values (0, 3, … 99), while remainders 1 and
		// 2 cover 33 each, giving branches of 7, 9 and 7 waypoints.
		int random = (int)(Math.random() * 100);
		int [] isol;
		int[][] finalroute ;

		if (random%3==0) {
			finalroute= new int [7][2]; 
			isol= mCity.board.getAbsoluteXY(10,9);	
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(7,11);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(5,10);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,11);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,12);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,14);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
		} else if (random%3==1) {
			finalroute= new int [9][2]; 
			isol= mCity.board.getAbsoluteXY(10,1);			
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(2,5);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,6);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,8);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(5,10);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,11);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,12);
			finalroute[7][0]= isol[0] + 18;
			finalroute[7][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,14);
			finalroute[8][0]= isol[0] + 18;
			finalroute[8][1]= isol[1] - HALF_TILE_HEIGHT;
		} else {
			finalroute= new int [7][2]; 
			isol= mCity.board.getAbsoluteXY(10,5);
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,9);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(5,10);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,11);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,12);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,14);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
			
		}			
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for route 5
	 */
	private int[][] getRoute5(){

		// An even digit (5 of 10) chooses the 7-waypoint route from tile (10,8). An odd digit
		// chooses the 10-waypoint route from tile (1,0).
		int random = (int)(Math.random() * 10);
		int [] isol;
		int[][] finalroute ;

		if (random % 2 ==0) {
			finalroute= new int [7][2]; 
			isol= mCity.board.getAbsoluteXY(10,8);
			
			finalroute[0][0]= isol[0] + 18 + 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(8,9);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,8);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,10);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(7,12);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,13);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;			
		} else {
			finalroute= new int [10][2]; 
			isol= mCity.board.getAbsoluteXY(1, 0);
			
			// This entry point sits 64 to the left of its tile rather than to the right, matching
			// its start on the opposite board edge.
			finalroute[0][0]= isol[0] + 18 - 64;
			finalroute[0][1]= isol[1] - HALF_TILE_HEIGHT + 32;
			
			finalroute[1][0]= isol[0] + 18;
			finalroute[1][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(5,2);
			finalroute[2][0]= isol[0] + 18;
			finalroute[2][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,4);
			finalroute[3][0]= isol[0] + 18;
			finalroute[3][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,5);
			finalroute[4][0]= isol[0] + 18;
			finalroute[4][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(1,6);
			finalroute[5][0]= isol[0] + 18;
			finalroute[5][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(6,8);
			finalroute[6][0]= isol[0] + 18;
			finalroute[6][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(3,10);
			finalroute[7][0]= isol[0] + 18;
			finalroute[7][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(7,12);
			finalroute[8][0]= isol[0] + 18;
			finalroute[8][1]= isol[1] - HALF_TILE_HEIGHT;
			isol = mCity.board.getAbsoluteXY(4,13);
			finalroute[9][0]= isol[0] + 18;
			finalroute[9][1]= isol[1] - HALF_TILE_HEIGHT;			
		}	
		return finalroute;
	}
	
	

	/**
	 * Return waypoint for route 6
	 */
	private int[][] getRoute6(){

		// Starts as null, but the switch below covers every remainder of a non-negative value mod
		// 5, so it is assigned before the loop reads its length.
		int [][] finalroute=null;

		// A value from 0 to 99. Mod 5, each of the five cases gets 20 of the 100 values.
		int random = (int)(Math.random() * 100);
		

		switch (random%5) {
		case 0 : 
			finalroute= new int [5][2]; 
			// The rows are the arrays returned by getAbsoluteXY. The loop at the end adds the
			// offsets into those arrays.
			finalroute[1] = mCity.board.getAbsoluteXY(10, 13);
			
			// Row 0 is computed from row 1 before the offset loop, so both get the same shift and
			// stay 64 apart in x and 32 apart in y.
			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;
			
			finalroute[2]= mCity.board.getAbsoluteXY(8, 14);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1 : 
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 4);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 7);
			finalroute[3] = mCity.board.getAbsoluteXY(2, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2 : 
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 7);
			
			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;
			
			finalroute[2]= mCity.board.getAbsoluteXY(8, 8);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 7);
			finalroute[4] = mCity.board.getAbsoluteXY(2, 8);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [5][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 4);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;
			
			finalroute[2]= mCity.board.getAbsoluteXY(2, 8);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 4:
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(4, 3);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 5);
			finalroute[4] = mCity.board.getAbsoluteXY(2, 8);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		} 
		
		// Applies the +18 and -HALF_TILE_HEIGHT shift to each row, including the entry row derived
		// above. With HALF_TILE_HEIGHT 16, a tile at (100,200) becomes (118,184).
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]  +18;
			finalroute[i][1] = finalroute[i][1]  -HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for route 7
	 */
	private int[][] getRoute7(){

		int [][] finalroute=null;

		// A value from 0 to 99. Mod 4, each of the four cases gets 25 values. All four routes end
		// through tiles (8,11) and (3,14).
		int random = (int)(Math.random() * 100);

		switch (random%4) {
		case 0 : 
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 7);

			finalroute[0][0]= finalroute[1][0] + 64;
			// Only this case places the entry point 32 above its tile; the other cases place it 32
			// below.
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(8, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(3, 9);
			finalroute[4] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1 : 
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(2, 3);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 6);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 9);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2 : 
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 1);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(4, 4);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 6);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 9);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3 : 
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 3);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(6, 5);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 6);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 9);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		} 
		
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]  +18;
			finalroute[i][1] = finalroute[i][1]  -HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	
	/**
	 * Return waypoint for quick route 11
	 */
	private int[][] getQuickRoute11(){
		// A fixed route of 16 waypoints with no random choice. It enters 64 to the left of tile
		// (3,0).
		int [][] finalroute = new int [16][2]; 
		
		finalroute[1] = mCity.board.getAbsoluteXY(3, 0);
		
		finalroute[0][0]= finalroute[1][0] - 64;
		finalroute[0][1]= finalroute[1][1] + 32;

		finalroute[2]= mCity.board.getAbsoluteXY(5, 1);
		finalroute[3] = mCity.board.getAbsoluteXY(1, 3);
		finalroute[4] = mCity.board.getAbsoluteXY(3, 4);
		finalroute[5] = mCity.board.getAbsoluteXY(7, 2);
		finalroute[6] = mCity.board.getAbsoluteXY(9, 3);
		finalroute[7] = mCity.board.getAbsoluteXY(1, 7);
		finalroute[8] = mCity.board.getAbsoluteXY(3, 8);
		finalroute[9] = mCity.board.getAbsoluteXY(7, 6);
		finalroute[10] = mCity.board.getAbsoluteXY(9, 7);
		finalroute[11] = mCity.board.getAbsoluteXY(2, 10);
		finalroute[12] = mCity.board.getAbsoluteXY(4, 11);
		finalroute[13] = mCity.board.getAbsoluteXY(7, 10);
		finalroute[14] = mCity.board.getAbsoluteXY(9, 11);
		finalroute[15] = mCity.board.getAbsoluteXY(3, 14);
		
		// Same shift as the other routes, applied in place to each row.
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 8
	 */
	private int[][] getQuickRoute8(){
		int [][] finalroute=null;
		
		// A digit from 0 to 9. Mod 5, each case gets exactly 2 digits, so each route has odds of 2
		// in 10.
		int random = (int)(Math.random() *10);
		
		switch ( random%5) {
		case 0:
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 3);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(0, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [5][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 3);

			finalroute[0][0]= finalroute[1][0] + 64;
			// Cases 1, 2 and 4 subtract 32 from the entry y; cases 0 and 3 add 32.
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(0, 8);
			finalroute[3] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2:
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 8);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(0, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [3][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 10);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(3, 14);
			break;
		case 4:
			finalroute= new int [4][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 13);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(7, 12);
			finalroute[3] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}
		
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	
	
	/**
	 * Return waypoint for quick route 10
	 */
	private int[][] getQuickRoute10(){
		int [][] finalroute=null;
		
		// A digit from 0 to 9, split evenly between the 5-waypoint route from tile (10,4) and the
		// 4-waypoint route from tile (10,14).
		int random = (int)(Math.random() *10);
		
		switch ( random%2) {
		case 0:
			finalroute= new int [5][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 4);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(0, 9);
			finalroute[3] = mCity.board.getAbsoluteXY(6, 12);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [4][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 14);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(6, 12);
			finalroute[3] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}

		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}

	/**
	 * Return waypoint for quick route 9
	 */
	private int[][] getQuickRoute9(){
		// A fixed route of 8 waypoints, entering 64 to the left of tile (0,0).
		int [][] finalroute = new int [8][2]; 
		
		finalroute[1] = mCity.board.getAbsoluteXY(0, 0);		
		finalroute[0][0]= finalroute[1][0] - 64;
		finalroute[0][1]= finalroute[1][1] + 32;
		finalroute[2]= mCity.board.getAbsoluteXY(5, 3);
		finalroute[3] = mCity.board.getAbsoluteXY(2, 4);
		finalroute[4] = mCity.board.getAbsoluteXY(8, 7);
		finalroute[5] = mCity.board.getAbsoluteXY(3, 10);
		finalroute[6] = mCity.board.getAbsoluteXY(7, 12);
		finalroute[7] = mCity.board.getAbsoluteXY(3, 14);
		
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 7
	 */
	private int[][] getQuickRoute7(){
		int [][] finalroute=null;
		
		// A digit from 0 to 9. Mod 4, cases 0 and 1 get 3 digits each and cases 2 and 3 get 2
		// each, so the first two routes are more likely.
		int random = (int)(Math.random() *10);
		
		// All four cases enter from tile (9,0) and end through tiles (5,10), (8,11) and (3,14).
		switch ( random%4) {
		case 0:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 2);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 3);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 7);
			finalroute[5] = mCity.board.getAbsoluteXY(6, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(1, 4);
			finalroute[3] = mCity.board.getAbsoluteXY(9, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(1, 4);
			finalroute[3] = mCity.board.getAbsoluteXY(4, 5);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 7);
			finalroute[5] = mCity.board.getAbsoluteXY(6, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 2);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 3);
			finalroute[4] = mCity.board.getAbsoluteXY(4, 5);
			finalroute[5] = mCity.board.getAbsoluteXY(9, 8);
			finalroute[6] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(8, 11);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}

		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 6
	 */
	private int[][] getQuickRoute6(){
		int [][] finalroute=null;
		
		// A digit from 0 to 9, split evenly. Case 0 takes 6 waypoints from tile (0,1); case 1
		// takes 3 from tile (10,9). Both end at tile (2,13) rather than (3,14).
		int random = (int)(Math.random() *10);
		
		switch ( random%2) {
		case 0:
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 1);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(8, 5);
			finalroute[3] = mCity.board.getAbsoluteXY(4, 7);
			finalroute[4] = mCity.board.getAbsoluteXY(9, 10);
			finalroute[5] = mCity.board.getAbsoluteXY(2, 13);
			break;
		case 1:
			finalroute= new int [3][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 9);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(2, 13);
			break;
		}

		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 5
	 */
	private int[][] getQuickRoute5(){
		int [][] finalroute=null;
		
		// A value from 0 to 99. Mod 5, each case gets 20 values. Cases 1 and 4 enter from the left
		// side with -64 in x.
		int random = (int)(Math.random() *100);
		
		switch ( random%5) {
		case 0:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 1);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 4);
			finalroute[3] = mCity.board.getAbsoluteXY(2, 2);
			finalroute[4] = mCity.board.getAbsoluteXY(0, 3);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 7);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [8][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 1);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(2, 2);
			finalroute[3] = mCity.board.getAbsoluteXY(0, 3);
			finalroute[4] = mCity.board.getAbsoluteXY(8, 7);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 10);
			finalroute[6] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2:
			finalroute= new int [6][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 8);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] - 32;

			finalroute[2]= mCity.board.getAbsoluteXY(8, 7);
			finalroute[3] = mCity.board.getAbsoluteXY(3, 10);
			finalroute[4] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[5] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [5][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 6);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(3, 10);
			finalroute[3] = mCity.board.getAbsoluteXY(7, 12);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 4:
			finalroute= new int [4][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 8);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(7, 12);
			finalroute[3] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}

		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	/**
	 * Return waypoint for quick route 4
	 */
	private int[][] getQuickRoute4(){
		int [][] finalroute=null;
		
		// A value from 0 to 99. Mod 4, each case gets 25 values. Cases 0 and 1 enter 64 left of
		// tile (0,3); cases 2 and 3 enter right of tile (10,5).
		int random = (int)(Math.random() *100);
		
		switch ( random%4) {
		case 0:
			finalroute= new int [8][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 3);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(9, 8);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[4] = mCity.board.getAbsoluteXY(4, 9);
			finalroute[5] = mCity.board.getAbsoluteXY(2, 10);
			finalroute[6] = mCity.board.getAbsoluteXY(6, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [8][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(0, 3);

			finalroute[0][0]= finalroute[1][0] - 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(5, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(1, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(4, 9);
			finalroute[5] = mCity.board.getAbsoluteXY(2, 10);
			finalroute[6] = mCity.board.getAbsoluteXY(6, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 5);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(7, 7);
			finalroute[3] = mCity.board.getAbsoluteXY(9, 8);
			finalroute[4] = mCity.board.getAbsoluteXY(5, 10);
			finalroute[5] = mCity.board.getAbsoluteXY(4, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(2, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(6, 12);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 5);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(7, 7);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 6);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 8);
			finalroute[5] = mCity.board.getAbsoluteXY(4, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(2, 10);
			finalroute[7] = mCity.board.getAbsoluteXY(6, 12);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}

		
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	
	/**
	 * Return waypoint for quick route 3
	 */
	private int[][] getQuickRoute3(){
		int [][] finalroute=null;
		
		// A value from 0 to 99. Since 100 = 6*16 + 4, remainders 0 to 3 get 17 values each and
		// remainders 4 and 5 get 16 each.
		int random = (int)(Math.random() *100);
		
		switch ( random%6) {
		case 0:
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 9);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(9, 10);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[5] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 1:
			finalroute= new int [7][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 1);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(1, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[4] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[5] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 2:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 5);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(9, 6);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 4);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 6);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 3:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(10, 3);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(7, 5);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 4);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 6);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 4:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(5, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(1, 2);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 4);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 6);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		case 5:
			finalroute= new int [9][2]; 
			finalroute[1] = mCity.board.getAbsoluteXY(9, 0);

			finalroute[0][0]= finalroute[1][0] + 64;
			finalroute[0][1]= finalroute[1][1] + 32;

			finalroute[2]= mCity.board.getAbsoluteXY(3, 3);
			finalroute[3] = mCity.board.getAbsoluteXY(5, 4);
			finalroute[4] = mCity.board.getAbsoluteXY(1, 6);
			finalroute[5] = mCity.board.getAbsoluteXY(8, 9);
			finalroute[6] = mCity.board.getAbsoluteXY(3, 12);
			finalroute[7] = mCity.board.getAbsoluteXY(5, 13);
			finalroute[8] = mCity.board.getAbsoluteXY(3, 14);
			break;
		}

		
		for ( int i=0; i<finalroute.length; i++) {
			finalroute[i][0] = finalroute[i][0]+18 ;
			finalroute[i][1] = finalroute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 2
	 */
	private int[][] getQuickRoute2(){
		int [][] finalroute = new int [7][2]; 
		// The tile coordinates are collected here and the shifted values are written into
		// finalroute. Unlike the in-place routes, this leaves the arrays returned by getAbsoluteXY
		// unchanged.
		int [][] calculatedRoute = new int [7][2]; 
		calculatedRoute[1]= mCity.board.getAbsoluteXY(10, 4);
		
		calculatedRoute[0][0] = calculatedRoute[1][0] + 64;
		calculatedRoute[0][1] = calculatedRoute[1][1] + 32;
		
		
		calculatedRoute[2]= mCity.board.getAbsoluteXY(1, 9);
		calculatedRoute[3]= mCity.board.getAbsoluteXY(4, 10);
		calculatedRoute[4]= mCity.board.getAbsoluteXY(6, 9);
		calculatedRoute[5]= mCity.board.getAbsoluteXY(9, 11);
		calculatedRoute[6]= mCity.board.getAbsoluteXY(3, 14);
		// Copies each row with +18 in x and -HALF_TILE_HEIGHT in y; row 0 keeps its extra 64 and
		// 32.
		for ( int i=0; i<calculatedRoute.length; i++){
			finalroute[i][0] = calculatedRoute[i][0]+18;
			finalroute[i][1] = calculatedRoute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	
	/**
	 * Return waypoint for quick route 1
	 */
	public int[][] getQuickRoute1() {
		// A fixed 5-waypoint route from tile (10,4) through tiles (1,9) and (7,12) to (3,14). It
		// uses the same separate-array approach as getQuickRoute2.
		int [][] finalroute = new int [5][2]; 
		int [][] calculatedRoute = new int [5][2]; 
		
		calculatedRoute[1] = mCity.board.getAbsoluteXY(10, 4);
		
		calculatedRoute[0][0] = calculatedRoute[1][0] + 64;
		calculatedRoute[0][1] = calculatedRoute[1][1] + 32;
		
		calculatedRoute[2]= mCity.board.getAbsoluteXY(1, 9);
		calculatedRoute[3]= mCity.board.getAbsoluteXY(7, 12);
		calculatedRoute[4]= mCity.board.getAbsoluteXY(3, 14);
		
		for ( int i=0; i<calculatedRoute.length; i++){
			finalroute[i][0] = calculatedRoute[i][0]+18;
			finalroute[i][1] = calculatedRoute[i][1]-HALF_TILE_HEIGHT;
		}
		
		return finalroute;
	}
	
	/**
	 * Returns true when no soldier is alive, or when the array is null, and false at the first
	 * alive soldier found.
	 */
	public boolean checkSoldiers () {
		if ( mCity.soldiers != null) {
			for ( int i = mCity.maxSoldiers-1 ; i > -1 ; i-- ) {
				if ( mCity.soldiers[i].alive) return false;
			}	
		} 
		return true;
	}
	
	
	public int getWave () {
		return wave;
	}
	
	
	/**
	 * Call this after QUICK and fastGameType are set. Quick mode gives 10 for FAST_QUICK, 30 for
	 * FAST_LONG and FAST_HARD, and 20 for any other fastGameType.
	 */
	public void setLastWave () {
		if	(QUICK) {
			switch (fastGameType ) {
			case FAST_QUICK: //Quick
				lastWave =10;
				break;
			case FAST_LONG: //Long
				lastWave =30;
				break;
			case FAST_HARD: //Hard
				lastWave =30;
				break;
			default : //normal
				lastWave =20;
				break;
				
			}
		} else {
			// Scripted mode uses a fixed value of 21, whatever fastGameType holds.
			lastWave =21;
		}
	}
	
	/**
	 * soldier_type Soldier.SOLDIER_ALL applies the change to every alive soldier; any other value
	 * applies it only to alive soldiers whose type equals it. HP, gold and strength grow by the
	 * percentage, while speed and defense shrink by it, so a negative value reverses each. An
	 * unknown param does nothing.
	 */
	public void changeSoldiers (int soldier_type, int param, int percentage) {
		switch ( param ) {
		
		case CHANGE_HP :   
			if (soldier_type ==Soldier.SOLDIER_ALL){
				customizeHP (percentage);
			} else {
				customizeHP (soldier_type, percentage);
			}
			break;
		case CHANGE_SPEED : //add or decrease speed, based on percentage
			if (soldier_type ==Soldier.SOLDIER_ALL){
				customizeSpeed (percentage);
			} else {
				customizeSpeed (soldier_type, percentage);
			}
			break;
		case CHANGE_GOLD : //add or decrease reward, based on percentage
			if (soldier_type ==Soldier.SOLDIER_ALL){
				customizeGold (percentage);
			} else {
				customizeGold (soldier_type, percentage);
			}
			break;
		case CHANGE_DEF : //add or decrease soldier defense, based on percentage
			if (soldier_type ==Soldier.SOLDIER_ALL){
				customizeDefense (percentage);
			} else {
				customizeDefense (soldier_type, percentage);
			}
			break;
			
		case CHANGE_STR : // Str
			if (soldier_type ==Soldier.SOLDIER_ALL){
				customizeStrength (percentage);
			} else {
				customizeStrength (soldier_type, percentage);
			}
			break;
		}
	}
	
	/**
	 * Uses integer division, so small values can be unchanged. SPEED 1 with 5% gives 1 - 5/100 = 1
	 * - 0 = 1. At 100% or more the result is 0 or less, which is clamped to 1.
	 */
	private void customizeSpeed (int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					newvalue = mCity.soldiers[i].SPEED;	
					newvalue = newvalue - ((newvalue*percentage)/100);
					if (newvalue <=0) newvalue=1;
					mCity.soldiers[i].SPEED = newvalue;
				}
			}
		}
	}

	
	/**
	 * The arithmetic is the same as the overload above, but only alive soldiers whose type equals
	 * soldier_type are changed.
	 */
	private void customizeSpeed ( int soldier_type, int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					if (mCity.soldiers[i].type ==soldier_type) {
						newvalue = mCity.soldiers[i].SPEED;	
						newvalue = newvalue - ((newvalue*percentage)/100);
						if (newvalue <=0) newvalue=1;
						mCity.soldiers[i].SPEED = newvalue;
					}
				}
			}
		}
	}
	
	
	/**
	 * Adds the percentage with integer division and no lower bound. STR 7 with 20% gives 7 +
	 * 140/100 = 8, while 100% or more below zero can bring STR to 0 or below.
	 */
	private void customizeStrength (int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					newvalue = mCity.soldiers[i].STR;	
					newvalue = newvalue + ((newvalue*percentage)/100);
					mCity.soldiers[i].STR = newvalue;
				}
			}
		}
	}

	
	/**
	 * Same rule as the overload above, limited to alive soldiers of the given type.
	 */
	private void customizeStrength ( int soldier_type, int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					if (mCity.soldiers[i].type ==soldier_type) {
						newvalue = mCity.soldiers[i].STR;	
						newvalue = newvalue + ((newvalue*percentage)/100);
						mCity.soldiers[i].STR = newvalue;
					}
				}
			}
		}
	}
	
	
	/**
	 * Float arithmetic keeps fractions: DEF 5.0 with 20% gives 4.0. A result of 0 or below, as
	 * from 100% or more, is replaced by 0.1, so DEF stays positive.
	 */
	private void customizeDefense (int percentage ){
		float newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					newvalue = mCity.soldiers[i].DEF;	
					newvalue = newvalue - ((newvalue*percentage)/100);
					if (newvalue >0){
						mCity.soldiers[i].DEF = newvalue;
					} else {
						mCity.soldiers[i].DEF = (float) 0.1;						
					}
				}
			}
		}
	}

	
	/**
	 * Same rule and 0.1 floor as the overload above, applied only to alive soldiers of the given
	 * type.
	 */
	private void customizeDefense ( int soldier_type, int percentage ){
		float newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					if (mCity.soldiers[i].type ==soldier_type) {
						newvalue = mCity.soldiers[i].DEF;	
						newvalue = newvalue - ((newvalue*percentage)/100);
						if (newvalue >0){
							mCity.soldiers[i].DEF = newvalue;
						} else {
							mCity.soldiers[i].DEF = (float) 0.1;						
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Integer math with no bound. goldvalue 10 with 25% gives 12, and a percentage of -100 or
	 * lower gives 0 or less.
	 */
	private void customizeGold (int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					newvalue = mCity.soldiers[i].goldvalue;	
					newvalue = newvalue + ( (newvalue * percentage)/100);
					mCity.soldiers[i].goldvalue = newvalue;
				}
			}
		}
	}
	
	/**
	 * Same calculation as the overload above, limited to alive soldiers whose type equals
	 * soldier_type.
	 */
	private void customizeGold (int soldier_type, int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					if (mCity.soldiers[i].type ==soldier_type) {
						newvalue = mCity.soldiers[i].goldvalue;	
						newvalue = newvalue + ( (newvalue * percentage)/100);
						mCity.soldiers[i].goldvalue = newvalue;
					}
				}
			}
		}
	}
	
	/**
	 * Sets both HP and current HP to the scaled value, so damage a soldier has already taken is
	 * overwritten. HP 50 with 20% gives HP 60 and current HP 60.
	 */
	private void customizeHP ( int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					newvalue = mCity.soldiers[i].HP;	
					newvalue = newvalue + ( ( newvalue* percentage)/100);
					mCity.soldiers[i].HP = newvalue;
					mCity.soldiers[i].setCurrentHP(newvalue);
				}
			}
		}
	}
	
	/**
	 * Same rule as the overload above for alive soldiers of one type; current HP is reset to the
	 * new HP in the same way.
	 */
	private void customizeHP ( int soldier_type, int percentage ){
		int newvalue;
		if (mCity.soldiers != null) {
			for ( int i=mCity.maxSoldiers-1 ; i > -1 ; i--){
				if ((mCity.soldiers[i] != null) && (mCity.soldiers[i].alive)) {
					if (mCity.soldiers[i].type ==soldier_type) {
						newvalue = mCity.soldiers[i].HP;	
						newvalue = newvalue + ( ( newvalue* percentage)/100);
						mCity.soldiers[i].HP = newvalue;
						mCity.soldiers[i].setCurrentHP(newvalue);
					}
				}
			}
		}
	}
}
