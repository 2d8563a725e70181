/*
 * Pool of 30 reusable shots driven by the game loop. update advances any valid shot whose period
 * has elapsed, and draw renders valid shots from bitmaps pre-cut per type, freeing the ones that
 * have hit. addShot reuses the first free slot.
 */
package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Timer;

public class ShotManager {
	private long tempLong=0;
	/**
	 * When every slot is valid, addShot drops the new shot without any signal.
	 */
	private final int MAX_SHOTS=30;
	public int numKindsShots=5;
	Bitmap bmpShot;
	Bitmap[] bmpShotFrames=new Bitmap[numKindsShots];	
	
	public Timer timer;
	public CityDefense bossRef;
	
	private Shot[] shotList;
	
	public ShotManager(Resources rsc,CityDefense b){
		bossRef=b;
		bmpShot=BitmapFactory.decodeResource(rsc, R.drawable.shot);
		shotList=new Shot[MAX_SHOTS];
		for(int i=0;i<shotList.length;i++)
				shotList[i]=new Shot(0,0,0,0,bossRef);
		
		timer=new Timer();
		createShotFramesBitmaps();
		
	}
	
	public void createShotFramesBitmaps(){
		for(int i=0;i<numKindsShots;i++){
			bmpShotFrames[i]=Bitmap.createBitmap(
					Shot.FRAME_WIDTH,
					Shot.FRAME_HEIGHT,
					Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(bmpShotFrames[i]);
			// Type i+1 selects frame i, so bmpShotFrames can be indexed directly by a shot's
			// frame.
			Shot auxShot=new Shot(0,0,0,i+1,bossRef);
			auxShot.drawFramed(canvas,bmpShot);	
		}
	}
	
	public void addShot(int i,int j,int damage,
			Soldier soldierTarget,int type){
		boolean done=false;
		for(int k=0;k<shotList.length && !done;k++){
			if(!shotList[k].valid){
				shotList[k].valid=true;
				shotList[k].recycle(i, j, damage, soldierTarget, type);
				done=true; 
			}
		}
	}
	
	public void pause(boolean value){
		if(shotList!=null){
			for(int i=0,length=shotList.length;i<length;i++)
				if(shotList[i]!=null)
					shotList[i].ANIMATE=!value;
		}
	}
	
	public void draw(Canvas canvas){
		
		for(int i=shotList.length-1;i>-1;i--){
				
			if(shotList[i].valid){
				
			if(shotList[i].getHit()){
				// A shot that has hit is still drawn this frame, and then its slot is released for
				// addShot.
				shotList[i].drawSimple(canvas,bmpShotFrames[shotList[i].frame]);
				shotList[i].valid=false;
			}
			else
				shotList[i].drawSimple(canvas,bmpShotFrames[shotList[i].frame]);
			
			}
		}
	}
	
	public void clear(){
		if(shotList!=null){
			for(int i=shotList.length-1;i>-1;i--)
				if(shotList[i]!=null && shotList[i].getTask()!=null)
					shotList[i].getTask().cancel();
		}
	}
	
	public void update(){
		if(shotList!=null){
			
			tempLong=System.currentTimeMillis();
			for(int i=shotList.length-1;i>-1;i--)
				if(shotList[i].valid 
						&& (tempLong-shotList[i].currentMilis)>=shotList[i].period){
					
					// Dead or missing targets end the shot without moving it; the slot is freed on
					// the next draw.
					if(shotList[i].checkTarget())
						shotList[i].setHit(true);
					else{
						shotList[i].updateTargetLocation();
						shotList[i].updateCoordinate();
						shotList[i].currentMilis=tempLong;
					}
					
				}
		}
	}
	
		
}
