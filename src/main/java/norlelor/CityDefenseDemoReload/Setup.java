/*
 * Edits the shared sound settings. onCreate copies the on/off flag and the volume from
 * SingletonContainer into a toggle and a seek bar, and onPause writes both back, so changes are
 * stored whenever the screen is left.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.ToggleButton;

public class Setup extends Activity
{
	private SingletonContainer single;

	protected void onCreate(Bundle mSavedState)
	{

		setContentView(R.layout.setup);
		super.onCreate(mSavedState);

		single = SingletonContainer.getInstance();

		findViewById(//
				R.id.BT_Back).setOnClickListener(//
				new IntentStarter(this, null, null, true));

		((ToggleButton) findViewById(R.id.SetupSoundButton)).setChecked(single.isSoundOn());

		((SeekBar) findViewById(R.id.SetupSoundBar)).setProgress((int) (single.getSoundVolume() * 100));

	}

	protected void onPause()
	{
		boolean sound = ((ToggleButton) Setup.this.findViewById(//
				R.id.SetupSoundButton)).isChecked();

		// The float cast comes before the division to avoid integer division, so progress 75
		// becomes 0.75, the inverse of the times-100 scaling in onCreate.
		float volume = ((float) ((SeekBar) Setup.this.findViewById(//
				R.id.SetupSoundBar)).getProgress()) / 100;

		single.setSoundOn(sound);
		single.setSoundVolume(volume);

		super.onPause();
	}

}
