/*
 * Models one enemy that walks a polyline route on a Canvas-drawn map. It moves toward each
 * waypoint in integer steps, picks an animation frame range and a horizontal mirror from its
 * direction of travel, and draws one cell of a sprite sheet plus a coloured life bar. Nothing
 * moves or animates until setIsMoving(true) and setAnimation(true) (or toggleAnimate) are called;
 * after that, each update call takes one movement step and one frame step. damage lowers currentHP
 * through the DEF multiplier and, on the killing hit, switches to the gold frame loop; later
 * updates count bagOffset and countdown down until currentHP is set to -1.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Soldier implements Comparable<Soldier>{
	public boolean alive;

	boolean isReady;
	/**
	 * When true, draw mirrors the current cell through mReflec; updateDirection sets it whenever
	 * the next waypoint has a larger x.
	 */
	private boolean FLIP_HORIZONTAL;
	private int[] cropCoord; // {x, y, width, height}
	private int frame; // current frame
	private int perRow; // frames per row
	private boolean FLIP_VERTICAL;
	boolean ANIMATION;
	private boolean FORWARD;
	/**
	 * offset_x/offset_y nudge the drawn position and are set by updateDirection; bagOffset raises
	 * the sprite that many pixels and drops by one per update after death; countdown is how many
	 * post-death updates pass before currentHP becomes -1.
	 */
	int offset_x, offset_y, bagOffset, countdown;
	private int loopStart, loopEnd;
	long lastUpdateMili;
	public boolean isDead;
	public int goldvalue;
	boolean endOfRoute;
	int mTexture;

	// ====================================Enemy
	// Code==============================
	public int[] coord;
	boolean isMoving;
	/**
	 * Waypoints as {x, y}; at least two are needed because section starts at 1 and route[1] is
	 * read during construction.
	 */
	private int[][] route; // keep track route
	/**
	 * route[section] is the waypoint being approached and route[section - 1] the start of the
	 * current leg.
	 */
	public int section; // current section of route
	/**
	 * Per-update step sizes for the current leg from calculateRatio, never negative;
	 * updateCoordinate chooses the sign per axis.
	 */
	private int ratioX;
	private int ratioY;
	int counterCoordinate, counterFrame;
	/**
	 * Manhattan length of the whole route, set by computeDistance and reduced by |x| + |y| of
	 * every step.
	 */
	int distance;
	/**
	 * Starts at HP, is reduced by damage, is clamped to 0 on death, then is set to -1 once the
	 * post-death countdown runs out.
	 */
	public int currentHP;
	// ======================================================================================

	// Save the first state of soldiers.
	public int HP;
	public int STR;
	public int SPEED;
	/**
	 * Multiplier on incoming strength in damage; loadConfig sets 0.4 to 0.9, so a lower value
	 * means less damage taken.
	 */
	public float DEF;
	public long soldierDelayToStart;
	public int soldierStartControl;

	private int SPRITE_WIDTH;
	private int SPRITE_HEIGHT;
	private int totalFrames;
	int type;// use to record type of monsters
	static final int SOLDIER_ALL = -1;
	static final int SOLDIER_FRAMES = 10;
	static final int SOLDIER_WIDTH = 27;
	/**
	 * drawLifeBar places the bar this many pixels above the given y.
	 */
	static final int SOLDIER_HEIGHT = 52;

	/**
	 * The letter picks the animation family and the digit the stat tier; the three ids of one
	 * family share a remainder mod 5 (A: 0, 5, 10).
	 */
	static final int SOLDIER_A1 = 0;
	static final int SOLDIER_A2 = 5;
	static final int SOLDIER_A3 = 10;
	static final int SOLDIER_B1 = 1;
	static final int SOLDIER_B2 = 6;
	static final int SOLDIER_B3 = 11;
	static final int SOLDIER_C1 = 2;
	static final int SOLDIER_C2 = 7;
	static final int SOLDIER_C3 = 12;
	static final int SOLDIER_D1 = 3;
	static final int SOLDIER_D2 = 8;
	static final int SOLDIER_D3 = 13;
	static final int SOLDIER_E1 = 4;
	static final int SOLDIER_E2 = 9;
	static final int SOLDIER_E3 = 14;

	/**
	 * Frame loop that damage switches to on death.
	 */
	static final int GOLD_START = 95;
	static final int GOLD_END = 97;

	/**
	 * Inclusive frame ranges in the sheet: each family has 10 up frames then 9 down frames, 19 in
	 * all, and the families follow one another, so the gold frames 95 to 97 come right after E.
	 */
	static final int SOLDIER_A_UP_START = 0;
	static final int SOLDIER_A_UP_END = 9;
	static final int SOLDIER_A_DOWN_START = 10;
	static final int SOLDIER_A_DOWN_END = 18;
	static final int SOLDIER_B_UP_START = 19;
	static final int SOLDIER_B_UP_END = 28;
	static final int SOLDIER_B_DOWN_START = 29;
	static final int SOLDIER_B_DOWN_END = 37;
	static final int SOLDIER_C_UP_START = 38;
	static final int SOLDIER_C_UP_END = 47;
	static final int SOLDIER_C_DOWN_START = 48;
	static final int SOLDIER_C_DOWN_END = 56;
	static final int SOLDIER_D_UP_START = 57;
	static final int SOLDIER_D_UP_END = 66;
	static final int SOLDIER_D_DOWN_START = 67;
	static final int SOLDIER_D_DOWN_END = 75;
	static final int SOLDIER_E_UP_START = 76;
	static final int SOLDIER_E_UP_END = 85;
	static final int SOLDIER_E_DOWN_START = 86;
	static final int SOLDIER_E_DOWN_END = 94;

	int inc = 5;
	// Speed Monsters
	static final int SOLDIER_A1_SPEED = 50, SOLDIER_A2_SPEED = 40,
			SOLDIER_A3_SPEED = 30;
	static final int SOLDIER_B1_SPEED = 80, SOLDIER_B2_SPEED = 70,
			SOLDIER_B3_SPEED = 50;
	static final int SOLDIER_C1_SPEED = 90, SOLDIER_C2_SPEED = 80,
			SOLDIER_C3_SPEED = 70;
	static final int SOLDIER_D1_SPEED = 90, SOLDIER_D2_SPEED = 80,
			SOLDIER_D3_SPEED = 70;
	static final int SOLDIER_E1_SPEED = 110, SOLDIER_E2_SPEED = 100,
			SOLDIER_E3_SPEED = 80;

	Paint mPaint;
	/**
	 * Mirror about the y axis, concatenated after a translate in draw to flip a cell horizontally.
	 */
	Matrix mReflec;

	/**
	 * Places the soldier at route[0], heading for route[1]. loadConfig must run before
	 * updateDirection, which reads the type that loadConfig sets in order to choose a frame range;
	 * calculateRatio needs coord, route and section to be set already.
	 */
	public Soldier(Resources rsc, int width, int height, int frames,
			int type, int[][] route) {
		cropCoord = new int[4];
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		alive = true;
		isReady = false;
		FLIP_HORIZONTAL = false;
		FLIP_VERTICAL = false;
		ANIMATION = false;
		FORWARD = true;
		offset_x = 0;
		offset_y = 0;
		bagOffset = 0;
		countdown = 15;
		lastUpdateMili = 0;
		this.isDead = false;
		goldvalue = 10;
		this.endOfRoute = false;

		// ==================================================
		this.perRow = frames;
		// default coordinate and counter

		this.coord = new int[2];
		this.coord[0] = route[0][0];
		this.coord[1] = route[0][1];
		lastUpdateMili = 0;

		// record route for enemy
		this.route = route;
		this.section = 1;
		this.isMoving = false;

		// ===================================================

		setSoldierWidthHeight(width, height);
		loadConfig(type);
		calculateRatio();
		updateDirection();
		computeDistance();
		mReflec = new Matrix();
		mReflec.setScale(-1, 1);
	}

	/**
	 * Re-arms an existing soldier with the same steps as the constructor but keeps its Paint;
	 * loadConfig refills currentHP. frame is not reset, so updateFrame pulls it into the new loop
	 * on its next tick.
	 */
	public void updateSoldier(Resources rsc, int width, int height,
			int frames, int type, int[][] route) {
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		alive = true;
		isReady = false;
		FLIP_HORIZONTAL = false;
		FLIP_VERTICAL = false;
		ANIMATION = false;
		FORWARD = true;
		offset_x = 0;
		offset_y = 0;
		bagOffset = 0;
		countdown = 15;
		lastUpdateMili = 0;
		this.isDead = false;
		goldvalue = 10;
		this.endOfRoute = false;
		inc = 5;

		// ==================================================
		this.perRow = frames;
		// default coordinate and counter

		this.coord = new int[2];
		this.coord[0] = route[0][0];
		this.coord[1] = route[0][1];
		lastUpdateMili = 0;

		// record route for enemy
		this.route = route;
		this.section = 1;
		this.isMoving = false;

		// ===================================================

		setSoldierWidthHeight(width, height);
		loadConfig(type);
		calculateRatio();
		updateDirection();
		computeDistance();
		mReflec = new Matrix();
		mReflec.setScale(-1, 1);
	}

	/**
	 * The loop end moves with the total only if it currently equals the old total, so a custom
	 * loopEnd is kept. Example: with both at 0, setTotalFrames(98) makes both 98.
	 */
	public void setTotalFrames(int total) {
		if (loopEnd == totalFrames)
			loopEnd = total;
		totalFrames = total;
	}

	public int[] getCoord() {
		return coord;
	}

	public void setLoopStartEnd(int start, int end) {
		loopStart = start;
		loopEnd = end;
	}

	public void setSoldierWidthHeight(int w, int h) {
		SPRITE_WIDTH = w;
		SPRITE_HEIGHT = h;
	}

	public void setFrame(int f) {
		frame = f;
	}

	public int getFrame() {
		return frame;
	}

	public void toggleFlow() {
		FORWARD = !FORWARD;
	}

	public void toggleAnimate() {
		ANIMATION = !ANIMATION;
	}

	public void flipHorizontal() {
		FLIP_HORIZONTAL = !FLIP_HORIZONTAL;
	}

	public void flipVertical() {
		FLIP_VERTICAL = !FLIP_VERTICAL;
	}

	/**
	 * Maps frame to its cell in a sheet with perRow frames per row. Example: perRow 10, a 27x52
	 * cell and frame 23 give x = 3 * 27 = 81 and y = 2 * 52 = 104.
	 */
	private void cropTexture() {
		cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;
		cropCoord[1] = (frame / perRow) * SPRITE_HEIGHT;
		cropCoord[2] = SPRITE_WIDTH;
		cropCoord[3] = SPRITE_HEIGHT;

	}

	// Draw the sprite at default coord
	public void draw(Canvas canvas, Bitmap bmp) {
		draw(canvas, bmp, coord[0], coord[1]);

	}

	/**
	 * Draws only the current cell, with (x + offset_x, y + offset_y - bagOffset) as its
	 * bottom-left corner. The canvas is shifted so the cell's sheet position lands there, clipped
	 * to the cell, and the whole sheet is drawn at 0,0. save/restore keep the translate, mirror
	 * and clip from reaching later draws.
	 */
	public void draw(Canvas canvas, Bitmap bmp, float x, float y) {

		int xf = (int) (offset_x + x);
		int yf = (int) (offset_y + y - bagOffset);
		cropTexture();

		if (!FLIP_HORIZONTAL) {
			canvas.save();
			canvas.translate(xf - cropCoord[0], yf - cropCoord[1]
					- SPRITE_HEIGHT);
			canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
					+ cropCoord[2], cropCoord[1] + cropCoord[3]);

			canvas.drawBitmap(bmp, 0, 0, null);
			canvas.restore();
		} else {
			canvas.save();
			// After the -1 x scale, sheet x = cropCoord[0] maps to xf + width and cropCoord[0] +
			// width maps to xf, so the flipped cell covers the same xf to xf + width span.
			canvas.translate(cropCoord[0] + xf + cropCoord[2], yf - cropCoord[1]
					- SPRITE_HEIGHT);
			canvas.concat(mReflec);
			canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
					+ cropCoord[2], cropCoord[1] + cropCoord[3]);

			canvas.drawBitmap(bmp, 0, 0, null);
			canvas.restore();
		}
	}

	// ==================================Method to Draw Life
	// Bars=========================
	public void drawLifeBar(Canvas canvas) {
		drawLifeBar(canvas, coord[0], coord[1]);
	}

	/**
	 * Draws a 4-pixel-high bar from x, SOLDIER_HEIGHT above y: 30 pixels at full HP, scaled by the
	 * HP percent otherwise. The colour depends on the length: under 10 is red, 10 to 19 yellow, 20
	 * and up green.
	 */
	public void drawLifeBar(Canvas canvas, int x, int y) {
		int posX = x; // Final life bar position reference of X
		int posY = y - SOLDIER_HEIGHT;
		int length = 30;
		// Integer percent, truncated. Example: 150 of 315 HP gives 15000 / 315 = 47, then 47 * 30
		// / 100 = 14 pixels, which is yellow.
		int HPratio = currentHP * 100 / HP;

		// This overwrites cropCoord, but draw recomputes it through cropTexture before use, so
		// sprite drawing is unaffected.
		cropColor(HPratio / 10);
		if (currentHP != HP) {
			// The product is divided as integers before Math.round, so the length is truncated.
			length = Math.round(HPratio * length / 100);
		}
		if (length >= 0 & length < 10) {
			mPaint.setColor(Color.RED);
		} else if (length >= 10 & length < 20) {
			mPaint.setColor(Color.YELLOW);
		} else if (length >= 20) {
			mPaint.setColor(Color.GREEN);
		}
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(posX, posY - 2, posX + length, posY + 2, mPaint);
	}

	private void cropColor(int color) {
		cropCoord[0] = 0;
		cropCoord[1] = color;
		cropCoord[2] = 1;
		cropCoord[3] = 1;
	}

	// =============================Last update

	public void updateFrame() {
		// Steps frame by one within [loopStart, loopEnd] and wraps at either end. A frame outside
		// a newly set range is pulled in by the same checks: once the gold loop 95 to 97 is set,
		// going forward from 6 gives 7, which is below loopStart, so frame becomes 97 and the next
		// tick wraps to 95.
		if (ANIMATION) {
			if (FORWARD)
				frame++;
			else
				frame--;
			if (frame > loopEnd)
				frame = loopStart;
			else if (frame < loopStart)
				frame = loopEnd;
		}
	}

	// =====================================MOVEMENT
	// UPDATE=========================
	protected void updateCoordinate() {
		// While moving, steps coord toward route[section] and subtracts the step from distance.
		// Arrival is judged on x alone: the leg ends once x reaches or passes the target in the
		// direction the leg runs from route[section - 1]. coord is not snapped to the waypoint, so
		// the next leg's ratios start from wherever the step landed.
		if (isMoving) {
			int incX, incY;
			// DIRECTION X && Y
			if (this.coord[0] < this.route[this.section][0])
				incX = ratioX;
			else
				incX = -ratioX;

			if (this.coord[1] < this.route[this.section][1])
				incY = ratioY;
			else
				incY = -ratioY;

			// UPDATE X && Y
			coord[0] += incX;
			coord[1] += incY;
			this.distance -= Math.abs(incX);
			this.distance -= Math.abs(incY);

			// REACH TARGET POINT OF THE SECTION
			if (((this.coord[0] >= this.route[this.section][0]) && (this.route[this.section - 1][0] < this.route[this.section][0]))
					|| ((this.coord[0] <= this.route[this.section][0]) && (this.route[this.section - 1][0] > this.route[this.section][0]))) {

				// At the last waypoint the soldier stops and sets endOfRoute; otherwise it aims at
				// the next waypoint and recomputes its step sizes and facing from the current
				// position.
				if ((route.length - 1) == this.section) { // REACH THE LAST
															// POINT OF THE ROAD
					this.isMoving = false;
					this.endOfRoute = true;

				} else { // NEXT POINT OF THE ROAD
					this.section++;
					this.calculateRatio();
					this.updateDirection();

				}
			}
		} else {
			// After death there is no movement. bagOffset falls from 25 to 0, lowering the drawn
			// sprite one pixel per call, and countdown runs 15 calls down to 0; the 16th call sets
			// currentHP to -1. A soldier that is neither moving nor dead is left unchanged.
			if (this.isDead) {
				if (this.bagOffset > 0)
					this.bagOffset--;
				if (this.countdown > 0)
					this.countdown--;
				else
					this.currentHP = -1;

			}
		}

	}

	// =================================Update DirectionS=================

	private void setDownLoopByType() {

		// Picks the DOWN frame range of the type's family; a type outside the fifteen ids leaves
		// the loop unchanged.
		if ((type == SOLDIER_A1) || (type == SOLDIER_A2)
				|| (type == SOLDIER_A3)) {

			this.setLoopStartEnd(SOLDIER_A_DOWN_START, SOLDIER_A_DOWN_END);
		} else if ((type == SOLDIER_B1) || (type == SOLDIER_B2)
				|| (type == SOLDIER_B3)) {

			this.setLoopStartEnd(SOLDIER_B_DOWN_START, SOLDIER_B_DOWN_END);

		} else if ((type == SOLDIER_C1) || (type == SOLDIER_C2)
				|| (type == SOLDIER_C3)) {

			this.setLoopStartEnd(SOLDIER_C_DOWN_START, SOLDIER_C_DOWN_END);

		} else if ((type == SOLDIER_D1) || (type == SOLDIER_D2)
				|| (type == SOLDIER_D3)) {

			this.setLoopStartEnd(SOLDIER_D_DOWN_START, SOLDIER_D_DOWN_END);

		} else if ((type == SOLDIER_E1) || (type == SOLDIER_E2)
				|| (type == SOLDIER_E3)) {

			this.setLoopStartEnd(SOLDIER_E_DOWN_START, SOLDIER_E_DOWN_END);

		}
	}

	/**
	 * Same family test as setDownLoopByType, choosing the UP range.
	 */
	private void setUpLoopByType() {

		if ((type == SOLDIER_A1) || (type == SOLDIER_A2)
				|| (type == SOLDIER_A3)) {

			this.setLoopStartEnd(SOLDIER_A_UP_START, SOLDIER_A_UP_END);
		} else if ((type == SOLDIER_B1) || (type == SOLDIER_B2)
				|| (type == SOLDIER_B3)) {

			this.setLoopStartEnd(SOLDIER_B_UP_START, SOLDIER_B_UP_END);

		} else if ((type == SOLDIER_C1) || (type == SOLDIER_C2)
				|| (type == SOLDIER_C3)) {

			this.setLoopStartEnd(SOLDIER_C_UP_START, SOLDIER_C_UP_END);

		} else if ((type == SOLDIER_D1) || (type == SOLDIER_D2)
				|| (type == SOLDIER_D3)) {

			this.setLoopStartEnd(SOLDIER_D_UP_START, SOLDIER_D_UP_END);

		} else if ((type == SOLDIER_E1) || (type == SOLDIER_E2)
				|| (type == SOLDIER_E3)) {

			this.setLoopStartEnd(SOLDIER_E_UP_START, SOLDIER_E_UP_END);

		}
	}

	/**
	 * Faces the soldier toward route[section]. It is mirrored when the target has a larger x, uses
	 * the DOWN loop when the target has a smaller y and the UP loop otherwise, equal y included.
	 * Offsets are cleared first, and only the mirrored DOWN case gets -2, 3.
	 */
	private void updateDirection() {
		this.offset_x = 0;
		this.offset_y = 0;
		if (this.coord[0] < this.route[this.section][0])
			this.FLIP_HORIZONTAL = true;
		else
			this.FLIP_HORIZONTAL = false;
		if (this.coord[1] > this.route[this.section][1]) {
			this.setDownLoopByType();
			if (this.FLIP_HORIZONTAL) {
				this.offset_x = -2;
				this.offset_y = 3;
			}
		} else {
			this.setUpLoopByType();
		}
	}

	// ===========================GAMEPLAY========================

	public int attack() {
		return this.STR;
	}

	public int getCurrentHP() {
		return this.currentHP;
	}

	public void setCurrentHP(int hp) {
		this.currentHP = hp;
	}

	/**
	 * Returns true only on the call that kills; calls on a dead soldier return false, so each kill
	 * is reported once. The hit is str * DEF as a float, and the compound assignment truncates the
	 * resulting HP: 315 HP hit with str 3 at DEF 0.7 becomes (int)(315 - 2.1) = 312. A soldier
	 * still alive at 0 HP or less, for example after setCurrentHP(0), dies on its next call.
	 */
	public boolean damage(int str) {
		if (!this.isDead) {
			if (this.currentHP > 0) {
				this.currentHP -= (str * this.DEF);
			}
			if (this.currentHP <= 0) {
				this.currentHP = 0;
				// The 25-pixel lift and the gold loop start the post-death sequence that
				// updateCoordinate counts down.
				bagOffset = 25;
				setLoopStartEnd(GOLD_START, GOLD_END);
				setIsMoving(false);
				setIsDead(true);
			}
			// =================================================
			return this.isDead;
		}
		return false;
	}

	private void setIsDead(boolean b) {
		this.isDead = b;
	}

	public boolean getIsDead() {
		return this.isDead;
	}

	public void setDefense(float defensePercent) {
		this.DEF = defensePercent;
	}

	/**
	 * Sets type, speed, defence, HP, strength and gold for one of the fifteen ids, then refills
	 * currentHP. An unknown id matches no case, so all earlier values, type included, stay as they
	 * were and only currentHP is reset to HP.
	 */
	public void loadConfig(int type) {
		switch (type) {
		case Soldier.SOLDIER_A1:
			this.type = SOLDIER_A1;
			this.SPEED = SOLDIER_A1_SPEED;
			this.DEF = (float) 0.9;
			this.HP = 315;
			this.STR = 1;
			this.goldvalue = 3;
			break;
		case Soldier.SOLDIER_B1:
			this.type = SOLDIER_B1;
			this.SPEED = SOLDIER_B1_SPEED;
			this.DEF = (float) 0.8;
			this.HP = 735;
			this.STR = 2;
			this.goldvalue = 5;
			break;
		case Soldier.SOLDIER_C1:
			this.type = SOLDIER_C1;
			this.SPEED = SOLDIER_C1_SPEED;
			this.DEF = (float) 0.7;
			this.HP = 1449;
			this.STR = 3;
			this.goldvalue = 5;
			break;
		case Soldier.SOLDIER_D1:
			this.type = SOLDIER_D1;
			this.SPEED = SOLDIER_D1_SPEED;
			this.DEF = (float) 0.5;
			this.HP = 1995;
			this.STR = 4;
			this.goldvalue = 7;
			break;
		case Soldier.SOLDIER_E1:
			this.type = SOLDIER_E1;
			this.SPEED = SOLDIER_E1_SPEED;
			this.DEF = (float) 0.4;
			this.HP = 2310;
			this.STR = 5;
			this.goldvalue = 8;
			break;

		// =======///Type 2 //=====================///
		case Soldier.SOLDIER_A2:
			this.type = SOLDIER_A2;
			this.SPEED = SOLDIER_A2_SPEED;
			this.DEF = (float) 0.9;
			this.HP = 588;
			this.STR = 1;
			this.goldvalue = 3;
			break;
		case Soldier.SOLDIER_B2:
			this.type = SOLDIER_B2;
			this.SPEED = SOLDIER_B2_SPEED;
			this.DEF = (float) 0.8;
			this.HP = 1029;
			this.STR = 2;
			this.goldvalue = 5;
			break;
		case Soldier.SOLDIER_C2:
			this.type = SOLDIER_C2;
			this.SPEED = SOLDIER_C2_SPEED;
			this.DEF = (float) 0.7;
			this.HP = 1575;
			this.STR = 3;
			this.goldvalue = 5;
			break;
		case Soldier.SOLDIER_D2:
			this.type = SOLDIER_D2;
			this.SPEED = SOLDIER_D2_SPEED;
			this.DEF = (float) 0.5;
			this.HP = 2100;
			this.STR = 4;
			this.goldvalue = 7;
			break;
		case Soldier.SOLDIER_E2:
			this.type = SOLDIER_E2;
			this.SPEED = SOLDIER_E2_SPEED;
			this.DEF = (float) 0.4;
			this.HP = 2520;
			this.STR = 5;
			this.goldvalue = 8;
			break;

		// =======///Type 3 //=====================///
		case Soldier.SOLDIER_A3:
			this.type = SOLDIER_A3;
			this.SPEED = SOLDIER_A3_SPEED;
			this.DEF = (float) 0.9;
			this.HP = 735;
			this.STR = 1;
			this.goldvalue = 5;
			break;
		case Soldier.SOLDIER_B3:
			this.type = SOLDIER_B3;
			this.SPEED = SOLDIER_B3_SPEED;
			this.DEF = (float) 0.8;
			this.HP = 1428;
			this.STR = 2;
			this.goldvalue = 7;
			break;
		case Soldier.SOLDIER_C3:
			this.type = SOLDIER_C3;
			this.SPEED = SOLDIER_C3_SPEED;
			this.DEF = (float) 0.7;
			this.HP = 1995;
			this.STR = 3;
			this.goldvalue = 7;
			break;
		case Soldier.SOLDIER_D3:
			this.type = SOLDIER_D3;
			this.SPEED = SOLDIER_D3_SPEED;
			this.DEF = (float) 0.5;
			this.HP = 2310;
			this.STR = 4;
			this.goldvalue = 9;
			break;
		case Soldier.SOLDIER_E3:
			this.type = SOLDIER_E3;
			this.SPEED = SOLDIER_E3_SPEED;
			this.DEF = (float) 0.4;
			this.HP = 2940;
			this.STR = 5;
			this.goldvalue = 12;
			break;
		}
		this.currentHP = this.HP;
	}

	public void setIsMoving(boolean b) {
		this.isMoving = b;
	}

	public void setAnimation(boolean b) {
		this.ANIMATION = b;
	}

	/**
	 * Turns the leg's x and y spans into steps of 1 on the shorter axis and the span ratio on the
	 * longer one. The division is done on integers before Math.round, so the ratio is truncated:
	 * from (0,0) to (25,10) gives ratioX 2 and ratioY 1. A target equal to coord gives 0, 0.
	 */
	private void calculateRatio() {
		this.ratioX = Math.abs(coord[0] - route[section][0]);
		this.ratioY = Math.abs(coord[1] - route[section][1]);
		if (this.ratioX == 0 || this.ratioY == 0) {
			// A leg along one axis steps 1 on that axis and 0 on the other.
			this.ratioX = Math.min(this.ratioX, 1);
			this.ratioY = Math.min(this.ratioY, 1);
		} else if (this.ratioX > this.ratioY) {
			this.ratioX = Math.round(this.ratioX / this.ratioY);
			this.ratioY = 1;
		} else {
			this.ratioY = Math.round(this.ratioY / this.ratioX);
			this.ratioX = 1;
		}
	}

	public int getIposition() {
		return coord[0];
	}

	public int getJposition() {
		return coord[1];
	}

	/**
	 * Sums |dx| + |dy| over consecutive waypoints. Example: (0,0), (30,10), (30,50) gives 40 + 40
	 * = 80.
	 */
	private void computeDistance() {
		this.distance = 0;
		int length = route.length - 1;
		for (int i = 0; i < length; i++) {
			this.distance += Math.abs(route[i][0] - route[i + 1][0]);
			this.distance += Math.abs(route[i][1] - route[i + 1][1]);
		}
	}

	// =========Compare object ====================
	@Override
	public int compareTo(Soldier o) {
		// Orders by descending y, so a sort puts the soldier with the larger y first; a null
		// argument compares as if this came first. Example: y 100 against y 50 returns -1.
		if (o == null)
			return -1;
		int thiz = this.getJposition();
		int other = o.getJposition();
		return thiz > other ? -1 : (thiz < other ? +1 : 0);
	}

	// ============Update Soldier===================================
	public void update(long currentTime) {

		// Movement runs before the frame step, so a leg change made here has already set the new
		// loop that updateFrame then follows.
		this.updateCoordinate();
		this.updateFrame();

		// currentTime is only stored; movement advances a fixed step per call, not per elapsed
		// time.
		this.lastUpdateMili = currentTime;
	}

}
