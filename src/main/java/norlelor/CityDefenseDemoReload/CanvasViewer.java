package norlelor.CityDefenseDemoReload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CanvasViewer extends SurfaceView implements SurfaceHolder.Callback {
	DrawingThread drawThread;	
	Context mCt = null;
	public CanvasViewer(Context ct, AttributeSet attrs)	{
		super (ct, attrs);		
	
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);		
		this.mCt = ct;
		drawThread = new DrawingThread(holder, ct);
		setFocusable(true); // for touch events
	}
	
	/**
	 * A Java Thread cannot be started twice, so a fresh DrawingThread is built here for the next
	 * surfaceCreated.
	 */
	public void reloadObjects(){
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);				
		drawThread = new DrawingThread(holder, mCt);
		
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {		
		// We don't care about this at the moment...
	}

	public void surfaceCreated(SurfaceHolder holder) {
		drawThread.setRunning(true);
		// Check if the thread is alive and start it
    	if(!drawThread.isAlive()) drawThread.start();    	
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
			
    	// Clears the running flag, then waits for the thread to finish so it no longer draws on
    	// the surface.
    	drawThread.setRunning(false);
    	boolean retry = true;
    	while (retry) {
    		try {
    			drawThread.join();
    			retry = false;
    		} catch (InterruptedException e) {
    		}
    	}
    }

	public DrawingThread getThread() {
		return drawThread;
	}	
}
