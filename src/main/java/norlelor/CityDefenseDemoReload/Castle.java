package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One sprite cut from a sheet of 58x82 frames laid out perRow per row. X is its left edge and Y
 * its bottom edge.
 */
public class Castle {

		static int CASTLE_FRAMES = 8; // Number of frames in animation
		private final int SPRITE_WIDTH = 58;
		private final int SPRITE_HEIGHT = 82;
				
		private boolean FLIP_HORIZONTAL = false;
		
		private boolean ANIMATION = false; //enables the animation
		
		private boolean isGate = false;
		private int HP = 10;
		
		Matrix mReflec; // Handle flipping horizontally.
	
		private int[] cropCoord = new int[4]; // Used for cropping the bitmap. Holds animation frame in this order; X, Y, width, height.
		private int frame = 0;
		private int perRow; //number of frames per row
		
		private int X;
		private int Y;
		
		// Some values for frame selection
		private int loopStart;
		private int loopEnd;
	
		public Castle(Resources rsc, int frames, int x, int y) {
			perRow = frames;
			X = x;
			Y = y;
			loopStart = 0;
			loopEnd = 0;
			mReflec = new Matrix();
			mReflec.setScale(-1, 1); // Will get the mirrored version of the bitmap
			
		}
		public void setIsGate(boolean value){
			
			isGate =  value;
			updateFrame();
		}
		
		// Update the coordinates of the animation frame to be used
		private void crop() {
			// For example, with perRow 4 and frame 6, the offset is x = 2*58 = 116 and y = 1*82 =
			// 82.
			cropCoord[0] = (this.frame % this.perRow) * SPRITE_WIDTH; // Horizontal offset
			cropCoord[1] = (this.frame / this.perRow) * SPRITE_HEIGHT; // Vertical offset
			cropCoord[2] = SPRITE_WIDTH;
			cropCoord[3] = SPRITE_HEIGHT;
		}
	
		public void draw(Canvas canvas, Bitmap bmpCastle) {
			crop();
			if(!FLIP_HORIZONTAL)
			{
				canvas.save();
				// This shifts the sheet so the chosen frame's top-left lands at (X, Y-82). The
				// clip then hides every other frame on the sheet.
				canvas.translate(X-cropCoord[0], Y-cropCoord[1]-SPRITE_HEIGHT);
				canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]+cropCoord[2], cropCoord[1]+cropCoord[3]);
				canvas.drawBitmap(bmpCastle, 0, 0,null);
				canvas.restore();
			}
			else
			{
				canvas.save();
				// After the -1 scale, a sheet x maps to X+cropX+58-x. The mirrored frame therefore
				// still spans X to X+58.
				canvas.translate(X +cropCoord[0]+cropCoord[2], Y-cropCoord[1]-SPRITE_HEIGHT);
				canvas.concat(mReflec);	
				canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]+cropCoord[2], cropCoord[1]+cropCoord[3]);
				canvas.drawBitmap(bmpCastle, 0, 0,null);
				canvas.restore();
			}
		}
	
		public void animate(){
			if(this.ANIMATION)
			{			
				
				this.frame++;
            
	            // This wraps the frame into [loopStart, loopEnd]. Both are 0, so an enabled
	            // animation holds frame 0. Nothing advances unless ANIMATION is true.
	            if (this.frame > this.loopEnd) {
	            		this.frame = this.loopStart;
	            	} else if ( this.frame < this.loopStart) {
	            		this.frame = this.loopEnd;
	            	}
			}
		}
		
		public void damage(){
			
			damage(1);
			
			
		}
		
		public void damage(int value){
			
			// HP has no floor and can go negative, which still selects the trashed frame.
			HP-=value;			
			updateFrame();
			
		}
		public void setFlipHorizontal(boolean value){
			this.FLIP_HORIZONTAL = value;
		}
		
		public void setFrame(int frame)
		{
			this.frame=frame;
		}
		
		/**
		 * Only gates change frame here. HP of 7 or more gives frame 5, 4–6 gives frame 6, and 3 or
		 * less gives frame 7.
		 */
		public void updateFrame(){
			
			if(isGate)
	    	{	    		
	    		if(HP>6){
	    		//full life
	    		frame =5;
	    			
	    		}
	    		else if(HP>3){
	    		//half life
	    		
	    		frame = 6;	
	    		}
	    		else{
	    		//trashed
	    		frame=7;	    		
	    		
	    		}
	    	}
		}
    }
