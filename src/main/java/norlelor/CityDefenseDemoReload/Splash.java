/*
 * Shows a full-screen splash layout. After DELAY milliseconds, a delayed message to its handler
 * starts Main and finishes the splash, so Back from Main does not return to it.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {
	private static final int START_APP = 1;
	private static final int DELAY = 3000;
	/**
	 * The handler is created along with the activity on the main thread, so handleMessage runs
	 * there too.
	 */
	private Handler h = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case START_APP:
	                Intent StartGameIntent = new Intent(Splash.this, Main.class);
	                startActivity(StartGameIntent);
	                finish();
	                break;
	        }
	    }
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                           WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		super.onCreate(savedInstanceState);
		Message msg = new Message();
        msg.what = START_APP;
        h.sendMessageDelayed(msg, DELAY);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Back or a rotation ends this splash before DELAY, so its pending start goes with it.
		h.removeMessages(START_APP);
	}
}
