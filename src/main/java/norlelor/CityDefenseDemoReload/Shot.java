/*
 * One projectile in flight. Each shot is set up with a start point, damage, a target soldier and a
 * type, which picks its sprite cell and step period. On every tick, updateTargetLocation re-aims
 * at the soldier's current position and recomputes the per-axis step size. Then updateCoordinate
 * moves the shot, snaps any overshoot onto the aim point and, on contact, applies damage and sets
 * HIT. HIT is the state shared with ShotManager, which reads it to draw the shot one last time and
 * free its pool slot.
 */
package norlelor.CityDefenseDemoReload;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.TimerTask;

public class Shot {
	
	// constants shots type
	static final int SHOT_CANNON=1;
	/**
	 * Each type value picks sprite cell type-1 in config, which matches the five cells the manager
	 * pre-renders at indices 0 to 4.
	 */
	static final int SHOT_ARROW=2;
	static final int SHOT_WATER=3;
	static final int SHOT_FIRE=4;
	static final int SHOT_MAGIC=5;
	/**
	 * When false, updateCoordinate neither moves the shot nor tests for a hit; ShotManager.pause
	 * toggles it.
	 */
	boolean ANIMATE=true;
	
	//bitmap attributes
	/**frame numbers**/
	public int frame=-1;
	/**
	 * A null target makes updateCoordinate mark the shot as hit, and makes checkTarget report
	 * true.
	 */
	private Soldier target;
	private int target_x,target_y;
	private int coord_x, coord_y;
	/**
	 * Pixel step per update on each axis, always a multiple of 6 with a minimum of 6.
	 */
	private int ratioX,ratioY;
	private int damage;
	public boolean valid=false;
	private int SHOT_WIDTH,SHOT_HEIGHT;
	private boolean HIT;

	//Shot frames
	static final int FRAME_WIDTH=16;
	static final int FRAME_HEIGHT=16;
	static final int FRAME_HORIZONTAL_COUNT=8;
	private int[] cropCoord=new int[4];
	
	/**
	 * Time of the last movement step, compared against period in ShotManager.update; it is reset
	 * to 0 so that the first update moves the shot at once.
	 */
	public long currentMilis=0;
	public int type;
	public CityDefense bossRef;
	private ShotTask shotTask;
	
	public int period;
	
	/**
	 * Subtracting half the frame size centres the 16x16 sprite on (i,j).
	 */
	public Shot(int i, int j,int damage,
			Soldier target,int type,CityDefense b){
	
		bossRef=b;
		currentMilis=0;
		coord_x=i-FRAME_WIDTH/2;
		coord_y=j-FRAME_HEIGHT/2;
		this.target=target;
		this.damage=damage;
		
		config(type);
		
		HIT=false;
		shotTask=new ShotTask(this);
		this.target_x=target.getIposition()+13;
		this.target_y=target.getJposition()-26;
		calculateRatio();
	}

	/**
	 * This constructor takes no target and does not centre the sprite, so target_x and target_y
	 * stay 0; it is used for pool placeholders and for rendering sprite cells.
	 */
	public Shot(int i, int j,int damage,
			int type,CityDefense b){
	
		bossRef=b;
		currentMilis=0;
		coord_x=i;
		coord_y=j;
		this.damage=damage;
		
		config(type);
		calculateRatio();
		
		HIT=false;
		
	}
	
	/**
	 * Reinitialises a pooled shot exactly as the targeted constructor does, including a fresh
	 * ShotTask.
	 */
	public void recycle (int i, int j,int damage,
			Soldier target,int type){
		
		currentMilis=0;
		coord_x=i-FRAME_WIDTH/2;
		coord_y=j-FRAME_HEIGHT/2;
		this.target=target;
		this.damage=damage;
		
		config(type);
		
		HIT=false;
		shotTask=new ShotTask(this);
		this.target_x=target.getIposition()+13;
		this.target_y=target.getJposition()-26;
		calculateRatio();
	}
	
	/**
	 * An unknown type, such as the placeholders' 0, leaves frame and period as they were.
	 */
	private void config(int type){
		this.type=type;
		switch(type){
		case SHOT_CANNON:
			SHOT_WIDTH=16;
			SHOT_HEIGHT=16;
			frame=0;
			period=30;
			break;
		case SHOT_ARROW:
			SHOT_WIDTH=16;
			SHOT_HEIGHT=16;
			frame=1;
			period=30;
			break;
		case SHOT_WATER:
			SHOT_WIDTH=16;
			SHOT_HEIGHT=16;
			frame=2;
			period=30;
			break;
		case SHOT_FIRE:
			SHOT_WIDTH=16;
			SHOT_HEIGHT=16;
			frame=3;
			period=30;
			break;
		case SHOT_MAGIC:
			SHOT_WIDTH=16;
			SHOT_HEIGHT=16;
			frame=4;
			period=30;
			break;
		}
	}
	
