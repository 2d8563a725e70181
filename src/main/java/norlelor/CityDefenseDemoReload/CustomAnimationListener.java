/*
 * Runs one-shot follow-ups when an animation ends, chosen by which fields the constructors or
 * setOutMessage filled in. These are hiding the view for ANIMATION_OUT or else starting a chained
 * animation, showing an activity dialog by code, and sending a handler message. Each reference is
 * set to null once used, so a repeated end callback does nothing more.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

public class CustomAnimationListener implements Animation.AnimationListener {
	
	public static final int ANIMATION_IN = 0;
	public static final int ANIMATION_OUT = 1;
	private View v;
	private int type;
	private Activity activity;
	private int dialog_code;
	private Handler handler;
	private int messageCode;
	private Animation anim;
	
	public CustomAnimationListener(View v, int type) {
		this.v = v;
		this.type = type;		
	}
	
	public CustomAnimationListener(Activity activity, View v, int type, int dialogCode) {
		this.v = v;
		this.type = type;
		this.activity = activity;
		this.dialog_code = dialogCode;		
	}
	
	public CustomAnimationListener(Handler handler, View v, int type, int messageCode) {
		this.v = v;
		this.type = type;
		this.handler = handler;
		this.messageCode = messageCode;
	}
	
	public CustomAnimationListener(View v, int type, Animation anim) {
		this.v = v;
		this.type = type;
		this.anim = anim;		
	}
	
	/**
	 * This lets a handler message be added to a listener built with any of the constructors.
	 */
	public void setOutMessage(Handler handler, int messageCode) {
		this.handler = handler;
		this.messageCode = messageCode;
	}
	
	public void onAnimationEnd(Animation animation) {
		if(v != null) {
			if(this.type == ANIMATION_OUT) v.setVisibility(View.INVISIBLE);
			else if(anim != null) v.startAnimation(anim);
			v = null;
		}
		if(activity != null) {
			activity.showDialog(this.dialog_code);
			activity = null;
		}
		if(handler != null) {
			Message msg = new Message();
			msg.what = messageCode;
			handler.sendMessage(msg);
			handler = null;
		}
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}

}
