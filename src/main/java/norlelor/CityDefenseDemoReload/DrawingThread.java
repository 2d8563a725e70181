/*
 * Runs the render loop on its own thread: while mRun is set, it locks the surface canvas, draws
 * under the holder's lock and posts the canvas. doDraw shows a loading screen until setGame
 * attaches a game object, then draws game frames once the application reports loadDone and the
 * game is ready. setBoss must be called before a game is attached, because doDraw reads boss from
 * then on. After setRunning(false) ends the loop, the game's bitmaps are released if the game
 * asked to finish.
 */
package norlelor.CityDefenseDemoReload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

public class DrawingThread extends Thread {
	
	SurfaceHolder mSurfaceHolder;
	/**
	 * volatile so that setRunning called from another thread is seen by the loop.
	 */
	volatile boolean mRun = true;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
	
	//for the resources
	Resources res;
	Context mContext;
	
	//to stopgame
	DrawerCityDefense drawingObject;
	
	
	mainApplication boss; 
	
	Canvas globalCanvas;
	
	public boolean isDrawing;
	
	int windowWidth, windowHeight;
	
	String strDots = new String();
	int numLoadDots = 0;
	int maxLoadDots = 20;
	
	
    public DrawingThread(SurfaceHolder surfaceHolder, Context context) {

        mSurfaceHolder = surfaceHolder;
		mContext = context;
		res = context.getResources();
		
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(20);
        mPaint.setTextAlign(Paint.Align.CENTER);
        

    }

    @Override
    public void run() {
        while (mRun) {
        	
        	globalCanvas = null;
        	isDrawing = true;
        	
            try {
            	// lockCanvas can return null, so only a non-null canvas is drawn on. Unlocking it
            	// inside finally keeps the surface usable if drawing throws.
            	globalCanvas = mSurfaceHolder.lockCanvas(null);
            	if (globalCanvas != null) {
                    synchronized (mSurfaceHolder) {
                        doDraw(globalCanvas);
                    }
            	}
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (globalCanvas != null) {
                    mSurfaceHolder.unlockCanvasAndPost(globalCanvas);
                }
            }
            isDrawing = false;
        }
        
        // Cleanup runs on this thread after the last frame, so bitmaps are not recycled in the
        // middle of a draw.
        if(drawingObject !=null){
        	if(drawingObject.toFinishGame){
        		destroyResourcesFromGame();
        	}
        }
        
    }


    private void doDraw(Canvas canvas) {

    	if(drawingObject != null){
    		if(boss.loadDone){
    			if(drawingObject.game != null){
    				if(drawingObject.game.gameReady){
    					drawingObject.drawFrame(canvas,mPaint);
    				}
    			}
    		}
    	}else{
    		drawLoading(canvas, mPaint);
    	}
    	
    	

    }


	public void setBoss(mainApplication mainApplication) {
		this.boss = mainApplication;
	}


	public void setGame(DrawerCityDefense theGame) {
		this.drawingObject = theGame;
	}


	public void setRunning(boolean b) {
		mRun = b;
	}

	public void setScreenResolution(int w, int h) {
		windowHeight = h;
		windowWidth = w;
	}
	
	
	
/**
 * Frees the bitmaps and drops the game, so doDraw no longer draws it.
 */
public void destroyResourcesFromGame(){
	drawingObject.clearDataToExit();
	drawingObject.game = null;
}

	public void drawLoading(Canvas c, Paint p){
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);

		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(40);
		p.setStrokeWidth(6);
		
		c.drawText("Loading", windowWidth /2, windowHeight /2, p);
		
		strDots ="";
		
		for(int i=0;i<numLoadDots;i++){
			strDots = strDots.concat(".");
		}
		p.setTextAlign(Paint.Align.LEFT);
		c.drawText(strDots, (windowWidth /2)-120, (windowHeight /2) +40, p);
		
		
		if ((numLoadDots+1)<=maxLoadDots)
			numLoadDots++;
		else
			numLoadDots=0;
		
		c.drawLine(0, 100, windowWidth, 100, p);
		c.drawLine(0, windowHeight-100, windowWidth, windowHeight-100, p);

		
	}

}
