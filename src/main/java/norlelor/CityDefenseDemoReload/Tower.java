/*
 * Represents one placed tower: its position, its kind, its combat stats, and the sprite frame used
 * to draw it. The constructor and UpdateTower call setUpgrades, which fills a five-level stat
 * table for the kind. refreshUpgrade and nextUpgrade copy one row of that table into fireDamage,
 * firePsecond, radius and price, and derive fireDelay from the rate. The draw methods clip one
 * sprite-sheet column onto a Canvas so that the sprite's left edge is at MatI and its bottom edge
 * is at MatJ. compareTo orders towers by MatJ, largest first.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Tower implements Comparable<Tower>{
    
    /**
     * frame picks the sprite-sheet column to draw. The drawing code uses only frame % perRow, and
     * the source top is fixed, so the row of the frame index never affects the output.
     */
    private int SPRITE_WIDTH,  SPRITE_HEIGHT, frame, perRow, totalFrames, loopStart, loopEnd;
    private boolean FLIP_VERTICAL, FLIP_HORIZONTAL, ANIMATION, forward;
    // Matriz position
    public int MatI,MatJ;
    // Alive or Dead?
    public boolean alive;

    // range in pixel units
    public int radius=70; 
    public int price=30;
    
    
    /**
     * These are the level-0 stats for each kind: FORCE becomes fireDamage, RATE becomes shots per
     * second, RADIUS is the range and COST is the price. setUpgrades copies them into row 0 of
     * listUpgrades.
     */
    protected static final int ARCHER_FORCE=20;
    protected static final int ARCHER_RADIUS=110;
    protected static final int ARCHER_COST=45;
    protected static final int ARCHER_RATE=2;
    
    protected static final int CANNON_FORCE=35;
    protected static final int CANNON_RADIUS=85;
    protected static final int CANNON_COST=30;
    protected static final int CANNON_RATE=1;

    protected static final int FIRE_FORCE=60;
    protected static final int FIRE_RADIUS=140;
    protected static final int FIRE_COST=290;
    protected static final int FIRE_RATE=3;

    protected static final int WATER_FORCE=100;
    protected static final int WATER_RADIUS=110;
    protected static final int WATER_COST=250;
    protected static final int WATER_RATE=2;

    protected static final int MAGIC_FORCE=1000;
    protected static final int MAGIC_RADIUS=140;
    protected static final int MAGIC_COST=1300;
    protected static final int MAGIC_RATE=2;

    
    /**
     * towerUpgrade is the current level, from 0 to 4. It is the row of listUpgrades that the live
     * stats come from.
     */
    public int towerUpgrade=0;
    
    private boolean stateReady=false;
    
    static final int BRASAO_HEIGHT=16,BRASAO_WIDTH=16;
    
    // shots/second rate
    public int firePsecond=1;
    //fire delay in miliseconds
    public int fireDelay=1000/firePsecond;
    //System time in miliseconds from last shot
    public long lastFireMili=0;
    //Tower shot's damage. Decrease enemy health on touch.
    public int fireDamage=1;
    
    /**
     * towerKind follows the setUpgrades cases: 1 cannon, 2 archer, 3 water, 4 fire, 5 magic. Any
     * other value gets the default table.
     */
    public int towerKind=1;
    
    /**
     * Each row is one level (0 to 4), and the columns follow the order listed just below.
     */
    public int listUpgrades[][] = new int[5][4];

    /* set Upgrades
     * 0 - fireDamage
     * 1 - firePsecond
     * 2 - radius
     * 3 - price
     */
    
  
    
    private int cropCoord[] = new int[4];
    
    
    //set Tower stats
    public Tower(Resources rsc, int textureHeight, int textureWidth, int width,int height, int frames, int matI, int matJ, int towerk) {
    	
    	// Unlevel the tower
    	towerUpgrade=0;
    	// Alive or Dead?
        alive = true;

        // Set initial position
        MatI = matI;
        MatJ = matJ;
    	
        // Set the width and height of each frame
        setSpriteWidthHeight(width, height);

        // Set animation and flip properties
        FLIP_VERTICAL = false;
        FLIP_HORIZONTAL = false;
        ANIMATION = false;

        // Set sprite animation type
        forward = true;

        // Set how many frames are in a row (total frames when original)
        this.perRow = frames;
        
        // The frame count is texture rows times frames per row. For example, a 128-high texture
        // with 64-high frames and 5 per row gives 2 * 5 = 10, and integer division drops a partial
        // row. setSpriteWidthHeight must run before this line, or SPRITE_HEIGHT is still 0 and the
        // division throws.
        this.totalFrames = (textureHeight / SPRITE_HEIGHT) * this.perRow;
        // Set startFrame and endFrame
        loopStart = 0;
        loopEnd = this.totalFrames;
        
        this.towerKind=towerk;
        
        // Chooses the sprite column for the kind. For example, water (3) uses column 3 and magic
        // (5) uses column 2. An unlisted kind leaves frame at its default of 0.
        switch(towerk){
	    case 1://Canhao
	    	this.frame=0;
	    	break;
	    case 2://Arqueira
	    	this.frame=1;
	    	break;
	    case 3://agua
	    	this.frame=3;
	    	break;
	    case 4://Fogo
	    	this.frame=4;
	    	break;
	    case 5://Magia
	    	this.frame=2;
	    	break;
        }
        
        
        // setUpgrades already sets the row-0 stats. refreshUpgrade then reloads the row at
        // towerUpgrade, which was just reset to 0, so both calls give the same values.
        setUpgrades();
        refreshUpgrade();
        
    }
    
    /**
     * Resets an existing tower exactly as the constructor does. It takes the new position and
     * kind, sets the level back to 0 and rebuilds the stat table.
     */
    public void UpdateTower(Resources rsc, int textureHeight, int textureWidth, int width,int height, int frames, int matI, int matJ, int towerk) {
    	
    	// Unlevel the tower
    	towerUpgrade=0;
    	// Alive or Dead?
        alive = true;

        // Set initial position
        MatI = matI;
        MatJ = matJ;
       

        // Set the width and height of each frame
        setSpriteWidthHeight(width, height);

        // Set animation and flip properties
        FLIP_VERTICAL = false;
        FLIP_HORIZONTAL = false;
        ANIMATION = false;

        // Set sprite animation type
        forward = true;

        // Set how many frames are in a row (total frames when original)
        this.perRow = frames;
        
        this.totalFrames = (textureHeight / SPRITE_HEIGHT) * this.perRow;
        // Set startFrame and endFrame
        loopStart = 0;
        loopEnd = this.totalFrames;
        
        this.towerKind=towerk;
        
        switch(towerk){
	    case 1://Canhao
	    	this.frame=0;
	    	break;
	    case 2://Arqueira
	    	this.frame=1;
	    	break;
	    case 3://agua
	    	this.frame=3;
	    	break;
	    case 4://Fogo
	    	this.frame=4;
	    	break;
	    case 5://Magia
	    	this.frame=2;
	    	break;
        }
        
        setUpgrades();
        refreshUpgrade();
        
    }
    
    
    /**
     * Changes only the sprite column. towerKind, listUpgrades and the live stats stay as they
     * were.
     */
    public void setKind(int towerk){
    	
        switch(towerk){
	    case 1://Canhao
	    	this.frame=0;
	    	break;
	    case 2://Arqueira
	    	this.frame=1;
	    	break;
	    case 3://agua
	    	this.frame=3;
	    	break;
	    case 4://Fogo
	    	this.frame=4;
	    	break;
	    case 5://Magia
	    	this.frame=2;
	    	break;
        }
    	
    }
    /**
     * Overwrites all 20 table cells for towerKind and sets the live stats from row 0, but leaves
     * towerUpgrade alone. If towerUpgrade is above 0, the live stats no longer match its row until
     * refreshUpgrade or nextUpgrade runs.
     */
    public void setUpgrades(){
        
        switch(this.towerKind){
	    case 1://Canhao
        	// fireDamage - firePsecond - radius - price
        	this.listUpgrades[0][0]=CANNON_FORCE;
        	this.listUpgrades[0][1]=CANNON_RATE;
        	this.listUpgrades[0][2]=CANNON_RADIUS;
        	this.listUpgrades[0][3]=CANNON_COST;
        	
        	this.listUpgrades[1][0]=45;
        	this.listUpgrades[1][1]=1;
        	this.listUpgrades[1][2]=85;
        	this.listUpgrades[1][3]=20;

        	this.listUpgrades[2][0]=50;
        	this.listUpgrades[2][1]=2;
        	this.listUpgrades[2][2]=90;
        	this.listUpgrades[2][3]=30;
        	
        	this.listUpgrades[3][0]=55;
        	this.listUpgrades[3][1]=2;
        	// The level-3 cannon radius is 85 + 10 = 95.
        	this.listUpgrades[3][2]=CANNON_RADIUS+10;
        	this.listUpgrades[3][3]=35;
        	
        	this.listUpgrades[4][0]=70;
        	this.listUpgrades[4][1]=2;
        	this.listUpgrades[4][2]=CANNON_RADIUS+35;
        	this.listUpgrades[4][3]=60;
        	break;
	    case 2://Arqueira
        	this.listUpgrades[0][0]=ARCHER_FORCE;
        	this.listUpgrades[0][1]=ARCHER_RATE;
        	this.listUpgrades[0][2]=ARCHER_RADIUS;
        	this.listUpgrades[0][3]=ARCHER_COST;
        	
        	this.listUpgrades[1][0]=25;
        	this.listUpgrades[1][1]=2;
        	this.listUpgrades[1][2]=ARCHER_RADIUS+15;
        	// Integer arithmetic gives 45 / 3 = 15, then 15 * 2 = 30.
        	this.listUpgrades[1][3]=ARCHER_COST/3*2;
        	
        	this.listUpgrades[2][0]=30;
        	this.listUpgrades[2][1]=2;
        	this.listUpgrades[2][2]=ARCHER_RADIUS+25;
        	this.listUpgrades[2][3]=40;
        	
        	this.listUpgrades[3][0]=35;
        	this.listUpgrades[3][1]=2;
        	this.listUpgrades[3][2]=ARCHER_RADIUS+30;
        	this.listUpgrades[3][3]=50;
        	
        	this.listUpgrades[4][0]=40;
        	this.listUpgrades[4][1]=3;
        	this.listUpgrades[4][2]=ARCHER_RADIUS+40;
        	this.listUpgrades[4][3]=70;
	    	break;
	    case 3://agua
        	this.listUpgrades[0][0]=WATER_FORCE;
        	this.listUpgrades[0][1]=WATER_RATE;
        	this.listUpgrades[0][2]=WATER_RADIUS;
        	this.listUpgrades[0][3]=WATER_COST;
        	
        	this.listUpgrades[1][0]=WATER_FORCE+10;
        	this.listUpgrades[1][1]=2;
        	this.listUpgrades[1][2]=WATER_RADIUS+5;
        	this.listUpgrades[1][3]=180;
        	
        	this.listUpgrades[2][0]=WATER_FORCE+30;
        	this.listUpgrades[2][1]=2;
        	this.listUpgrades[2][2]=WATER_RADIUS+10;
        	// The level-2 water price is 250 * 4 / 5 = 200, with the multiply done first.
        	this.listUpgrades[2][3]=WATER_COST*4/5;
        	
        	this.listUpgrades[3][0]=WATER_FORCE+40;
        	this.listUpgrades[3][1]=2;
        	this.listUpgrades[3][2]=WATER_RADIUS+10;
        	this.listUpgrades[3][3]=230;
        	
        	this.listUpgrades[4][0]=WATER_FORCE+50;
        	this.listUpgrades[4][1]=2;
        	this.listUpgrades[4][2]=WATER_RADIUS+10;
        	this.listUpgrades[4][3]=300;
	    	break;
	    case 4://Fogo
	    	this.listUpgrades[0][0]=FIRE_FORCE;
	    	this.listUpgrades[0][1]=FIRE_RATE;
	    	this.listUpgrades[0][2]=FIRE_RADIUS;
	    	this.listUpgrades[0][3]=FIRE_COST;
	    	
	    	this.listUpgrades[1][0]=FIRE_FORCE+15;
	    	this.listUpgrades[1][1]=3;
	    	this.listUpgrades[1][2]=FIRE_RADIUS+10;
	    	this.listUpgrades[1][3]=200;
	    	
	    	this.listUpgrades[2][0]=FIRE_FORCE+25;
	    	this.listUpgrades[2][1]=3;
	    	this.listUpgrades[2][2]=FIRE_RADIUS+20;
	    	this.listUpgrades[2][3]=240;
	    	
	    	this.listUpgrades[3][0]=FIRE_FORCE+40;
	    	this.listUpgrades[3][1]=3;
	    	this.listUpgrades[3][2]=FIRE_RADIUS+30;
	    	this.listUpgrades[3][3]=300;
	    	
	    	this.listUpgrades[4][0]=FIRE_FORCE+50;
	    	this.listUpgrades[4][1]=4;
	    	this.listUpgrades[4][2]=FIRE_RADIUS+30;
	    	// The level-4 fire price is 290 + 50 = 340, which is higher than the level-3 price of
	    	// 300.
	    	this.listUpgrades[4][3]=FIRE_COST+50;
	    	break;
	    case 5://Magia
        	this.listUpgrades[0][0]=MAGIC_FORCE;
        	this.listUpgrades[0][1]=MAGIC_RATE;
        	this.listUpgrades[0][2]=MAGIC_RADIUS;
        	this.listUpgrades[0][3]=MAGIC_COST;
        	
        	this.listUpgrades[1][0]=MAGIC_FORCE+200;
        	this.listUpgrades[1][1]=2;
        	this.listUpgrades[1][2]=MAGIC_RADIUS+10;
        	this.listUpgrades[1][3]=300;
        	
        	this.listUpgrades[2][0]=MAGIC_FORCE+200;
        	this.listUpgrades[2][1]=3;
        	this.listUpgrades[2][2]=MAGIC_RADIUS+20;
        	this.listUpgrades[2][3]=350;

        	this.listUpgrades[3][0]=MAGIC_FORCE+300;
        	this.listUpgrades[3][1]=3;
        	this.listUpgrades[3][2]=MAGIC_RADIUS+50;
        	this.listUpgrades[3][3]=360;

        	this.listUpgrades[4][0]=MAGIC_FORCE+500;
        	this.listUpgrades[4][1]=3;
        	this.listUpgrades[4][2]=MAGIC_RADIUS+60;
        	this.listUpgrades[4][3]=400;
	    	break;
        // Kinds outside 1 to 5 get the cannon table, except at level 4: damage there is 60 instead
        // of 70, and radius is 85 + 25 = 110 instead of 120.
        default:
        	// fireDamage - firePsecond - radius - price
        	this.listUpgrades[0][0]=CANNON_FORCE;
        	this.listUpgrades[0][1]=CANNON_RATE;
        	this.listUpgrades[0][2]=CANNON_RADIUS;
        	this.listUpgrades[0][3]=CANNON_COST;
        	
        	this.listUpgrades[1][0]=45;
        	this.listUpgrades[1][1]=1;
        	this.listUpgrades[1][2]=85;
        	this.listUpgrades[1][3]=20;

        	this.listUpgrades[2][0]=50;
        	this.listUpgrades[2][1]=2;
        	this.listUpgrades[2][2]=90;
        	this.listUpgrades[2][3]=30;
        	
        	this.listUpgrades[3][0]=55;
        	this.listUpgrades[3][1]=2;
        	this.listUpgrades[3][2]=CANNON_RADIUS+10;
        	this.listUpgrades[3][3]=35;
        	
        	this.listUpgrades[4][0]=60;
        	this.listUpgrades[4][1]=2;
        	this.listUpgrades[4][2]=CANNON_RADIUS+25;
        	this.listUpgrades[4][3]=60;
        	break;

        }

    		this.fireDamage=this.listUpgrades[0][0];
        	this.firePsecond=this.listUpgrades[0][1];
        	this.radius=this.listUpgrades[0][2];
        	this.price=this.listUpgrades[0][3];

        	//miliseconds
        	this.fireDelay=1000/this.firePsecond;// delay de 1s/(1,2,3..shots)
        	
    }
    
    /**
     * Moves up one level and loads that row's stats. At level 4 it does nothing, so the index
     * stays within the five rows. For a cannon going from level 0 to level 1, price changes from
     * 30 to 20.
     */
    public void nextUpgrade(){
    	if(towerUpgrade<4){
    		this.towerUpgrade++;
    		
    		this.fireDamage=this.listUpgrades[towerUpgrade][0];
        	this.firePsecond=this.listUpgrades[towerUpgrade][1];
        	this.radius=this.listUpgrades[towerUpgrade][2];
        	this.price=this.listUpgrades[towerUpgrade][3];

        	//miliseconds
        	this.fireDelay=1000/this.firePsecond;// delay de 1s/(1,2,3..shots)
    		
    	}    	
    
    }
    
    /**
     * towerUpgrade must be between 0 and 4, or the array index throws. The cannon has rate 1, so
     * its fireDelay is 1000 ms.
     */
    public void refreshUpgrade(){
		this.fireDamage=this.listUpgrades[towerUpgrade][0];
    	this.firePsecond=this.listUpgrades[towerUpgrade][1];
    	this.radius=this.listUpgrades[towerUpgrade][2];
    	this.price=this.listUpgrades[towerUpgrade][3];

    	//miliseconds
    	this.fireDelay=1000/this.firePsecond;// delay de 1s/(1,2,3..shots)


    } 

    /**
     * For example, if loopEnd and totalFrames are both 10, setTotalFrames(6) makes both 6. A
     * loopEnd that was earlier set to 4 stays 4.
     */
    public void setTotalFrames(int totalFrames) {
        // If it was set originaly to where endFrame was at the end of spritesheet, then update endFrame
        if (loopEnd == this.totalFrames)
            loopEnd = totalFrames;
        this.totalFrames = totalFrames;
    }

    public void setLoopStartEnd(int loopStart, int loopEnd) {
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
    }

    public void setSpriteWidthHeight(int SPRITE_WIDTH, int SPRITE_HEIGHT) {
        this.SPRITE_WIDTH = SPRITE_WIDTH;
        this.SPRITE_HEIGHT = SPRITE_HEIGHT;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFrame() {
        return frame;
    }

    public void toggleFlow() {
        forward = !forward;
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

    public int getIposition() {
        return MatI;
    }
    
    public int getJposition() {
        return MatJ;
    }

    /**
     * Works out the source rectangle: left = column * width, top = 0, and the full frame size. For
     * example, with width 64, perRow 5 and frame 7, left = 2 * 64 = 128.
     */
    private void cropTexture() {
        cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
        cropCoord[1] = 0;	// src top
        cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
        cropCoord[3] = SPRITE_HEIGHT;	// calculated height, in case you want to scale up
    }

    public void draw(Canvas canvas, Bitmap bmpTower) {
        cropTexture();
        // save and restore keep the translate and clip below from affecting later draws on the
        // same canvas.
        canvas.save();
        // Shifting by -cropCoord[0] moves the chosen column to x = MatI, and shifting by
        // -SPRITE_HEIGHT puts the sprite's bottom at y = MatJ. The clip then hides the other
        // columns of the bitmap.
        canvas.translate(MatI - cropCoord[0], MatJ - SPRITE_HEIGHT );
        canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
                + cropCoord[2], cropCoord[1] + cropCoord[3]);
        canvas.drawBitmap(bmpTower, 0, 0, null);
        canvas.restore();

    }

    /**
     * Moves the frame only while ANIMATION is on. It wraps only once frame goes past loopEnd, so
     * with loopStart 0 and loopEnd 10 going forward the frames run 9, 10, 0. Going backward below
     * loopStart jumps to loopEnd.
     */
    public void updateFrame() {
        if (ANIMATION) {
            if (forward)
                frame++;
            else
                frame--;
             
            if (frame > loopEnd)
                frame = loopStart;
            else if (frame < loopStart)
                frame = loopEnd;
            
        }
    }
    
    /**
     * Sorts by MatJ, largest first: a tower at MatJ 200 comes before one at 120. Equal MatJ
     * compares as 0 and MatI is ignored. A null argument returns -1.
     */
    public int compareTo(Tower another) {
    	if(another == null)
    		return -1;
    	
    	int anotherPos = another.getJposition();
    	
    	if(MatJ > anotherPos) 
    		return -1;
    		
    	else if(MatJ<anotherPos)
    		return 1;
    	else
    		return 0;
    		
    }
    
    public boolean getState() {
        return stateReady;
    }
    
    /**
     * stateReady starts false, and this is the only method that changes it. Nothing here sets it
     * back to false.
     */
    public void setReady() {
        stateReady = true;
    }

    /**
     * 32 altura do bloco
     * @param canvas
     * @param bmpTower
     */

    public void drawTopHalf(Canvas canvas, Bitmap bmpTower) {
        cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
        cropCoord[1] = 0;	// src top
        cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
        // The top part ends 32 px above the sprite's bottom. With SPRITE_HEIGHT 96 it draws source
        // rows 0 to 64 and appears between MatJ - 96 and MatJ - 32.
        cropCoord[3] = SPRITE_HEIGHT - 32;	// calculated height, in case you want to scale up
        canvas.save();
        canvas.translate(MatI - cropCoord[0], MatJ - SPRITE_HEIGHT);
        canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
                + cropCoord[2], cropCoord[1] + cropCoord[3]);
        canvas.drawBitmap(bmpTower, 0, 0, null);
        canvas.restore();
    }
    
    public void drawBottomHalf(Canvas canvas, Bitmap bmpTower) {
        cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
        // The lower part always covers source rows 32 to SPRITE_HEIGHT. It meets the top part
        // exactly only when SPRITE_HEIGHT is 64; at 96 the top covers 0 to 64 and this part covers
        // 32 to 96.
        cropCoord[1] = 32;	// src top
        cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
        cropCoord[3] = SPRITE_HEIGHT - 32;	// calculated height, in case you want to scale up
        canvas.save();
        // The translate is the same as in draw, so source row r lands at y = MatJ - SPRITE_HEIGHT
        // + r and both halves line up with a full draw.
        canvas.translate(MatI - cropCoord[0], MatJ - SPRITE_HEIGHT);
        canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
                + cropCoord[2], cropCoord[1] + cropCoord[3]);
        canvas.drawBitmap(bmpTower, 0, 0, null);
        canvas.restore();
    }

}
