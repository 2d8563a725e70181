/*
 * Play menu that leads to a campaign, a quick game or a saved game. onStart checks for a saved
 * game each time the screen becomes visible and enables the Load button only when one exists. Load
 * asks for confirmation in DIALOG_LOAD before starting mainApplication with the load flag. Both
 * dialogs are built on first use in onCreateDialog from the same shared dialog layout.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Play  extends Activity{
	
	/**
	 * Dialog ids for showDialog; they only need to differ from each other.
	 */
	private static final int DIALOG_DEMO = 123;
	private static final int DIALOG_LOAD =124;
	
	/**
	 * Kept as a field so that onStart can enable or disable it after onCreate.
	 */
	private Button bt_load;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.playmenu);
		super.onCreate(savedInstanceState);
		
		findViewById(R.id.BT_Campaign).setOnClickListener(new IntentStarter(this, CampaignGame.class,null, false));
		findViewById(R.id.BT_Fast).setOnClickListener(new IntentStarter(this, FastGame.class,null, false));
		bt_load = (Button) findViewById(R.id.BT_Load);
		bt_load.setOnClickListener(new View.OnClickListener() {
      
			public void onClick(View v) {
				Play.this.showDialog(DIALOG_LOAD);
			}
      
  });
		
		findViewById(R.id.BT_Back).setOnClickListener(new IntentStarter(this, null,null, true));
	

	}
	
	@Override
	protected void onStart() {
		// The database is opened only for this check and closed again before super.onStart.
		DataBase database = DataBase.getDataBase();
		database.open(this);
		
		database.loadSavedGame(null);
		// A save_life of 0 counts as no saved game, and any other value enables Load. Because this
		// runs in onStart rather than onCreate, it is checked again when the player comes back
		// from a game.
		if(database.save_life == 0)
			bt_load.setEnabled(false);
		else
			bt_load.setEnabled(true);
		
		database.close();
		super.onStart();
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog demo_dialog;
		Dialog load_dialog;
		switch (id) {
		case DIALOG_DEMO:
			demo_dialog = new Dialog(this,R.style.Theme_CustomDialog);
			demo_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			demo_dialog.setContentView(R.layout.simple_dialog_1);
			// Not cancelable, so only the OK button closes it.
			demo_dialog.setCancelable(false);
			TextView demo_dialog_title = (TextView) demo_dialog.findViewById(R.id.DialogTitle);
			demo_dialog_title.setText(R.string.demo_dialog_title);
			demo_dialog_title.setVisibility(View.VISIBLE);
			
			TextView demo_dialog_message = (TextView) demo_dialog.findViewById(R.id.DialogMessage);
			demo_dialog_message.setText(R.string.demo_dialog_message);
			demo_dialog_message.setVisibility(View.VISIBLE);
			
			Button demo_dialog_ok = (Button) demo_dialog.findViewById(R.id.DialogButtonCenter);
			demo_dialog_ok.setText(R.string.ok);
			demo_dialog_ok.setVisibility(View.VISIBLE);
			demo_dialog_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Play.this.dismissDialog(DIALOG_DEMO);
				}
			});
			break;
		case DIALOG_LOAD:
			load_dialog = new Dialog(this,R.style.Theme_CustomDialog);
			load_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			load_dialog.setContentView(R.layout.simple_dialog_1);
			load_dialog.setCancelable(false);
			TextView load_dialog_title = (TextView) load_dialog.findViewById(R.id.DialogTitle);
			load_dialog_title.setText(R.string.load_dialog_title);
			load_dialog_title.setVisibility(View.VISIBLE);
			
			TextView load_dialog_message = (TextView) load_dialog.findViewById(R.id.DialogMessage);
			load_dialog_message.setText(R.string.load_dialog_message);
			load_dialog_message.setVisibility(View.VISIBLE);
			
			// Yes and No use the left and right buttons of the shared layout, where the demo
			// dialog uses the center one.
			Button load_dialog_yes = (Button) load_dialog.findViewById(R.id.DialogButtonLeft);
			load_dialog_yes.setText(R.string.yes);
			load_dialog_yes.setVisibility(View.VISIBLE);
			
			load_dialog_yes.setOnClickListener(
					new View.OnClickListener(){
						public void onClick(View v) {
				        	 // Play is not finished here, so leaving the loaded game returns to
				        	 // this menu.
				        	 Intent intent = new Intent(Play.this,mainApplication.class);
				        	 intent.putExtra("load", true);
				        	 startActivity(intent);
				        	 dismissDialog(DIALOG_LOAD);
				        }
					}	
	        );
			
			Button load_dialog_no = (Button) load_dialog.findViewById(R.id.DialogButtonRight);
			load_dialog_no.setText(R.string.no);
			load_dialog_no.setVisibility(View.VISIBLE);
			load_dialog_no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Play.this.dismissDialog(DIALOG_LOAD);
				}
			});
			// Both cases return through demo_dialog, so the load dialog is assigned to it.
			demo_dialog = load_dialog;
			break;
		default:
			// Any other id falls back to the framework default.
			demo_dialog = super.onCreateDialog(id);
		}
		return demo_dialog;
	}
}
