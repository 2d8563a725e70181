package norlelor.CityDefenseDemoReload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Tree {
	private int SPRITE_WIDTH, SPRITE_HEIGHT, loopStart, loopEnd;
	public int frame, perRow, totalFrames;
	private boolean FLIP_VERTICAL, FLIP_HORIZONTAL, ANIMATION, forward;
	// Matriz position
	private int MatI,MatJ;
	
	private boolean stateReady=false;
	
	private int[] cropCoord = new int[4];
	
	public Tree(Resources rsc, int textureHeight, int textureWidth, int width,
			int height, int frames, int matI, int matJ) {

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
	}
	
	public void setTotalFrames(int totalFrames) {
		// If it was set originaly to where endFrame was at the end of
		// spritesheet, then update endFrame
		if (loopEnd == this.totalFrames)
			loopEnd = totalFrames;
		this.totalFrames = totalFrames;
	}

	public void setLoopStartEnd(int loopStart, int loopEnd) {
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}

	public void setSpriteWidthHeight(int SPRITE_WIDTH,
			int SPRITE_HEIGHT) {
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

	private void cropTexture() {
		cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
		cropCoord[1] = (frame / perRow) * SPRITE_HEIGHT;	// expression calc. src top
		cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
		cropCoord[3] = SPRITE_HEIGHT;	// calculated height, in case you want to scale up
	}

	public void draw(Canvas canvas, Bitmap bmpTree) {
		cropTexture();
		canvas.save();
		canvas.translate(MatI - cropCoord[0], MatJ - cropCoord[1]);
		canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
				+ cropCoord[2], cropCoord[1] + cropCoord[3]);
		canvas.drawBitmap(bmpTree, 0, 0, null);
		canvas.restore();

	}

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
	
	public boolean getState() {
        return stateReady;
    }
	
    public void setReady() {
        stateReady = true;
    }
    
    public void drawTopHalf(Canvas canvas, Bitmap bmpTree) {
        cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
        cropCoord[1] = 0;	// src top
        cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
        cropCoord[3] = SPRITE_HEIGHT - 32;	// calculated height, in case you want to scale up
        canvas.save();
        canvas.translate(MatI - cropCoord[0], MatJ - SPRITE_HEIGHT);
        canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
                + cropCoord[2], cropCoord[1] + cropCoord[3]);
        canvas.drawBitmap(bmpTree, 0, 0, null);
        canvas.restore();
    }
	
    public void drawTopHalfSimple(Canvas canvas, Bitmap bmpTree) {
        canvas.drawBitmap(bmpTree,MatI,MatJ-SPRITE_HEIGHT,null);
    }
    
    
    public void drawBottomHalf(Canvas canvas, Bitmap bmpTree) {
        cropCoord[0] = (frame % perRow) * SPRITE_WIDTH;	// expression calc. src left
        cropCoord[1] = 32;	// src top
        cropCoord[2] = SPRITE_WIDTH;	// calculated width, in case you want to scale up
        cropCoord[3] = SPRITE_HEIGHT - 32;	// calculated height, in case you want to scale up
        canvas.save();
        canvas.translate(MatI - cropCoord[0], MatJ - SPRITE_HEIGHT);
        canvas.clipRect(cropCoord[0], cropCoord[1], cropCoord[0]
                + cropCoord[2], cropCoord[1] + cropCoord[3]);
        canvas.drawBitmap(bmpTree, 0, 0, null);
        canvas.restore();
    }
    
    public void drawBottomHalfSimple(Canvas canvas, Bitmap bmpTree) {
        canvas.drawBitmap(bmpTree,MatI,MatJ-SPRITE_HEIGHT,null);
    }
}
