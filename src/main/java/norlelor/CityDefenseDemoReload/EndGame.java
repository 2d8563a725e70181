/*
 * Shows the end-of-game screen: it reads the outcome code and the cleared map from the launching
 * intent, then sets the promo image and a click listener for each of the four outcomes. On a
 * campaign win it stores the cleared map as progress only when it is higher than the saved value.
 * Progress is read and written through the shared DataBase, which is opened and closed around each
 * access.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class EndGame extends Activity {

	private static final int MESSAGE_INTERVAL = 2000;

	public static final int CAMPAIGN_WIN = 1;
	
	public static final int CAMPAIGN_LOSE = 2;
	
	public static final int FAST_WIN = 3;
	
	public static final int FAST_LOSE = 4;
	
	
	/*The texts/images to display in the activity*/
	private TextView endgameTitle;
	private TextView endgameMessage;
	private ImageView endgameBackground;
	private ImageView endgameForeground;
	
	private int bgId;
	private int gameProgress;
	
	private int mapCleared;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame);
		endgameTitle = (TextView) findViewById(R.id.EndGameCongratulations);
		endgameMessage = (TextView) findViewById(R.id.EndGameMessage);
		endgameBackground = (ImageView) findViewById(R.id.EndGameBackground);
		endgameForeground = (ImageView) findViewById(R.id.EndGameForeground);
		
		// Missing extras give 0 for the outcome, which matches no case, so no image or listener is
		// set; a missing map gives -1.
		int imgToLoad = getIntent().getIntExtra("endMessage", 0);
		mapCleared = getIntent().getIntExtra("mapCleared", -1);
		
		
		switch(imgToLoad){
		case (CAMPAIGN_WIN):
			loadProgress();
			// Example: saved progress 2 and mapCleared 3 save 3, while mapCleared 2 leaves the
			// progress unchanged.
			if (mapCleared > gameProgress)
				updateProgress();
			endgameBackground.setImageResource(R.drawable.promo);
			endgameBackground.setOnClickListener(new IntentStarter(this,null,null,true));
		break;
		case (CAMPAIGN_LOSE):
			endgameBackground.setImageResource(R.drawable.promo);
			endgameBackground.setOnClickListener(new IntentStarter(this,null,null,true));
		break;
		case (FAST_WIN):
			endgameBackground.setImageResource(R.drawable.promo);
			endgameBackground.setOnClickListener(new IntentStarter(this,null,null,true));
		break;
		case (FAST_LOSE):
			endgameBackground.setImageResource(R.drawable.promo);
			endgameBackground.setOnClickListener(new IntentStarter(this,null,null,true));
			break;
		}
		
		
	}

	private void loadProgress(){
		DataBase db = DataBase.getDataBase();
		db.open(this);	
		db.loadProgress(null);
		gameProgress = db.game_progress;
		db.close();
	}
	
	private void updateProgress(){
		DataBase db = DataBase.getDataBase();
		db.open(this);
		db.game_progress = mapCleared;
		db.saveProgress();
		db.close();
	}
	
	
	
}
