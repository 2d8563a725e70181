/*
 * Main menu. Each button opens its submenu activity through IntentStarter without finishing, so
 * Back from a submenu returns here. One further button opens a store search instead.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.admob.android.ads.AdManager;

public class Main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mainmenu);
		super.onCreate(savedInstanceState);
		
		// Registers devices that are served test ads instead of live ones; the emulator is one of
		// them.
		AdManager.setTestDevices(new String[] {
				"4289B84DD29635B6B8EA4CDBBA34CD0A",
				"emulator", // Android emulator
				});
		
		// finish is false for every entry, which keeps the main menu under each submenu on the
		// back stack.
		findViewById(R.id.BT_Play).setOnClickListener(new IntentStarter(this, Play.class,null, false));
		findViewById(R.id.BT_Rank).setOnClickListener(new IntentStarter(this, Rank.class,null, false));
		findViewById(R.id.BT_Help).setOnClickListener(new IntentStarter(this, Help.class,null, false));
		findViewById(R.id.BT_Setup).setOnClickListener(new IntentStarter(this, Setup.class,null, false));
		findViewById(R.id.BT_Credits).setOnClickListener(new IntentStarter(this, Credits.class,null, false));
		
		findViewById(R.id.BT_MoreGames).setOnClickListener(new View.OnClickListener() {
      
			public void onClick(View v) {
				// Opens a store search by publisher. If no app handles market: URIs, a message says
				// so instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("market://search?q=pub:\"Example Games\""));
		        try {
		        	startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	Toast.makeText(Main.this, "No store app found", Toast.LENGTH_SHORT).show();
		        }
			}
      
  });
	}

}
