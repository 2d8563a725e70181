/*
 * Shows the credits layout and nothing else.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Bundle;

public class Credits extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.credits);
		super.onCreate(savedInstanceState);
	}

}
