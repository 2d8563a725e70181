/*
 * Shows the splashcompany layout full screen with no title bar, then after DELAY (3000 ms) opens
 * Splash and finishes itself. The launch is a START_APP message that onCreate posts to the handler
 * h and that onDestroy removes.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public class SplashCompany extends Activity {

	private static final int DELAY = 3000;
	private static final int START_APP = 1;

	/**
	 * On START_APP it starts Splash and calls finish(), so Back from Splash does not return here.
	 */
	private Handler h = new Handler() {
		public void handleMessage(android.os.Message m) {
			switch (m.what) {
			case START_APP:
				Intent StartGameIntent = new Intent(SplashCompany.this,
						Splash.class);
				startActivity(StartGameIntent);
				finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splashcompany);
		super.onCreate(savedInstanceState);

		// Inicia App apos X segundos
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