	public TimerTask getTask(){
		return shotTask;
	}
	
	/**
	 * Example: frame 3 gives a cell at x=(3%8)*16=48, y=(3/8)*16=0.
	 */
	private void cropTexture(){
		cropCoord[0]=(frame%FRAME_HORIZONTAL_COUNT)*FRAME_WIDTH;
		cropCoord[1]=(frame/FRAME_HORIZONTAL_COUNT)*FRAME_HEIGHT;
		cropCoord[2]=SHOT_WIDTH;
		cropCoord[3]=SHOT_HEIGHT;
	}
	
	public void drawFramed(Canvas canvas,Bitmap bmpShot){		
		cropTexture();
		
		canvas.save();
		// For frame 3 drawn at coordinate 0, the canvas is translated by -48 and clipped to
		// 48..64, so drawing the whole sheet at 0 leaves only that cell visible, at 0..16.
		canvas.translate(coord_x-cropCoord[0], coord_y+cropCoord[1]);
		canvas.clipRect(cropCoord[0], cropCoord[1], 
				cropCoord[0]+cropCoord[2], 
				cropCoord[1]+cropCoord[3]);
		canvas.drawBitmap(bmpShot,0,0,null);
		canvas.restore();
	}
	
	public void drawSimple(Canvas canvas,Bitmap bmpShot){
		 canvas.drawBitmap(bmpShot,coord_x,coord_y,null);
	}
	
	public int getType(){
		return type;
	}
	
	private void calculateRatio(){
		
		// Example: dx=60, dy=20 gives 60/20=3, so steps of 18 on x and 6 on y. The division is
		// integer, so dx=50 gives 2, not 2.5, and steps of 12.
		ratioX=Math.abs(coord_x-target_x);
		ratioY=Math.abs(coord_y-target_y);
		
		if(ratioX<6)
			ratioX=6;
		if(ratioY<6)
			ratioY=6;
		if (ratioX>ratioY) {
			ratioX=Math.round((ratioX/ratioY))*6;
			ratioY=6;
			
		} else {
			ratioY=Math.round((ratioY/ratioX))*6;
			ratioX=6;
		}
	}
	
	public void updateCoordinate(){
		if(target==null)
			HIT=true;
		if(ANIMATE && !HIT){
			int incX=coord_x<target_x? 
						ratioX:-ratioX;
			int incY=coord_y<target_y? 
						ratioY:-ratioY;
			coord_x=coord_x+incX;
			coord_y=coord_y+incY;
			
			// Overshoot sets the coordinate to target-8, which puts the sprite centre (coord+8)
			// exactly on the aim point, so hit() then succeeds.
			if(incX<0 && coord_x<target_x)
				coord_x=target_x-8;
			else if(incX>0 && coord_x>target_x)
				coord_x=target_x-8;
			if(incY<0 && coord_y<target_y)
				coord_y=target_y-8;
			else if(incY>0 && coord_y>target_y)
				coord_y=target_y-8;
			
			if(hit()){
				if(target!=null){
					target.damage(damage);
					
					if(type==Shot.SHOT_CANNON || type==Shot.SHOT_WATER){
						int range=128;
						int splashFactor=6;
						// Example: damage 60 adds 10 splash damage around the impact point, within
						// a range of 128.
						bossRef.giveSplashDamageToSoldiers(coord_x, coord_y, range, this.damage/splashFactor);
					}
				}
				HIT=true;
			}
			
		}
	}
	
	public void updateTargetLocation(){
		if(target!=null){
		this.target_x=target.getIposition()+13;
		this.target_y=target.getJposition()-26;
		}
		// With a null target, the step is recomputed toward the last aim point.
		calculateRatio();
	}

	public int getDamage() {
		return damage;
	}

	public Soldier getTarget(){
		return target;
	}
	
	public void setHit(boolean v){
		this.HIT=v;
	}
	
	public void setPeriod(int period){
		this.period=period;
	}
	
	public int getPeriod(){
		return this.period;
	}
	
	public boolean getHit(){
		return HIT;
	}
	
	public boolean checkTarget(){
		if(target!=null)
			return target.getIsDead();
		else
			return true;
	}
	
	/**
	 * True when the sprite centre lies within ±6 horizontally and ±13 vertically of the aim point.
	 */
	private boolean hit(){
		if(coord_x+8>=target_x-6 && coord_x+8<=target_x+6)
			if(coord_y+8<=target_y+13 && coord_y+8>=target_y-13)
				return true;
		return false;
	}
}
