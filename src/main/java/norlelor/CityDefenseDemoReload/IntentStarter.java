/*
 * Click listener that can start an activity, finish the current one, or both, so a menu button can
 * be wired in a single line.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class IntentStarter implements View.OnClickListener {
	private Class<?> intentClass;
	private Bundle extras;
	private Context context;
	private boolean finish;

	public IntentStarter(Context context, Class<?> intentClass, Bundle extras, boolean finish) {
		this.intentClass = intentClass;
		this.context = context;
		this.finish = finish;
		this.extras = extras;
	}
	/**
	 * With a null intentClass nothing is started, which gives a plain Back button. When both
	 * apply, the new activity is started before the current one finishes.
	 */
	public void onClick(View v) {
		if (intentClass != null) {
			Intent intent;
			intent = new Intent(context, intentClass);
			if(extras != null){
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		}
		// finish requires context to be an Activity; any other Context makes this cast throw.
		if (finish) {
			((Activity) context).finish();
		}
	}
}
