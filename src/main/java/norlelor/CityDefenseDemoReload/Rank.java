/*
 * Shows the stored rank scores beside a list of rank labels. onCreate builds a zero-filled score
 * array, then loadRankData replaces it with the array the shared DataBase holds after loading.
 * populateRank then binds the scores to one ListView and the labels from the ranknumber resource
 * array to another.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Rank extends Activity
{

	private int[] rankPoints;

	protected void onCreate(Bundle mSavedState)
	{

		setContentView(R.layout.rank);
		super.onCreate(mSavedState);

		findViewById(R.id.BT_Back//
		).setOnClickListener(//	
				new IntentStarter(this, null, null, true));

		// Starts with MAX_RANK zeros, but loadRankData swaps in the database's own array, so the
		// score list's length follows that array.
		rankPoints = new int[DataBase.MAX_RANK];
		for (int num = 0; num < rankPoints.length; num++)
		{
			rankPoints[num] = 0;
		}

		loadRankData();

		populateRank();
	}

	private void populateRank()
	{

		final ArrayList<String> mStrings = new ArrayList<String>();

		final ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(Rank.this, R.layout.simple_list, mStrings);

		for (int num = 0; num < rankPoints.length; num++)
		{

			mAdapter.add("" + rankPoints[num]);

		}

		((ListView) findViewById(R.id.RankResult)).setAdapter(mAdapter);

		// ranknumber

		final ArrayList<String> mStringsA = new ArrayList<String>();

		final ArrayAdapter<String> mAdapterA = new ArrayAdapter<String>(Rank.this, R.layout.simple_list, mStringsA);

		String[] rankNumbers = getResources().getStringArray(R.array.ranknumber);

		for (int num = 0; num < rankNumbers.length; num++)
		{

			mAdapterA.add(rankNumbers[num]);

		}

		((ListView) findViewById(R.id.RankNumber)).setAdapter(mAdapterA);

	}

	private void loadRankData()
	{
		DataBase dataBase = DataBase.getDataBase();

		// The database must be opened before loadRank fills its rank field, and it is closed only
		// after the field is read.
		dataBase.open(this);

		dataBase.loadRank(null);

		rankPoints = dataBase.rank;

		dataBase.close();

	}

}
