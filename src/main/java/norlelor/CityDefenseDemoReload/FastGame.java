/*
 * Lets the player pick a map and a game mode for a quick game, then launches mainApplication with
 * those choices. onCreate builds one clickable TextView per map name into map_linear and wires the
 * mode spinner to swap its tip text. Clicking a map name recolors the list and calls changeImage,
 * which swaps the preview and sets fullonly. The fields currentMap and fullonly carry that choice
 * to the Start button, which either shows the DIALOG_FULLONLY dialog or passes fastGame,
 * currentMap and fastGameType as extras and then finishes this activity.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class FastGame extends Activity {

	/**
	 * Holds one TextView per map_array entry, in array order, so a child's index equals its map
	 * index.
	 */
	private LinearLayout map_linear;
	private ImageSwitcher map_image;
	/**
	 * Index of the selected map in map_linear; it starts at 0, so the first map is selected and
	 * previewed on entry.
	 */
	private int currentMap;
	private Spinner mode_spin;
	private TextSwitcher mode_tip;

	/**
	 * Id passed to showDialog; onCreateDialog builds the matching dialog for it.
	 */
	public static final int DIALOG_FULLONLY = 10;

	/**
	 * Set by changeImage to true for map_array entries 6 to 10 and false for entries 0 to 5; read
	 * by the Start button.
	 */
	private boolean fullonly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fastgame);
		super.onCreate(savedInstanceState);
		map_linear = (LinearLayout) findViewById(R.id.FastMapLinear);
		map_image = (ImageSwitcher) findViewById(R.id.FastImage);
		mode_spin = (Spinner) findViewById(R.id.FastModeSpinner);
		mode_tip = (TextSwitcher) findViewById(R.id.FastModeTip);

		mode_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// select text
				String[] mode_tip_txt = getResources().getStringArray(
						R.array.mode_tip);

				// The old tip is kept so it can be removed after the switch. A ViewSwitcher
				// accepts at most two children, so skipping the removal would make the next
				// addView throw.
				View temp = mode_tip.getCurrentView();
				TextView text = new TextView(FastGame.this);
				text.setText(String.format(mode_tip_txt[position], null));

				text.setGravity(Gravity.CENTER_VERTICAL);

				ViewGroup.LayoutParams lparam = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				mode_tip.addView(text, lparam);
				mode_tip.showNext();
				mode_tip.removeView(temp);

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// A null target class means Back only finishes this activity, which returns to the screen
		// below it.
		findViewById(R.id.FastBack).setOnClickListener(
				new IntentStarter(this, null, null, true));
		findViewById(R.id.FastStart).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (fullonly) {
							// map is only available in the full version
							FastGame.this.showDialog(DIALOG_FULLONLY);
						} else {

							// Spinner positions are 0-based and the game type is 1-based, so the
							// first mode (position 0) is sent as 1.
							int fastGameType = mode_spin
									.getSelectedItemPosition() + 1;

							Bundle extras = new Bundle();

							extras.putBoolean("fastGame", true);
							extras.putInt("currentMap", currentMap);
							extras.putInt("fastGameType", fastGameType);
							Intent i = new Intent(FastGame.this,
									mainApplication.class);
							i.putExtras(extras);
							startActivity(i);
							// Finishing removes this screen from the back stack, so leaving the
							// game does not come back here.
							FastGame.this.finish();
						}
					}
				});
		// The initial preview is quickmap1, which matches currentMap 0 and the default fullonly of
		// false.
		ImageView img = new ImageView(this);
		img.setImageResource(R.drawable.quickmap1);
		map_image.addView(img);

		String[] mapsArray = getResources().getStringArray(R.array.map_array);
		for (int i = 0; i < mapsArray.length; i++) {

			TextView tv = new TextView(this);

			tv.setText(mapsArray[i]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			// Ids start at 1, so the third map gets id 3. The click handler finds the clicked
			// entry by this id, not by its text.
			tv.setId(i + 1);
			tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Scans every map entry: the clicked one turns red and becomes currentMap, and
					// all others turn white. Clicking the entry that is already selected changes
					// nothing.
					for (int i = 0; i < map_linear.getChildCount(); i++) {
						TextView tv = (TextView) map_linear.getChildAt(i);
						if (tv.getId() == v.getId()) {
							if (currentMap != i) {
								tv.setTextColor(Color.RED);
								currentMap = i;
								changeImage(currentMap);
							}
						} else
							tv.setTextColor(Color.WHITE);
					}

				}
			});

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			map_linear.addView(tv, param);
		}
		((TextView) map_linear.getChildAt(currentMap))
				.setTextColor(Color.RED);
	}

	/**
	 * Works out which map_array entry the TextView at position shows by comparing its text
	 * case-insensitively, then shows that map's preview and records whether it needs the full
	 * version. Entries 0 to 5 show quickmap1 to quickmap6 with fullonly false; entries 6 to 10
	 * show mappack1 to mappack5 with fullonly true. For example, position 7 matches map_names[7],
	 * shows mappack2 and sets fullonly. The first equal name wins, and text that matches no entry
	 * leaves both the image and fullonly unchanged.
	 */
	private void changeImage(int position) {
		ImageView img;
		String[] map_names = getResources()
				.getStringArray(R.array.map_array);
		String selected = ((TextView) map_linear.getChildAt(position))
				.getText().toString();
		if (selected.equalsIgnoreCase(map_names[0])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap1);
			// Same swap as for the mode tip: remember the current view, add and show the new one,
			// then remove the old one so the switcher never holds more than two children.
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[1])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap2);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[2])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap3);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[3])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap4);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[4])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap5);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[5])) {
			fullonly = false;
			img = new ImageView(this);
			img.setImageResource(R.drawable.quickmap6);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[6])) {
			fullonly = true;
			img = new ImageView(this);
			img.setImageResource(R.drawable.mappack1);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[7])) {
			fullonly = true;
			img = new ImageView(this);
			img.setImageResource(R.drawable.mappack2);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[8])) {
			fullonly = true;
			img = new ImageView(this);
			img.setImageResource(R.drawable.mappack3);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[9])) {
			fullonly = true;
			img = new ImageView(this);
			img.setImageResource(R.drawable.mappack4);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		} else if (selected.equalsIgnoreCase(map_names[10])) {
			fullonly = true;
			img = new ImageView(this);
			img.setImageResource(R.drawable.mappack5);
			View v = map_image.getCurrentView();
			map_image.addView(img);
			map_image.showNext();
			map_image.removeView(v);
		}

	}

	/**
	 * showDialog calls this only once per id; the dialog it builds is cached and reused on later
	 * calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog_fullonly;
		switch (id) {
		case DIALOG_FULLONLY:
			dialog_fullonly = new Dialog(this, R.style.Theme_CustomDialog);
			dialog_fullonly.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog_fullonly.setContentView(R.layout.simple_dialog_1);
			// Not cancelable, so Back cannot close it; only the OK button dismisses it.
			dialog_fullonly.setCancelable(false);
			TextView fullonly_title = (TextView) dialog_fullonly
					.findViewById(R.id.DialogTitle);
			fullonly_title.setText(R.string.demo_dialog_title);
			fullonly_title.setVisibility(View.VISIBLE);

			TextView fullonly_message = (TextView) dialog_fullonly
					.findViewById(R.id.DialogMessage);
			fullonly_message.setText(R.string.demo_dialog_message);
			fullonly_message.setVisibility(View.VISIBLE);

			Button fullonly_ok = (Button) dialog_fullonly
					.findViewById(R.id.DialogButtonCenter);
			fullonly_ok.setText(R.string.ok);
			fullonly_ok.setVisibility(View.VISIBLE);
			fullonly_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FastGame.this.dismissDialog(DIALOG_FULLONLY);
				}
			});
			break;
		default:
			// Any other id falls back to the framework default.
			dialog_fullonly = super.onCreateDialog(id);
		}
		return dialog_fullonly;
	}
}
