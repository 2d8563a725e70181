/*
 * Shows the help layout, with a Back button that only finishes the activity.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help);
		super.onCreate(savedInstanceState);
		findViewById(R.id.BT_Back).setOnClickListener(new IntentStarter(this, null,null, true));
	}
}
