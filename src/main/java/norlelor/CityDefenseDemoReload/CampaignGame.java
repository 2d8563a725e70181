/*
 * Shows the campaign map picker. On creation and on every resume it reads saved progress from
 * DataBase and fills the spinner with the first game_progress+1 map names, so a progress of 2
 * lists three maps. Picking a map swaps the fog image and the description text, and moves the text
 * either above the button holder or below the spinner. Start launches mainApplication only for the
 * first position; any other position opens the non-cancelable demo dialog built in onCreateDialog.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class CampaignGame extends Activity{
	
	private Spinner map_spin;		
	private ImageView fog_image;
	private TextView textview;
	
	private static final int DIALOG_FULLONLY= 10;
	
	/**
	 * Count of maps unlocked after the first, read from DataBase in both onCreate and onResume; it
	 * sizes the spinner list.
	 */
	private int game_progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.campaign);
		super.onCreate(savedInstanceState);
		DataBase database=DataBase.getDataBase();
		// The progress is copied into the field before the database is closed, and the spinner
		// list built further down depends on it.
		database.open(this);
		database.loadProgress(null);
		game_progress=database.game_progress;
		database.close();
		map_spin=(Spinner)findViewById(R.id.CampaignMapSpinner);
		fog_image=(ImageView)findViewById(R.id.CampaignMapFog);
		textview=(TextView)findViewById(R.id.CampaignMapText);
		findViewById(R.id.CampaignBack).setOnClickListener(new IntentStarter(this,null,null,true));
		findViewById(R.id.CampaignStart).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first map is playable in the demo
				if(map_spin.getSelectedItemPosition()!=0)
				{
					showDialog(CampaignGame.DIALOG_FULLONLY);	

				}
				else
				{
				// The start wave is WAVES_PER_MAP times the position. This branch is reached only
				// for position 0, so 0 is always sent, together with a fastGameType of 0.
				int fastGameType = 0;
				Bundle extras = new Bundle();
				extras.putInt("start", CityDefense.WAVES_PER_MAP*map_spin.getSelectedItemPosition());
				extras.putInt("fastGameType", fastGameType);				
				Intent i = new Intent(CampaignGame.this, mainApplication.class);
				i.putExtras(extras);
				startActivity(i);
				}
				
			}
		});
		map_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Index i of campaign_array pairs with index i of campaing_text and with drawable
				// f(i+1), so the three lists must stay in the same order.
				String[] map_names=getResources().getStringArray(R.array.campaign_array);
				String[] map_texts=getResources().getStringArray(R.array.campaing_text);
				String selected=(String)map_spin.getItemAtPosition(position);
			
				// The choice is made by comparing the selected label against each name, ignoring
				// case, rather than by position.
				if(selected.equalsIgnoreCase(map_names[0])){
				fog_image.setImageResource(R.drawable.f1);
				textview.setText(map_texts[0]);
				RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
				l.addRule(RelativeLayout.ABOVE,R.id.CampaignButtonHolder);
				// The first three maps anchor the text above the button holder and reset the BELOW
				// rule to 0, so only one vertical anchor applies.
				l.addRule(RelativeLayout.BELOW,0);
					// Setting the params back re-applies the changed rules to the view.
					textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[1])){
					fog_image.setImageResource(R.drawable.f2);
					textview.setText(map_texts[1]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					l.addRule(RelativeLayout.ABOVE,R.id.CampaignButtonHolder);
					l.addRule(RelativeLayout.BELOW,0);
						textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[2])){
					fog_image.setImageResource(R.drawable.f3);
					textview.setText(map_texts[2]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					l.addRule(RelativeLayout.ABOVE,R.id.CampaignButtonHolder);
					l.addRule(RelativeLayout.BELOW,0);
						textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[3])){
					fog_image.setImageResource(R.drawable.f4);
					textview.setText(map_texts[3]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					// Maps at indices 3 to 6 move the text under the spinner instead and reset
					// ABOVE, the mirror of the first three branches.
					l.addRule(RelativeLayout.BELOW,R.id.CampaignMapSpinner);
					l.addRule(RelativeLayout.ABOVE,0);
						textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[4])){
					fog_image.setImageResource(R.drawable.f5);
					textview.setText(map_texts[4]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					l.addRule(RelativeLayout.BELOW,R.id.CampaignMapSpinner);
					l.addRule(RelativeLayout.ABOVE,0);
						textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[5])){
					fog_image.setImageResource(R.drawable.f6);
					textview.setText(map_texts[5]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					l.addRule(RelativeLayout.BELOW,R.id.CampaignMapSpinner);
					l.addRule(RelativeLayout.ABOVE,0);
						textview.setLayoutParams(l);}
				else if(selected.equalsIgnoreCase(map_names[6])){
					fog_image.setImageResource(R.drawable.f7);
					textview.setText(map_texts[6]);
					RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) textview.getLayoutParams();
					l.addRule(RelativeLayout.BELOW,R.id.CampaignMapSpinner);
					l.addRule(RelativeLayout.ABOVE,0);
						textview.setLayoutParams(l);}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
		String[] array=getResources().getStringArray(R.array.campaign_array);
		// Copying the first game_progress+1 names requires game_progress to be less than the
		// length of campaign_array; otherwise the loop reads past the end.
		String[] unlockedMaps=new String[game_progress+1];
		for(int i=0;i<unlockedMaps.length;i++)
		unlockedMaps[i]=array[i];
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinner,unlockedMaps);
		map_spin.setAdapter(adapter);
		
	}
	/**
	 * Runs the load again so maps unlocked while playing appear on return; a new adapter replaces
	 * the list built in onCreate.
	 */
	protected void onResume(){
		DataBase database=DataBase.getDataBase();
		database.open(this);
		database.loadProgress(null);
		game_progress=database.game_progress;
		database.close();
	String[] array=getResources().getStringArray(R.array.campaign_array);
	String[] unlockedMaps=new String[game_progress+1];
	for(int i=0;i<unlockedMaps.length;i++)
	unlockedMaps[i]=array[i];
	ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinner,unlockedMaps);
	map_spin.setAdapter(adapter);
	super.onResume();
	}
    /**
     * Builds the demo-only dialog for DIALOG_FULLONLY; the showDialog and dismissDialog calls in
     * this class go through the activity's managed dialog mechanism.
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog_fullonly;
    	switch(id) {
    	case(DIALOG_FULLONLY):
    		dialog_fullonly = new Dialog(this, R.style.Theme_CustomDialog);
    		dialog_fullonly.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    		dialog_fullonly.setContentView(R.layout.simple_dialog_1);
    		// Because it can't be cancelled, the OK button is the only way to close it.
    		dialog_fullonly.setCancelable(false);
    		TextView fullonly_title = (TextView) dialog_fullonly.findViewById(R.id.DialogTitle);
    		fullonly_title.setText(R.string.demo_dialog_title);
    		fullonly_title.setVisibility(View.VISIBLE);
    		TextView fullonly_message = (TextView) dialog_fullonly.findViewById(R.id.DialogMessage);
    		fullonly_message.setText(R.string.demo_dialog_message);
    		fullonly_message.setVisibility(View.VISIBLE);
    		Button fullonly_ok = (Button) dialog_fullonly.findViewById(R.id.DialogButtonCenter);
    		fullonly_ok.setText(R.string.ok);
    		fullonly_ok.setVisibility(View.VISIBLE);
    		fullonly_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dismissing keeps the managed dialog, so the next showDialog reuses it.
					dismissDialog(CampaignGame.DIALOG_FULLONLY);
				}
    		});
    		return dialog_fullonly;
    	default:
    		// Ids other than DIALOG_FULLONLY are left to the superclass.
    		return super.onCreateDialog(id);
    	}
    }
		
}
