/*
 * Timer task that performs one step of a shot: it ends the shot if the target is gone, otherwise
 * it re-aims and moves it.
 */
package norlelor.CityDefenseDemoReload;

import java.util.TimerTask;

public class ShotTask extends TimerTask {

	private Shot shot;
	
	public ShotTask(Shot s){
		shot=s;
	}
		
	public void run() {
		if(shot.checkTarget())
			shot.setHit(true);
		else{
			shot.updateTargetLocation();
			shot.updateCoordinate();
		}
		
	}
}
