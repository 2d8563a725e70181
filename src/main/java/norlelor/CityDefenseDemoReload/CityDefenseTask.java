/*
 * Runs a delayed CityDefense action when its timer fires. SPLASH prepares the wave, ends the
 * splash and shows the expand button; NO_MONEY hides the no-money notice.
 */
package norlelor.CityDefenseDemoReload;

import java.util.TimerTask;

public class CityDefenseTask extends TimerTask {
	
	static final int SPLASH = 0;
	static final int NO_MONEY = 2;
	
	private CityDefense city;
	private int action;
	
	public CityDefenseTask(CityDefense city, int action) {
		this.city = city;
		this.action = action;	
	}
	
	public void run() {
		switch(action) {
		case(SPLASH):
			city.wavePreparation();
			city.isOnSplash=false;
			city.DrawThread.showExpandButton=true;
			break;
		case(NO_MONEY):
			city.drawNoMoney=false;
			break;
		}
		cancel();
	}

}
