/*
 * Holds an isometric tile board as a grid of int cell values and renders it from a texture atlas
 * onto an Android Canvas. The constructor sizes the grid from the given width and height,
 * precomputes each cell's screen anchor, and loads the atlas and a display-sized background. A
 * generate method or repeated setType calls fill the grid, and createComposedBitmap bakes the
 * background plus every static tile into one bitmap. Each frame, draw blits that bitmap and paints
 * the animated river cells on top, plus edit-mode markers; animate advances those river frames.
 * resolveXY maps a screen point back to a cell. A negative cell value selects the horizontally
 * mirrored version of a tile.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Board {

	/**
	 * Each constant is both a cell type and that tile's index in the texture atlas, because the
	 * drawing code passes the stored value straight to cropTexture; a negative stored value picks
	 * the same tile mirrored. BOARD_EMPTY (99) is never drawn as itself: createComposedBitmap
	 * skips it, and draw paints BOARD_VALID over it only in edit mode. BOARD_UNUSABLE is drawn
	 * like any other tile. Values from BOARD_RIVER_ANIMA1 to BOARD_RIVER_ANIMB4 (14 to 21) mark
	 * animated cells, which are kept out of the composed bitmap.
	 */
	static final int BOARD_UNUSABLE = 0,
			BOARD_ROAD = 1, BOARD_ROAD_TA = 2, BOARD_ROAD_TB = 3, BOARD_ROAD_CURVEA = 4, BOARD_ROAD_CURVEB = 5, BOARD_ROAD_CURVEC = 6, BOARD_ROAD_X = 7, BOARD_INVALID = 8, BOARD_VALID = 9,
			BOARD_RIVER = 10, BOARD_RIVER_CURVEA = 11, BOARD_RIVER_CURVEB = 12, BOARD_RIVER_CURVEC = 13, BOARD_RIVER_ANIMA1 = 14, BOARD_RIVER_ANIMA2 = 15, BOARD_RIVER_ANIMA3 = 16, BOARD_RIVER_ANIMA4 = 17, BOARD_RIVER_ANIMB1 = 18, BOARD_RIVER_ANIMB2 = 19, BOARD_RIVER_ANIMB3 = 20, BOARD_RIVER_ANIMB4 = 21, BOARD_BRIDGE = 22, BOARD_SELECT_BLUE = 23, BOARD_SELECT_RED = 24, BOARD_SELECT_GRAY = 25, BOARD_RIVER_TA = 26, BOARD_RIVER_TB = 27,
			BOARD_EMPTY = 99;
	/**
	 * Tiles are 2:1. Columns are laid out TILE_WIDTH / 2 = 32 px apart, which equals TILE_HEIGHT;
	 * resolveXY relies on this when it divides x by TILE_HEIGHT to find a column strip.
	 */
	static final int TILE_WIDTH = 64, TILE_HEIGHT = 32;
	static final int OFFSET = 50;
	private int[][] map;
	/**
	 * Grid bounds derived in the constructor; map, matVirtualUser and every loop here are sized by
	 * them.
	 */
	private int COLS, ROWS;
	private int WIDTH, HEIGHT;
	/**
	 * Number of atlas tiles per row; 0 selects the single-strip layout in cropTexture.
	 */
	private int perRow;
	/**
	 * Written by the two-argument cropTexture when perRow is non-zero, and read by the drawing
	 * code straight after each call to choose mirrored or plain placement.
	 */
	boolean FLIP_HORIZONTAL;
	boolean editMode = false;
	/**
	 * Scratch rectangle {x, y, width, height} in atlas pixels. cropTexture fills it and the
	 * translate and clip steps read it, so each crop must be used before the next cropTexture call
	 * overwrites it.
	 */
	private int[] cropCoord = new int[4];
	Resources rsc;
	/**
	 * bmpMapa is the background, scaled to display size once in the constructor. bmpComposedMap is
	 * that background plus all static tiles; createComposedBitmap rebuilds it and draw blits it.
	 */
	Bitmap bmpTexAtlas, bmpMapa, bmpComposedMap;
	private float sx, sy;
	/**
	 * A (-1, 1) scale. Concatenated after a translate, it mirrors a tile about the vertical axis.
	 */
	Matrix mReflec;
	/**
	 * Per-cell screen anchor, indexed [col][row][0 = x, 1 = y] and filled once by createMat. A
	 * tile's atlas rectangle is placed with its top-left at (x, y - TILE_HEIGHT), so the anchor is
	 * the tile's bottom-left corner.
	 */
	private int[][][] matVirtualUser;

	/**
	 * COLS and ROWS must be set before clearMap allocates the grid and createMat sizes the anchor
	 * table. Example: w = 320 and h = 480 give COLS = 320 / 64 * 2 + 1 = 11 and ROWS = 480 / 32 +
	 * 1 = 16, so indices run up to (10, 15), the largest used by the generate methods. The
	 * background resource is drawn into a display-sized bitmap scaled by widthPixels / 320 and
	 * heightPixels / 480, so a 320 by 480 source fills the display.
	 */
	public Board(Resources rsc, int w, int h, int perRow) {
		this.rsc = rsc;
		this.perRow = perRow;
		WIDTH = w;
		HEIGHT = h;
		COLS = WIDTH / TILE_WIDTH * 2 + 1;
		ROWS = HEIGHT / TILE_HEIGHT + 1;
		clearMap();
		createMat();
		bmpTexAtlas = BitmapFactory.decodeResource(rsc, R.drawable.texture_atlas);
		bmpMapa = Bitmap.createBitmap(rsc.getDisplayMetrics().widthPixels, rsc.getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
		Bitmap tempMap = BitmapFactory.decodeResource(rsc, R.drawable.mapa);
		// Only the background image is scaled. Tile anchors are computed from the w and h passed
		// in, not from the display size.
		sx = (float) bmpMapa.getWidth() / 320;
		sy = (float) bmpMapa.getHeight() / 480;
		Canvas canvas = new Canvas(bmpMapa);
		canvas.scale(sx, sy);
		canvas.drawBitmap(tempMap, 0, 0, null);
		mReflec = new Matrix();
		mReflec.setScale(-1, 1);
	}

	// reset the map to empty tiles surrounded by an unusable border
	public void clearMap() {
		fillMap(BOARD_EMPTY);
		unusableBorder();
	}

	// fill the whole map with one tile type
	public void fillMap(int type) {
		// The grid is allocated only on the first fill and reused afterwards, so each clearMap
		// call from a generate method overwrites values in place.
		if (map == null) {
			map = new int[COLS][ROWS];
		}
		for (int i = 0; i < COLS; i++) {
			for (int j = 0; j < ROWS; j++) {
				map[i][j] = type;
			}
		}
	}

	/**
	 * Returns true only for BOARD_EMPTY; border cells (BOARD_UNUSABLE) and placed tiles of either
	 * sign return false. There is no bounds check, so x must lie in [0, COLS) and y in [0, ROWS).
	 */
	public boolean checkIfNull(int x, int y) {
		if (map[x][y] == BOARD_EMPTY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the raw stored value, including the negative sign that marks a mirrored tile.
	 */
	public int getType(int x, int y) {
		return map[x][y];
	}

	/**
	 * Stores the value without validation and does not touch bmpComposedMap. A change to a static
	 * tile therefore shows only after createComposedBitmap runs again, while animated cells show
	 * at once because draw reads them every frame.
	 */
	public void setType(int x, int y, int type) {
		map[x][y] = type;
	}

	/**
	 * Single-strip atlas: tile pos starts at x = pos * TILE_WIDTH in the first row.
	 */
	private void cropTexture(int pos) {
		cropCoord[0] = pos * TILE_WIDTH;
		cropCoord[1] = 0;
		cropCoord[2] = TILE_WIDTH;
		cropCoord[3] = TILE_HEIGHT;
	}

	// negative indices select the horizontally mirrored tile
	private void cropTexture(int pos, int perRow) {
		if (perRow == 0) {
			cropTexture(pos);
		} else {
			FLIP_HORIZONTAL = false;
			if (pos < 0) {
				FLIP_HORIZONTAL = true;
				pos = -pos;
			}
			cropCoord[0] = (pos % perRow) * TILE_WIDTH;
			cropCoord[1] = (pos / perRow) * TILE_HEIGHT;
			cropCoord[2] = TILE_WIDTH;
			cropCoord[3] = TILE_HEIGHT;
		}
	}

	/**
	 * Bakes the background and every static tile into a fresh display-sized bitmap, so draw can
	 * show them with one blit. Cells are visited from the last row and column back to 0. A higher
	 * row index puts the anchor higher on screen, so tiles lower on screen are painted later and
	 * overlap those behind them. Must run after the grid changes and before the first draw, which
	 * dereferences bmpComposedMap.
	 */
	public void createComposedBitmap() {
		bmpComposedMap = Bitmap.createBitmap(rsc.getDisplayMetrics().widthPixels, rsc.getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpComposedMap);
		canvas.drawBitmap(bmpMapa, 0, 0, null);
		cropCoord[0] = 0;
		cropCoord[1] = 0;
		cropCoord[2] = WIDTH;
		cropCoord[3] = HEIGHT;
		for (int j = ROWS - 1; j >= 0; j--) {
			for (int i = COLS - 1; i >= 0; i--) {
				// Empty cells have no tile. Animated river cells are skipped because draw paints
				// them each frame with their current frame; baking them in would leave an old
				// frame underneath.
				if (map[i][j] == BOARD_EMPTY || (Math.abs(map[i][j]) >= BOARD_RIVER_ANIMA1 && Math.abs(map[i][j]) <= BOARD_RIVER_ANIMB4)) {
					continue;
				}
				cropTexture(map[i][j], perRow);
				if (!FLIP_HORIZONTAL) {
					canvas.save();
					// Translating by the anchor minus the crop origin, then clipping to the crop
					// rectangle in atlas coordinates, means drawing the whole atlas at (0, 0)
					// shows only the chosen tile. That tile lands with its top-left at (anchor x,
					// anchor y - TILE_HEIGHT).
					canvas.translate(matVirtualUser[i][j][0] - cropCoord[0], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
					canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
					canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
					canvas.restore();
				} else {
					canvas.save();
					// After the (-1, 1) scale, an atlas x maps to anchor x + cropX + cropW - x. So
					// cropX lands at anchor x + TILE_WIDTH and cropX + cropW lands at anchor x,
					// and the mirrored tile covers the same screen span as an unmirrored one.
					canvas.translate(matVirtualUser[i][j][0] + cropCoord[0] + cropCoord[2], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
					canvas.concat(mReflec);
					canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
					canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
					canvas.restore();
				}
			}
		}

	}

	/**
	 * Runs every frame. It blits bmpComposedMap, then walks the grid in the same back-to-front
	 * order. It draws the current frame of each animated river cell and, only while editMode is
	 * set, the BOARD_VALID marker over every empty cell.
	 */
	public void draw(Canvas canvas) {
		cropCoord[0] = 0;
		cropCoord[1] = 0;
		cropCoord[2] = WIDTH;
		cropCoord[3] = HEIGHT;
		canvas.drawBitmap(bmpComposedMap, 0, 0, null);
		for (int j = ROWS - 1; j >= 0; j--) {
			for (int i = COLS - 1; i >= 0; i--) {
				if (Math.abs(map[i][j]) >= BOARD_RIVER_ANIMA1 && Math.abs(map[i][j]) <= BOARD_RIVER_ANIMB4) {
					cropTexture(map[i][j], perRow);
					if (!FLIP_HORIZONTAL) {
						canvas.save();
						canvas.translate(matVirtualUser[i][j][0] - cropCoord[0], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
						canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
						canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
						canvas.restore();
					} else {
						canvas.save();
						canvas.translate(matVirtualUser[i][j][0] + cropCoord[0] + cropCoord[2], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
						canvas.concat(mReflec);
						canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
						canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
						canvas.restore();
					}
				} else if (map[i][j] == BOARD_EMPTY && editMode) {
					// BOARD_VALID is positive, so with a non-zero perRow the crop clears
					// FLIP_HORIZONTAL and the unmirrored branch runs.
					cropTexture(BOARD_VALID, perRow);
					if (!FLIP_HORIZONTAL) {
						canvas.save();
						canvas.translate(matVirtualUser[i][j][0] - cropCoord[0], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
						canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
						canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
						canvas.restore();
					} else {
						canvas.save();
						canvas.translate(matVirtualUser[i][j][0] + cropCoord[0] + cropCoord[2], matVirtualUser[i][j][1] - cropCoord[1] - TILE_HEIGHT);
						canvas.concat(mReflec);
						canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
						canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
						canvas.restore();
					}
				}
			}
		}
	}

	/**
	 * Draws atlas tile pos at cell (x, y) onto the given canvas, using the same unmirrored
	 * placement as the other drawing code. FLIP_HORIZONTAL is not consulted here, so a negative
	 * pos shows the tile at index -pos without mirroring. x and y must be valid grid indices.
	 */
	public void drawTile(Canvas canvas, int x, int y, int pos) {
		cropTexture(pos, perRow);
		canvas.save();
		canvas.translate(matVirtualUser[x][y][0] - cropCoord[0], matVirtualUser[x][y][1] - cropCoord[1] - TILE_HEIGHT);
		canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0] + cropCoord[2], cropCoord[1] + cropCoord[3]);
		canvas.drawBitmap(bmpTexAtlas, 0, 0, null);
		canvas.restore();
	}

	// screen position of each cell; odd columns are shifted half a tile
	private void createMat() {
		matVirtualUser = new int[COLS][ROWS][2];
		int xTemp;
		int yTemp;
		for (int i = 0; i < COLS; i++) {
			xTemp = (i * TILE_WIDTH / 2);
			for (int j = 0; j < ROWS; j++) {
				yTemp = (j * TILE_HEIGHT);
				if (i % 2 != 0) {
					yTemp -= TILE_HEIGHT / 2;
				}
				matVirtualUser[i][j][0] = xTemp - TILE_WIDTH / 2;
				// Screen y grows downward, so subtracting from HEIGHT puts row 0 at the bottom and
				// each higher row 32 px further up. Odd columns end up 16 px lower than even ones.
				matVirtualUser[i][j][1] = HEIGHT - yTemp;
			}
		}
	}

	/**
	 * Every generate method follows the same sequence: clearMap, then setType for a fixed layout,
	 * then createComposedBitmap so the next draw shows it. The coordinates reach column 10 and row
	 * 15, so the grid must be at least 11 x 16 or setType throws ArrayIndexOutOfBoundsException.
	 * On an 11 x 16 grid, writes to column 0 or 10 and row 0 or 15 replace border cells. This
	 * layout holds only road and curve tiles, so draw has no animated cells to add.
	 */
	public void generateMap1() {
		clearMap();
		setType(10, 1, BOARD_ROAD);
		setType(9, 2, BOARD_ROAD);
		setType(8, 2, BOARD_ROAD);
		setType(7, 3, BOARD_ROAD);
		setType(6, 3, BOARD_ROAD);
		setType(5, 4, BOARD_ROAD);
		// A negative value stores the mirrored road tile, drawn through the reflected branch of
		// createComposedBitmap.
		setType(5, 5, -BOARD_ROAD);
		setType(5, 6, BOARD_ROAD);
		setType(4, 6, BOARD_ROAD);
		setType(4, 7, -BOARD_ROAD);
		setType(5, 8, -BOARD_ROAD);
		setType(6, 8, -BOARD_ROAD);
		setType(6, 9, BOARD_ROAD);
		setType(5, 10, BOARD_ROAD);
		setType(4, 10, BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(4, 4, -BOARD_ROAD_CURVEA);
		setType(6, 5, BOARD_ROAD_CURVEA);
		setType(3, 7, -BOARD_ROAD_CURVEA);
		setType(7, 9, BOARD_ROAD_CURVEA);
		setType(3, 11, -BOARD_ROAD_CURVEA);
		setType(6, 12, BOARD_ROAD_CURVEA);
		createComposedBitmap();
	}

	/**
	 * Adds river cells and a BOARD_BRIDGE at (6, 5) to the road. The cells (5, 5), (7, 6) and (10,
	 * 7) hold mirrored animated frames, which createComposedBitmap leaves out and animate
	 * advances.
	 */
	public void generateMap2() {
		clearMap();
		setType(7, 0, BOARD_ROAD);
		setType(6, 0, BOARD_ROAD);
		setType(5, 1, BOARD_ROAD);
		setType(4, 1, BOARD_ROAD);
		setType(4, 2, -BOARD_ROAD);
		setType(5, 3, -BOARD_ROAD);
		setType(6, 3, -BOARD_ROAD);
		setType(7, 4, -BOARD_ROAD);
		setType(7, 5, BOARD_ROAD);
		setType(5, 6, BOARD_ROAD);
		setType(4, 6, BOARD_ROAD);
		setType(4, 7, -BOARD_ROAD);
		setType(5, 8, -BOARD_ROAD);
		setType(6, 8, -BOARD_ROAD);
		setType(6, 9, BOARD_ROAD);
		setType(5, 10, BOARD_ROAD);
		setType(4, 10, BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(3, 2, -BOARD_ROAD_CURVEA);
		setType(8, 4, BOARD_ROAD_CURVEA);
		setType(3, 7, -BOARD_ROAD_CURVEA);
		setType(7, 9, BOARD_ROAD_CURVEA);
		setType(3, 11, -BOARD_ROAD_CURVEA);
		setType(6, 12, BOARD_ROAD_CURVEA);
		setType(6, 5, BOARD_BRIDGE);
		setType(0, 2, -BOARD_RIVER);
		setType(1, 3, -BOARD_RIVER);
		setType(2, 3, -BOARD_RIVER);
		setType(3, 4, -BOARD_RIVER);
		setType(4, 4, -BOARD_RIVER);
		// This cell starts at frame ANIMA3 while (7, 6) starts at ANIMA1. Each animate call
		// advances both by one frame, so they keep that two-frame offset.
		setType(5, 5, -BOARD_RIVER_ANIMA3);
		setType(7, 6, -BOARD_RIVER_ANIMA1);
		setType(8, 6, -BOARD_RIVER);
		setType(9, 7, -BOARD_RIVER);
		setType(10, 7, -BOARD_RIVER_ANIMA1);
		createComposedBitmap();
	}

	/**
	 * Uses all three road curve kinds, BOARD_BRIDGE cells at (5, 6) and (8, 7), and a mirrored T
	 * piece at (6, 12). Its three animated cells are (4, 5), at -ANIMA3, and (9, 8) and (10, 8),
	 * which both start at -ANIMB3 and so stay on the same frame.
	 */
	public void generateMap3() {
		clearMap();
		setType(10, 0, BOARD_ROAD);
		setType(9, 1, BOARD_ROAD);
		setType(8, 1, BOARD_ROAD);
		setType(6, 1, -BOARD_ROAD);
		setType(4, 1, BOARD_ROAD);
		setType(3, 2, BOARD_ROAD);
		setType(2, 2, BOARD_ROAD);
		setType(2, 3, -BOARD_ROAD);
		setType(5, 4, -BOARD_ROAD);
		setType(6, 4, -BOARD_ROAD);
		setType(6, 5, BOARD_ROAD);
		setType(4, 6, BOARD_ROAD);
		setType(3, 7, BOARD_ROAD);
		setType(2, 8, BOARD_ROAD);
		setType(2, 10, -BOARD_ROAD);
		setType(3, 11, -BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(10, 6, BOARD_ROAD);
		setType(9, 7, BOARD_ROAD);
		setType(7, 8, BOARD_ROAD);
		setType(6, 8, BOARD_ROAD);
		setType(5, 9, BOARD_ROAD);
		setType(5, 10, -BOARD_ROAD);
		setType(6, 10, -BOARD_ROAD);
		setType(7, 11, -BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(7, 2, BOARD_ROAD_CURVEB);
		setType(3, 4, BOARD_ROAD_CURVEB);
		setType(5, 1, BOARD_ROAD_CURVEC);
		setType(4, 3, BOARD_ROAD_CURVEC);
		setType(1, 3, -BOARD_ROAD_CURVEA);
		setType(2, 7, -BOARD_ROAD_CURVEA);
		setType(1, 9, -BOARD_ROAD_CURVEA);
		setType(7, 5, BOARD_ROAD_CURVEA);
		setType(3, 8, BOARD_ROAD_CURVEA);
		setType(2, 9, BOARD_ROAD_CURVEA);
		setType(1, 10, -BOARD_ROAD_CURVEA);
		setType(4, 9, -BOARD_ROAD_CURVEA);
		setType(8, 11, BOARD_ROAD_CURVEA);
		setType(0, 3, -BOARD_RIVER);
		setType(1, 4, -BOARD_RIVER);
		setType(2, 4, -BOARD_RIVER);
		setType(3, 5, -BOARD_RIVER);
		setType(4, 5, -BOARD_RIVER_ANIMA3);
		setType(6, 6, -BOARD_RIVER);
		setType(7, 7, -BOARD_RIVER);
		setType(9, 8, -BOARD_RIVER_ANIMB3);
		setType(10, 8, -BOARD_RIVER_ANIMB3);
		setType(5, 6, BOARD_BRIDGE);
		setType(8, 7, BOARD_BRIDGE);
		setType(6, 12, -BOARD_ROAD_TA);
		createComposedBitmap();
	}

	/**
	 * Mixes road and river T pieces (BOARD_ROAD_TA/TB and BOARD_RIVER_TA/TB) with five bridge
	 * cells. The bridges at (2, 8) and (6, 10) are stored negative and drawn mirrored. Animated
	 * cells appear with both signs, and the sign is kept across animate steps.
	 */
	public void generateMap4() {
		clearMap();
		setType(10, 1, BOARD_ROAD);
		setType(9, 2, BOARD_ROAD);
		setType(8, 2, BOARD_ROAD);
		setType(7, 3, BOARD_ROAD);
		setType(6, 3, BOARD_ROAD);
		setType(4, 4, BOARD_ROAD);
		setType(3, 5, BOARD_ROAD);
		setType(3, 6, -BOARD_ROAD);
		setType(3, 7, BOARD_ROAD);
		setType(2, 7, BOARD_ROAD);
		setType(4, 8, BOARD_ROAD);
		setType(5, 8, BOARD_ROAD);
		setType(6, 7, BOARD_ROAD);
		setType(7, 7, BOARD_ROAD);
		setType(8, 6, BOARD_ROAD);
		setType(9, 6, BOARD_ROAD);
		setType(10, 5, BOARD_ROAD);
		setType(4, 9, -BOARD_ROAD);
		setType(8, 10, BOARD_ROAD);
		setType(10, 9, BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(3, 9, BOARD_ROAD_TA);
		setType(5, 10, BOARD_ROAD_TB);
		setType(2, 5, -BOARD_ROAD_CURVEA);
		setType(4, 6, BOARD_ROAD_CURVEA);
		setType(1, 8, -BOARD_ROAD_CURVEA);
		setType(3, 11, -BOARD_ROAD_CURVEA);
		setType(6, 12, BOARD_ROAD_CURVEA);
		setType(7, 11, BOARD_ROAD_CURVEB);
		setType(5, 4, BOARD_BRIDGE);
		setType(2, 8, -BOARD_BRIDGE);
		setType(6, 10, -BOARD_BRIDGE);
		setType(9, 10, BOARD_BRIDGE);
		setType(4, 10, BOARD_BRIDGE);
		setType(0, 3, BOARD_RIVER);
		setType(1, 3, BOARD_RIVER_ANIMB3);
		setType(3, 2, BOARD_RIVER);
		setType(4, 1, BOARD_RIVER);
		setType(5, 1, BOARD_RIVER);
		setType(6, 0, BOARD_RIVER);
		setType(7, 0, BOARD_RIVER);
		setType(3, 3, -BOARD_RIVER_ANIMA3);
		setType(4, 3, -BOARD_RIVER);
		setType(6, 4, -BOARD_RIVER);
		setType(7, 5, -BOARD_RIVER);
		setType(9, 5, BOARD_RIVER);
		setType(10, 4, BOARD_RIVER);
		setType(7, 6, BOARD_RIVER);
		setType(6, 6, BOARD_RIVER);
		setType(5, 7, BOARD_RIVER);
		// BOARD_RIVER_ANIMA4 is the last A frame, so the first animate call wraps this cell back
		// to BOARD_RIVER_ANIMA1.
		setType(4, 7, BOARD_RIVER_ANIMA4);
		setType(3, 8, BOARD_RIVER);
		setType(0, 8, -BOARD_RIVER);
		setType(2, 9, -BOARD_RIVER);
		setType(3, 10, -BOARD_RIVER);
		setType(6, 11, -BOARD_RIVER);
		setType(7, 12, -BOARD_RIVER);
		setType(8, 12, -BOARD_RIVER_ANIMB2);
		setType(9, 13, -BOARD_RIVER);
		setType(10, 13, -BOARD_RIVER);
		setType(7, 10, BOARD_RIVER);
		setType(9, 9, BOARD_RIVER);
		setType(10, 8, BOARD_RIVER_ANIMA3);
		setType(10, 10, -BOARD_RIVER);
		setType(2, 2, -BOARD_RIVER_TB);
		setType(8, 9, -BOARD_RIVER_TB);
		setType(8, 5, -BOARD_RIVER_TA);
		setType(1, 9, BOARD_RIVER_TA);
		setType(5, 11, BOARD_RIVER_TA);
		createComposedBitmap();
	}

	/**
	 * The road starts on row 0 with mirrored tiles and ends at (0, 15). The layout includes a
	 * BOARD_ROAD_TB at (6, 8), bridges at (4, 2) and (9, 9), and two river curve cells.
	 */
	public void generateMap5() {
		clearMap();
		setType(1, 0, -BOARD_ROAD);
		setType(2, 0, -BOARD_ROAD);
		setType(3, 1, -BOARD_ROAD);
		setType(4, 1, -BOARD_ROAD);
		setType(3, 3, BOARD_ROAD);
		setType(2, 3, BOARD_ROAD);
		setType(2, 4, -BOARD_ROAD);
		setType(2, 5, BOARD_ROAD);
		setType(2, 6, -BOARD_ROAD);
		setType(3, 7, -BOARD_ROAD);
		setType(4, 7, -BOARD_ROAD);
		setType(5, 8, -BOARD_ROAD);
		setType(7, 9, -BOARD_ROAD);
		setType(10, 8, BOARD_ROAD);
		setType(5, 9, BOARD_ROAD);
		setType(4, 9, BOARD_ROAD);
		setType(4, 10, -BOARD_ROAD);
		setType(5, 11, -BOARD_ROAD);
		setType(6, 11, -BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(5, 2, BOARD_ROAD_CURVEA);
		setType(1, 4, -BOARD_ROAD_CURVEA);
		setType(3, 5, BOARD_ROAD_CURVEA);
		setType(1, 6, -BOARD_ROAD_CURVEA);
		setType(3, 10, -BOARD_ROAD_CURVEA);
		setType(7, 12, BOARD_ROAD_CURVEA);
		setType(8, 9, BOARD_ROAD_CURVEB);
		setType(6, 8, BOARD_ROAD_TB);
		setType(4, 2, BOARD_BRIDGE);
		setType(9, 9, BOARD_BRIDGE);
		setType(0, 0, -BOARD_RIVER);
		setType(1, 1, -BOARD_RIVER);
		// -ANIMB4 is the last B frame. The first animate call takes its magnitude 21 to 22, wraps
		// it to 18 and restores the sign, giving -BOARD_RIVER_ANIMB1.
		setType(2, 1, -BOARD_RIVER_ANIMB4);
		setType(3, 2, -BOARD_RIVER);
		setType(5, 3, -BOARD_RIVER);
		setType(6, 3, -BOARD_RIVER);
		setType(7, 4, -BOARD_RIVER);
		setType(7, 5, BOARD_RIVER_ANIMA2);
		setType(6, 5, BOARD_RIVER);
		setType(5, 6, BOARD_RIVER);
		setType(5, 7, -BOARD_RIVER_ANIMB3);
		setType(6, 7, -BOARD_RIVER);
		setType(7, 8, -BOARD_RIVER);
		setType(8, 8, -BOARD_RIVER_ANIMB2);
		setType(10, 9, -BOARD_RIVER);
		setType(8, 4, BOARD_RIVER_CURVEA);
		setType(4, 6, -BOARD_RIVER_CURVEA);
		createComposedBitmap();
	}

	/**
	 * Includes a BOARD_ROAD_X at (5, 7), T pieces at (8, 5) and (5, 13), and two river groups with
	 * river curve cells. Its three animated cells, (1, 2), (1, 9) and (1, 11), use A frames only,
	 * so animate keeps them within 14 to 17.
	 */
	public void generateMap6() {
		clearMap();
		setType(10, 0, BOARD_ROAD);
		setType(9, 1, BOARD_ROAD);
		setType(8, 1, BOARD_ROAD);
		setType(7, 2, BOARD_ROAD);
		setType(6, 2, BOARD_ROAD);
		setType(5, 3, BOARD_ROAD);
		setType(5, 4, -BOARD_ROAD);
		setType(6, 4, -BOARD_ROAD);
		setType(7, 5, -BOARD_ROAD);
		setType(9, 5, BOARD_ROAD);
		setType(10, 4, BOARD_ROAD);
		setType(7, 6, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(4, 6, -BOARD_ROAD);
		setType(3, 6, -BOARD_ROAD);
		setType(2, 5, -BOARD_ROAD);
		setType(1, 5, -BOARD_ROAD);
		setType(0, 4, -BOARD_ROAD);
		setType(6, 7, -BOARD_ROAD);
		setType(7, 8, -BOARD_ROAD);
		setType(9, 8, BOARD_ROAD);
		setType(10, 7, BOARD_ROAD);
		setType(4, 7, BOARD_ROAD);
		setType(3, 8, BOARD_ROAD);
		setType(3, 9, -BOARD_ROAD);
		setType(4, 9, -BOARD_ROAD);
		setType(5, 10, -BOARD_ROAD);
		setType(6, 10, -BOARD_ROAD);
		setType(7, 11, -BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(6, 13, -BOARD_ROAD);
		setType(7, 14, -BOARD_ROAD);
		setType(9, 14, BOARD_ROAD);
		setType(10, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(4, 3, -BOARD_ROAD_CURVEA);
		setType(2, 8, -BOARD_ROAD_CURVEA);
		setType(8, 11, BOARD_ROAD_CURVEA);
		setType(8, 8, BOARD_ROAD_CURVEB);
		setType(8, 14, BOARD_ROAD_CURVEB);
		setType(8, 5, -BOARD_ROAD_TA);
		setType(5, 13, -BOARD_ROAD_TB);
		setType(5, 7, BOARD_ROAD_X);
		setType(3, 0, -BOARD_RIVER);
		setType(4, 0, -BOARD_RIVER);
		setType(4, 1, BOARD_RIVER);
		setType(3, 2, BOARD_RIVER);
		setType(1, 2, -BOARD_RIVER_ANIMA1);
		setType(0, 1, -BOARD_RIVER);
		setType(0, 8, -BOARD_RIVER);
		setType(1, 9, -BOARD_RIVER_ANIMA2);
		setType(2, 9, -BOARD_RIVER);
		setType(2, 10, BOARD_RIVER);
		setType(1, 11, BOARD_RIVER_ANIMA4);
		setType(0, 11, BOARD_RIVER);
		setType(5, 1, BOARD_RIVER_CURVEA);
		setType(3, 10, BOARD_RIVER_CURVEA);
		setType(2, 2, BOARD_RIVER_CURVEB);
		createComposedBitmap();
	}

	/**
	 * Has three road T pieces, at (4, 4), (6, 5) and (8, 6), and four bridges. All four animated
	 * river cells use B frames: (2, 2), (9, 6), (5, 9) and (9, 11).
	 */
	public void generateMap7() {
		clearMap();
		setType(9, 0, BOARD_ROAD);
		setType(8, 0, BOARD_ROAD);
		setType(7, 1, BOARD_ROAD);
		setType(6, 1, BOARD_ROAD);
		setType(5, 2, BOARD_ROAD);
		setType(4, 2, BOARD_ROAD);
		setType(3, 4, -BOARD_ROAD);
		setType(6, 3, BOARD_ROAD);
		setType(7, 3, BOARD_ROAD);
		setType(8, 2, BOARD_ROAD);
		setType(9, 2, BOARD_ROAD);
		setType(10, 1, BOARD_ROAD);
		setType(5, 5, -BOARD_ROAD);
		setType(8, 4, BOARD_ROAD);
		setType(9, 4, BOARD_ROAD);
		setType(10, 3, BOARD_ROAD);
		setType(7, 6, -BOARD_ROAD);
		setType(9, 7, -BOARD_ROAD);
		setType(10, 7, -BOARD_ROAD);
		setType(7, 7, BOARD_ROAD);
		setType(6, 7, BOARD_ROAD);
		setType(5, 8, BOARD_ROAD);
		setType(4, 9, -BOARD_ROAD);
		setType(5, 10, -BOARD_ROAD);
		setType(6, 10, -BOARD_ROAD);
		setType(7, 11, -BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(2, 3, -BOARD_ROAD_CURVEA);
		setType(3, 9, -BOARD_ROAD_CURVEA);
		setType(8, 11, BOARD_ROAD_CURVEA);
		setType(4, 4, BOARD_ROAD_TA);
		setType(6, 5, BOARD_ROAD_TA);
		setType(8, 6, BOARD_ROAD_TB);
		setType(3, 3, BOARD_BRIDGE);
		setType(5, 4, BOARD_BRIDGE);
		setType(7, 5, BOARD_BRIDGE);
		setType(4, 8, BOARD_BRIDGE);
		setType(0, 1, -BOARD_RIVER);
		setType(1, 2, -BOARD_RIVER);
		setType(2, 2, -BOARD_RIVER_ANIMB2);
		setType(4, 3, -BOARD_RIVER);
		setType(6, 4, -BOARD_RIVER);
		setType(8, 5, -BOARD_RIVER);
		setType(9, 6, -BOARD_RIVER_ANIMB1);
		setType(10, 6, -BOARD_RIVER);
		setType(0, 6, -BOARD_RIVER);
		setType(1, 7, -BOARD_RIVER);
		setType(2, 7, -BOARD_RIVER);
		setType(3, 8, -BOARD_RIVER);
		setType(5, 9, -BOARD_RIVER_ANIMB3);
		setType(6, 9, -BOARD_RIVER);
		setType(7, 10, -BOARD_RIVER);
		setType(8, 10, -BOARD_RIVER);
		setType(9, 11, -BOARD_RIVER_ANIMB4);
		setType(10, 11, -BOARD_RIVER);
		createComposedBitmap();
	}

	/**
	 * A single road with two curves, plus a river that holds a river curve A at (5, 9) and a curve
	 * C at (8, 7). The river has one animated cell from each frame group: (7, 8) at ANIMA2 and (8,
	 * 10) at -ANIMB2.
	 */
	public void generateQuick1() {
		clearMap();
		setType(10, 4, BOARD_ROAD);
		setType(9, 5, BOARD_ROAD);
		setType(8, 5, BOARD_ROAD);
		setType(7, 6, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(5, 7, BOARD_ROAD);
		setType(4, 7, BOARD_ROAD);
		setType(3, 8, BOARD_ROAD);
		setType(2, 8, BOARD_ROAD);
		setType(2, 9, -BOARD_ROAD);
		setType(3, 10, -BOARD_ROAD);
		setType(4, 10, -BOARD_ROAD);
		setType(5, 11, -BOARD_ROAD);
		setType(6, 11, -BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(1, 9, -BOARD_ROAD_CURVEA);
		setType(7, 12, BOARD_ROAD_CURVEA);
		setType(10, 8, -BOARD_RIVER);
		setType(9, 8, -BOARD_RIVER);
		setType(7, 8, BOARD_RIVER_ANIMA2);
		setType(6, 8, BOARD_RIVER);
		setType(6, 9, -BOARD_RIVER);
		setType(7, 10, -BOARD_RIVER);
		setType(8, 10, -BOARD_RIVER_ANIMB2);
		setType(9, 11, -BOARD_RIVER);
		setType(10, 11, -BOARD_RIVER);
		setType(5, 9, -BOARD_RIVER_CURVEA);
		setType(8, 7, BOARD_RIVER_CURVEC);
		createComposedBitmap();
	}

	/**
	 * Roads only, with one road curve of each kind A, B and C. Nothing here is animated, so draw
	 * adds only edit-mode markers over the composed bitmap.
	 */
	public void generateQuick2() {
		clearMap();
		setType(10, 4, BOARD_ROAD);
		setType(9, 5, BOARD_ROAD);
		setType(8, 5, BOARD_ROAD);
		setType(7, 6, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(5, 7, BOARD_ROAD);
		setType(4, 7, BOARD_ROAD);
		setType(3, 8, BOARD_ROAD);
		setType(2, 8, BOARD_ROAD);
		setType(2, 9, -BOARD_ROAD);
		setType(3, 10, -BOARD_ROAD);
		setType(5, 10, BOARD_ROAD);
		setType(7, 10, -BOARD_ROAD);
		setType(8, 10, -BOARD_ROAD);
		setType(8, 11, BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(1, 9, -BOARD_ROAD_CURVEA);
		setType(9, 11, BOARD_ROAD_CURVEA);
		setType(4, 10, BOARD_ROAD_CURVEB);
		setType(6, 9, BOARD_ROAD_CURVEC);
		createComposedBitmap();
	}

	/**
	 * Roads only: a BOARD_ROAD_X at (5, 4), two TA pieces and one TB piece, and six curve cells.
	 */
	public void generateQuick3() {
		clearMap();
		setType(5, 0, BOARD_ROAD);
		setType(4, 0, BOARD_ROAD);
		setType(3, 1, BOARD_ROAD);
		setType(2, 1, BOARD_ROAD);
		setType(2, 2, -BOARD_ROAD);
		setType(4, 2, BOARD_ROAD);
		setType(5, 2, BOARD_ROAD);
		setType(6, 1, BOARD_ROAD);
		setType(7, 1, BOARD_ROAD);
		setType(8, 0, BOARD_ROAD);
		setType(9, 0, BOARD_ROAD);
		setType(4, 3, -BOARD_ROAD);
		setType(6, 3, BOARD_ROAD);
		setType(7, 3, BOARD_ROAD);
		setType(8, 2, BOARD_ROAD);
		setType(9, 2, BOARD_ROAD);
		setType(10, 1, BOARD_ROAD);
		setType(6, 4, -BOARD_ROAD);
		setType(8, 4, BOARD_ROAD);
		setType(9, 4, BOARD_ROAD);
		setType(10, 3, BOARD_ROAD);
		setType(8, 5, -BOARD_ROAD);
		setType(10, 5, BOARD_ROAD);
		setType(4, 4, BOARD_ROAD);
		setType(3, 5, BOARD_ROAD);
		setType(2, 5, BOARD_ROAD);
		setType(2, 6, -BOARD_ROAD);
		setType(3, 7, -BOARD_ROAD);
		setType(4, 7, -BOARD_ROAD);
		setType(5, 8, -BOARD_ROAD);
		setType(6, 8, -BOARD_ROAD);
		setType(7, 9, -BOARD_ROAD);
		setType(10, 9, BOARD_ROAD);
		setType(7, 10, BOARD_ROAD);
		setType(6, 10, BOARD_ROAD);
		setType(5, 11, BOARD_ROAD);
		setType(4, 11, BOARD_ROAD);
		setType(4, 12, -BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(1, 2, -BOARD_ROAD_CURVEA);
		setType(1, 6, -BOARD_ROAD_CURVEA);
		setType(3, 12, -BOARD_ROAD_CURVEA);
		setType(5, 13, BOARD_ROAD_CURVEA);
		setType(9, 6, BOARD_ROAD_CURVEB);
		setType(9, 10, BOARD_ROAD_CURVEB);
		setType(3, 3, BOARD_ROAD_TA);
		setType(7, 5, BOARD_ROAD_TA);
		setType(8, 9, BOARD_ROAD_TB);
		setType(5, 4, BOARD_ROAD_X);
		createComposedBitmap();
	}

	/**
	 * Road T pieces sit at (7, 7), (5, 6) and (4, 9). The river runs include three animated cells:
	 * (5, 3) at -ANIMB2, (9, 4) at ANIMA1 and (8, 11) at -ANIMA3.
	 */
	public void generateQuick4() {
		clearMap();
		setType(0, 3, -BOARD_ROAD);
		setType(1, 4, -BOARD_ROAD);
		setType(2, 4, -BOARD_ROAD);
		setType(3, 5, -BOARD_ROAD);
		setType(4, 5, -BOARD_ROAD);
		setType(6, 6, -BOARD_ROAD);
		setType(4, 6, BOARD_ROAD);
		setType(3, 7, BOARD_ROAD);
		setType(2, 7, BOARD_ROAD);
		setType(2, 8, -BOARD_ROAD);
		setType(3, 9, -BOARD_ROAD);
		setType(6, 9, BOARD_ROAD);
		setType(7, 9, BOARD_ROAD);
		setType(8, 8, BOARD_ROAD);
		setType(8, 7, -BOARD_ROAD);
		setType(8, 6, BOARD_ROAD);
		setType(9, 6, BOARD_ROAD);
		setType(10, 5, BOARD_ROAD);
		setType(3, 10, BOARD_ROAD);
		setType(3, 11, -BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(1, 8, -BOARD_ROAD_CURVEA);
		setType(9, 8, BOARD_ROAD_CURVEA);
		setType(2, 10, -BOARD_ROAD_CURVEA);
		setType(6, 12, BOARD_ROAD_CURVEA);
		setType(5, 10, BOARD_ROAD_CURVEB);
		setType(7, 7, BOARD_ROAD_TA);
		setType(5, 6, BOARD_ROAD_TB);
		setType(4, 9, BOARD_ROAD_TB);
		setType(0, 0, -BOARD_RIVER);
		setType(1, 1, -BOARD_RIVER);
		setType(2, 1, -BOARD_RIVER);
		setType(3, 2, -BOARD_RIVER);
		setType(4, 2, -BOARD_RIVER);
		setType(5, 3, -BOARD_RIVER_ANIMB2);
		setType(6, 3, -BOARD_RIVER);
		setType(7, 4, -BOARD_RIVER);
		setType(9, 4, BOARD_RIVER_ANIMA1);
		setType(10, 3, BOARD_RIVER);
		setType(10, 9, BOARD_RIVER);
		setType(9, 10, BOARD_RIVER);
		setType(8, 10, BOARD_RIVER);
		setType(8, 11, -BOARD_RIVER_ANIMA3);
		setType(9, 12, -BOARD_RIVER);
		setType(10, 12, -BOARD_RIVER);
		setType(7, 11, -BOARD_RIVER_CURVEA);
		setType(8, 4, BOARD_RIVER_CURVEB);
		createComposedBitmap();

	}

	/**
	 * Contains a BOARD_ROAD_X at (8, 7), a TA at (3, 10) and a TB at (2, 2). The river uses curve
	 * kinds A, B and C and has three B-group animated cells, at (7, 1), (10, 9) and (7, 11).
	 */
	public void generateQuick5() {
		clearMap();
		setType(10, 1, BOARD_ROAD);
		setType(9, 2, BOARD_ROAD);
		setType(8, 2, BOARD_ROAD);
		setType(7, 3, BOARD_ROAD);
		setType(6, 3, BOARD_ROAD);
		setType(4, 3, -BOARD_ROAD);
		setType(3, 3, -BOARD_ROAD);
		setType(1, 2, -BOARD_ROAD);
		setType(0, 1, -BOARD_ROAD);
		setType(1, 3, BOARD_ROAD);
		setType(1, 4, -BOARD_ROAD);
		setType(2, 4, -BOARD_ROAD);
		setType(3, 5, -BOARD_ROAD);
		setType(4, 5, -BOARD_ROAD);
		setType(5, 6, -BOARD_ROAD);
		setType(6, 6, -BOARD_ROAD);
		setType(7, 7, -BOARD_ROAD);
		setType(9, 7, BOARD_ROAD);
		setType(10, 6, BOARD_ROAD);
		setType(9, 8, -BOARD_ROAD);
		setType(10, 8, -BOARD_ROAD);
		setType(7, 8, BOARD_ROAD);
		setType(6, 8, BOARD_ROAD);
		setType(5, 9, BOARD_ROAD);
		setType(4, 9, BOARD_ROAD);
		setType(2, 9, -BOARD_ROAD);
		setType(1, 9, -BOARD_ROAD);
		setType(0, 8, -BOARD_ROAD);
		setType(4, 10, -BOARD_ROAD);
		setType(5, 11, -BOARD_ROAD);
		setType(6, 11, -BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(2, 14, BOARD_ROAD);
		setType(1, 15, BOARD_ROAD);
		setType(0, 15, BOARD_ROAD);
		setType(0, 3, -BOARD_ROAD_CURVEA);
		setType(7, 12, BOARD_ROAD_CURVEA);
		setType(5, 4, BOARD_ROAD_CURVEB);
		setType(3, 10, BOARD_ROAD_TA);
		setType(2, 2, BOARD_ROAD_TB);
		setType(8, 7, BOARD_ROAD_X);
		setType(1, 0, -BOARD_RIVER);
		setType(2, 0, -BOARD_RIVER);
		setType(3, 1, -BOARD_RIVER);
		setType(4, 1, -BOARD_RIVER);
		setType(6, 1, BOARD_RIVER);
		setType(7, 1, BOARD_RIVER_ANIMB2);
		setType(8, 0, BOARD_RIVER);
		setType(9, 0, BOARD_RIVER);
		setType(10, 9, -BOARD_RIVER_ANIMB1);
		setType(9, 9, -BOARD_RIVER);
		setType(7, 9, BOARD_RIVER);
		setType(6, 9, BOARD_RIVER);
		setType(6, 10, -BOARD_RIVER);
		setType(7, 11, -BOARD_RIVER_ANIMB3);
		setType(8, 11, -BOARD_RIVER);
		setType(9, 12, -BOARD_RIVER);
		setType(10, 12, -BOARD_RIVER);
		setType(5, 10, -BOARD_RIVER_CURVEA);
		setType(5, 2, BOARD_RIVER_CURVEB);
		setType(8, 8, BOARD_RIVER_CURVEC);
		createComposedBitmap();
	}

	/**
	 * Unlike most layouts, the road's last cells are (0, 14) and (1, 14), not row 15. Five river
	 * cells are animated. (6, 10), (10, 10) and (5, 14) all start at ANIMA3 magnitude, so they
	 * animate on the same frame; the sign on (5, 14) only mirrors it.
	 */
	public void generateQuick6() {
		clearMap();
		setType(0, 1, -BOARD_ROAD);
		setType(1, 2, -BOARD_ROAD);
		setType(2, 2, -BOARD_ROAD);
		setType(3, 3, -BOARD_ROAD);
		setType(4, 3, -BOARD_ROAD);
		setType(5, 4, -BOARD_ROAD);
		setType(6, 4, -BOARD_ROAD);
		setType(7, 5, -BOARD_ROAD);
		setType(7, 6, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(5, 7, BOARD_ROAD);
		setType(5, 8, -BOARD_ROAD);
		setType(6, 8, -BOARD_ROAD);
		setType(7, 9, -BOARD_ROAD);
		setType(8, 9, -BOARD_ROAD);
		setType(10, 9, BOARD_ROAD);
		setType(8, 10, BOARD_ROAD);
		setType(7, 11, BOARD_ROAD);
		setType(6, 11, BOARD_ROAD);
		setType(5, 12, BOARD_ROAD);
		setType(4, 12, BOARD_ROAD);
		setType(3, 13, BOARD_ROAD);
		setType(2, 13, BOARD_ROAD);
		setType(1, 14, BOARD_ROAD);
		setType(0, 14, BOARD_ROAD);
		setType(8, 5, BOARD_ROAD_CURVEA);
		setType(4, 7, -BOARD_ROAD_CURVEA);
		setType(9, 10, -BOARD_ROAD_TA);
		setType(0, 2, -BOARD_RIVER);
		setType(1, 3, -BOARD_RIVER);
		setType(2, 3, -BOARD_RIVER);
		setType(3, 4, -BOARD_RIVER);
		setType(4, 4, -BOARD_RIVER);
		setType(5, 5, -BOARD_RIVER_ANIMB2);
		setType(5, 6, BOARD_RIVER);
		setType(4, 6, BOARD_RIVER);
		setType(3, 7, BOARD_RIVER_ANIMB1);
		setType(3, 8, -BOARD_RIVER);
		setType(4, 8, -BOARD_RIVER);
		setType(5, 9, -BOARD_RIVER);
		setType(6, 9, -BOARD_RIVER);
		setType(6, 10, BOARD_RIVER_ANIMA3);
		setType(5, 11, BOARD_RIVER);
		setType(4, 11, BOARD_RIVER);
		setType(3, 12, BOARD_RIVER);
		setType(2, 12, BOARD_RIVER);
		setType(10, 5, BOARD_RIVER);
		setType(9, 6, BOARD_RIVER);
		setType(8, 6, BOARD_RIVER);
		setType(7, 7, BOARD_RIVER);
		setType(7, 8, -BOARD_RIVER);
		setType(8, 8, -BOARD_RIVER);
		setType(10, 8, BOARD_RIVER);
		setType(10, 10, BOARD_RIVER_ANIMA3);
		setType(9, 11, BOARD_RIVER);
		setType(8, 11, BOARD_RIVER);
		setType(7, 12, BOARD_RIVER);
		setType(6, 12, BOARD_RIVER);
		setType(5, 13, BOARD_RIVER);
		setType(5, 14, -BOARD_RIVER_ANIMA3);
		setType(6, 14, -BOARD_RIVER);
		setType(7, 15, -BOARD_RIVER);
		setType(8, 15, -BOARD_RIVER);
		setType(6, 5, BOARD_RIVER_CURVEA);
		setType(2, 7, -BOARD_RIVER_CURVEA);
		setType(7, 10, BOARD_RIVER_CURVEA);
		setType(6, 7, -BOARD_RIVER_CURVEA);
		setType(4, 13, -BOARD_RIVER_CURVEA);
		setType(9, 9, BOARD_RIVER_CURVEB);
		createComposedBitmap();
	}

	/**
	 * River cells are placed before the road and use only static types, so bmpComposedMap holds
	 * the whole layout and draw animates nothing. It also has a mirrored crossing at (4, 5) and
	 * mirrored T pieces at (6, 9) and (5, 2).
	 */
	public void generateMapPack1() {
		clearMap();
		setType(10, 11, -BOARD_RIVER);
		setType(9, 11, -BOARD_RIVER);
		setType(8, 10, -BOARD_RIVER);
		setType(7, 10, -BOARD_RIVER_CURVEA);
		setType(8, 9, BOARD_RIVER);
		setType(9, 9, BOARD_RIVER);
		setType(10, 8, BOARD_RIVER);
		setType(3, 14, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(8, 11, BOARD_ROAD_CURVEA);
		setType(7, 11, -BOARD_ROAD);
		setType(6, 10, -BOARD_ROAD);
		setType(5, 10, -BOARD_ROAD_CURVEA);
		setType(6, 9, -BOARD_ROAD_TA);
		setType(7, 9, BOARD_ROAD);
		setType(8, 8, BOARD_ROAD);
		setType(9, 8, BOARD_ROAD_CURVEA);
		setType(5, 9, -BOARD_ROAD);
		setType(4, 8, -BOARD_ROAD);
		setType(3, 8, -BOARD_ROAD);
		setType(2, 7, -BOARD_ROAD);
		setType(8, 7, -BOARD_ROAD);
		setType(7, 7, -BOARD_ROAD);
		setType(6, 6, -BOARD_ROAD);
		setType(5, 6, -BOARD_ROAD);
		setType(1, 7, -BOARD_ROAD_CURVEA);
		setType(4, 5, -BOARD_ROAD_X);
		setType(8, 3, BOARD_ROAD_CURVEA);
		setType(1, 4, -BOARD_ROAD_CURVEA);
		setType(5, 2, -BOARD_ROAD_TB);
		setType(2, 6, BOARD_ROAD);
		setType(3, 6, BOARD_ROAD);
		setType(5, 5, BOARD_ROAD);
		setType(6, 4, BOARD_ROAD);
		setType(7, 4, BOARD_ROAD);
		setType(2, 3, BOARD_ROAD);
		setType(3, 3, BOARD_ROAD);
		setType(4, 2, BOARD_ROAD);
		setType(6, 1, BOARD_ROAD);
		setType(7, 1, BOARD_ROAD);
		setType(8, 0, BOARD_ROAD);
		setType(9, 0, BOARD_ROAD);
		setType(3, 5, -BOARD_ROAD);
		setType(2, 4, -BOARD_ROAD);
		setType(7, 3, -BOARD_ROAD);
		setType(6, 2, -BOARD_ROAD);
		createComposedBitmap();
	}

	/**
	 * Roads only, with BOARD_ROAD_X at (7, 12) and (5, 6); the rest are plain road cells with one
	 * mirrored curve at (0, 8).
	 */
	public void generateMapPack2() {
		clearMap();
		setType(7, 12, BOARD_ROAD_X);
		setType(0, 8, -BOARD_ROAD_CURVEA);
		setType(5, 6, BOARD_ROAD_X);
		setType(3, 14, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(8, 11, BOARD_ROAD);
		setType(9, 11, BOARD_ROAD);
		setType(10, 10, BOARD_ROAD);
		setType(1, 8, BOARD_ROAD);
		setType(2, 7, BOARD_ROAD);
		setType(3, 7, BOARD_ROAD);
		setType(4, 6, BOARD_ROAD);
		setType(6, 5, BOARD_ROAD);
		setType(7, 5, BOARD_ROAD);
		setType(9, 4, BOARD_ROAD);
		setType(8, 4, BOARD_ROAD);
		setType(10, 3, BOARD_ROAD);
		setType(10, 13, -BOARD_ROAD);
		setType(9, 13, -BOARD_ROAD);
		setType(8, 12, -BOARD_ROAD);
		setType(6, 11, -BOARD_ROAD);
		setType(5, 11, -BOARD_ROAD);
		setType(4, 10, -BOARD_ROAD);
		setType(3, 10, -BOARD_ROAD);
		setType(2, 9, -BOARD_ROAD);
		setType(1, 9, -BOARD_ROAD);
		setType(10, 8, -BOARD_ROAD);
		setType(9, 8, -BOARD_ROAD);
		setType(8, 7, -BOARD_ROAD);
		setType(7, 7, -BOARD_ROAD);
		setType(6, 6, -BOARD_ROAD);
		setType(4, 5, -BOARD_ROAD);
		setType(3, 5, -BOARD_ROAD);
		setType(2, 4, -BOARD_ROAD);
		setType(1, 4, -BOARD_ROAD);
		setType(0, 3, -BOARD_ROAD);
		createComposedBitmap();
	}

	/**
	 * Roads only, with five curve A cells. The road begins at (0, 0), which replaces the border
	 * corner that clearMap set to BOARD_UNUSABLE.
	 */
	public void generateMapPack3() {
		clearMap();
		setType(7, 12, BOARD_ROAD_CURVEA);
		setType(3, 10, -BOARD_ROAD_CURVEA);
		setType(8, 7, BOARD_ROAD_CURVEA);
		setType(2, 4, -BOARD_ROAD_CURVEA);
		setType(5, 3, BOARD_ROAD_CURVEA);
		setType(3, 14, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(4, 9, BOARD_ROAD);
		setType(5, 9, BOARD_ROAD);
		setType(6, 8, BOARD_ROAD);
		setType(7, 8, BOARD_ROAD);
		setType(3, 4, BOARD_ROAD);
		setType(4, 3, BOARD_ROAD);
		setType(6, 11, -BOARD_ROAD);
		setType(5, 11, -BOARD_ROAD);
		setType(4, 10, -BOARD_ROAD);
		setType(3, 5, -BOARD_ROAD);
		setType(4, 5, -BOARD_ROAD);
		setType(5, 6, -BOARD_ROAD);
		setType(6, 6, -BOARD_ROAD);
		setType(7, 7, -BOARD_ROAD);
		setType(0, 0, -BOARD_ROAD);
		setType(1, 1, -BOARD_ROAD);
		setType(2, 1, -BOARD_ROAD);
		setType(3, 2, -BOARD_ROAD);
		setType(4, 2, -BOARD_ROAD);
		createComposedBitmap();
	}

	/**
	 * The river cells are all static BOARD_RIVER or BOARD_RIVER_CURVEA values, so nothing
	 * animates. The road adds a TB piece at (6, 12) and a mirrored curve at (0, 9).
	 */
	public void generateMapPack4() {
		clearMap();
		setType(2, 9, -BOARD_RIVER_CURVEA);
		setType(3, 10, -BOARD_RIVER);
		setType(4, 10, -BOARD_RIVER);
		setType(5, 11, -BOARD_RIVER);
		setType(6, 11, -BOARD_RIVER);
		setType(7, 12, -BOARD_RIVER);
		setType(8, 12, -BOARD_RIVER);
		setType(9, 13, -BOARD_RIVER);
		setType(10, 13, -BOARD_RIVER);
		setType(3, 9, BOARD_RIVER);
		setType(4, 8, BOARD_RIVER);
		setType(5, 8, BOARD_RIVER);
		setType(6, 7, BOARD_RIVER);
		setType(7, 7, BOARD_RIVER);
		setType(8, 6, BOARD_RIVER);
		setType(9, 6, BOARD_RIVER);
		setType(10, 5, BOARD_RIVER);
		setType(0, 8, BOARD_RIVER);
		setType(1, 8, BOARD_RIVER);
		setType(2, 7, BOARD_RIVER);
		setType(3, 7, BOARD_RIVER);
		setType(4, 6, BOARD_RIVER);
		setType(5, 6, BOARD_RIVER);
		setType(6, 5, BOARD_RIVER);
		setType(7, 5, BOARD_RIVER);
		setType(8, 4, BOARD_RIVER);
		setType(9, 4, BOARD_RIVER);
		setType(10, 3, BOARD_RIVER);
		setType(6, 12, BOARD_ROAD_TB);
		setType(0, 9, -BOARD_ROAD_CURVEA);
		setType(3, 14, BOARD_ROAD);
		setType(4, 13, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(1, 9, BOARD_ROAD);
		setType(2, 8, BOARD_ROAD);
		setType(3, 8, BOARD_ROAD);
		setType(4, 7, BOARD_ROAD);
		setType(5, 7, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(7, 6, BOARD_ROAD);
		setType(8, 5, BOARD_ROAD);
		setType(9, 5, BOARD_ROAD);
		setType(10, 4, BOARD_ROAD);
		setType(7, 13, -BOARD_ROAD);
		setType(8, 13, -BOARD_ROAD);
		setType(9, 14, -BOARD_ROAD);
		setType(10, 14, -BOARD_ROAD);
		setType(1, 10, -BOARD_ROAD);
		setType(2, 10, -BOARD_ROAD);
		setType(3, 11, -BOARD_ROAD);
		setType(4, 11, -BOARD_ROAD);
		setType(5, 12, -BOARD_ROAD);
		createComposedBitmap();
	}

	/**
	 * Roads only, built from seven curve A, three curve B and three curve C cells joined by plain
	 * and mirrored road cells.
	 */
	public void generateMapPack5() {
		clearMap();
		setType(9, 11, BOARD_ROAD_CURVEA);
		setType(9, 7, BOARD_ROAD_CURVEA);
		setType(9, 3, BOARD_ROAD_CURVEA);
		setType(5, 1, BOARD_ROAD_CURVEA);
		setType(2, 10, -BOARD_ROAD_CURVEA);
		setType(1, 7, -BOARD_ROAD_CURVEA);
		setType(1, 3, -BOARD_ROAD_CURVEA);
		setType(4, 11, BOARD_ROAD_CURVEB);
		setType(3, 8, BOARD_ROAD_CURVEB);
		setType(3, 4, BOARD_ROAD_CURVEB);
		setType(7, 10, BOARD_ROAD_CURVEC);
		setType(7, 6, BOARD_ROAD_CURVEC);
		setType(7, 2, BOARD_ROAD_CURVEC);
		setType(4, 13, BOARD_ROAD);
		setType(5, 13, BOARD_ROAD);
		setType(6, 12, BOARD_ROAD);
		setType(7, 12, BOARD_ROAD);
		setType(8, 11, BOARD_ROAD);
		setType(3, 14, BOARD_ROAD);
		setType(5, 11, BOARD_ROAD);
		setType(6, 10, BOARD_ROAD);
		setType(3, 10, BOARD_ROAD);
		setType(4, 9, BOARD_ROAD);
		setType(5, 9, BOARD_ROAD);
		setType(6, 8, BOARD_ROAD);
		setType(7, 8, BOARD_ROAD);
		setType(8, 7, BOARD_ROAD);
		setType(4, 7, BOARD_ROAD);
		setType(5, 7, BOARD_ROAD);
		setType(6, 6, BOARD_ROAD);
		setType(2, 6, BOARD_ROAD);
		setType(3, 6, BOARD_ROAD);
		setType(4, 5, BOARD_ROAD);
		setType(5, 5, BOARD_ROAD);
		setType(6, 4, BOARD_ROAD);
		setType(7, 4, BOARD_ROAD);
		setType(8, 3, BOARD_ROAD);
		setType(4, 3, BOARD_ROAD);
		setType(5, 3, BOARD_ROAD);
		setType(6, 2, BOARD_ROAD);
		setType(2, 2, BOARD_ROAD);
		setType(3, 2, BOARD_ROAD);
		setType(4, 1, BOARD_ROAD);
		setType(8, 10, -BOARD_ROAD);
		setType(3, 11, -BOARD_ROAD);
		setType(8, 6, -BOARD_ROAD);
		setType(2, 7, -BOARD_ROAD);
		setType(8, 2, -BOARD_ROAD);
		setType(2, 3, -BOARD_ROAD);
		setType(4, 0, -BOARD_ROAD);
		setType(3, 0, -BOARD_ROAD);
		createComposedBitmap();
	}

	// converts screen coordinates into the board cell under them
	public int[] resolveXY(int x, int y) {
		int tempX = x / TILE_HEIGHT;
		int tempY = (HEIGHT - y) / TILE_HEIGHT;
		int resX = x % TILE_HEIGHT;
		int resY = (HEIGHT - y) % TILE_HEIGHT;
		// resX / 2 is integer division, so halfX is resX halved and rounded down; Math.round
		// leaves that value unchanged.
		int halfX = Math.round(resX / 2);
		// Even strip. A point on or below the rising edge (halfX >= resY) moves to the next column
		// in the same row. A point on or above the falling edge (halfX + resY >= 32) moves to the
		// next column and the next row. Anything else stays in place.
		if (tempX % 2 == 0) {
			if (halfX - resY >= 0) {
				tempX++;
			} else if (TILE_HEIGHT - halfX - resY <= 0) {
				tempX++;
				tempY++;
			}
		} else if (TILE_HEIGHT / 2 - halfX - resY < 0) {
			if (TILE_HEIGHT / 2 + halfX - resY <= 0) {
				tempY++;
			} else {
				tempX++;
			}
		}
		// Clamping snaps any point off the grid to the nearest edge cell, so the result is always
		// a valid index pair. This includes negative x and y below HEIGHT, where Java division
		// truncates toward zero.
		if (tempX >= COLS) {
			tempX = COLS - 1;
		} else if (tempX < 0) {
			tempX = 0;
		}
		if (tempY >= ROWS) {
			tempY = ROWS - 1;
		} else if (tempY < 0) {
			tempY = 0;
		}
		int[] result = { tempX, tempY };
		return result;
	}

	/**
	 * Returns a new two-element array holding the cell's anchor, the bottom-left point that the
	 * drawing code places tiles against. There is no bounds check on x or y.
	 */
	public int[] getAbsoluteXY(int x, int y) {
		int[] coord = { matVirtualUser[x][y][0], matVirtualUser[x][y][1] };
		return coord;
	}

	/**
	 * draw reads editMode every frame and the markers are never baked into bmpComposedMap, so
	 * toggling takes effect on the next draw without a rebuild.
	 */
	public void setMapEditState(boolean state) {
		editMode = state;
	}

	public boolean getMapEditState() {
		return editMode;
	}

	/**
	 * Takes its bounds from the grid itself and overwrites the first and last row and column; the
	 * corners are written twice with the same value. It must run after fillMap, since a later fill
	 * would erase the border.
	 */
	private void unusableBorder() {
		int maxX = map.length;
		int maxY = map[0].length;
		for (int i = 0; i < maxX; i++) {
			setType(i, 0, BOARD_UNUSABLE);
			setType(i, maxY - 1, BOARD_UNUSABLE);
		}
		for (int j = 0; j < maxY; j++) {
			setType(0, j, BOARD_UNUSABLE);
			setType(maxX - 1, j, BOARD_UNUSABLE);
		}
	}

	// advances the animated river tiles, cycling within the A and B frame groups
	public void animate() {
		int temp;
		for (int i = COLS - 1; i > -1; i--) {
			for (int j = ROWS - 1; j > -1; j--) {
				temp = Math.abs(map[i][j]);
				if (temp >= BOARD_RIVER_ANIMA1 && temp <= BOARD_RIVER_ANIMB4) {
					temp++;
					if (temp == BOARD_RIVER_ANIMB1) {
						temp = BOARD_RIVER_ANIMA1;
					} else if (temp > BOARD_RIVER_ANIMB4) {
						temp = BOARD_RIVER_ANIMB1;
					}
					if (map[i][j] < 0) {
						temp = -temp;
					}
					map[i][j] = temp;
				}
			}
		}
	}

}
