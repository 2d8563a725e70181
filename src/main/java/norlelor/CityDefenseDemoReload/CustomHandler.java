/*
 * Forwards UI requests to mainApplication, but only after its drawThread exists and loadDone is
 * set. Until then each message is posted again after 500 ms, and this retry repeats with no limit.
 */
package norlelor.CityDefenseDemoReload;

import android.os.Handler;
import android.os.Message;

public class CustomHandler extends Handler {

	public static final int CLOSE_MESSAGE = 6; 
	public static final int REFRESH_HUD = 8;
	public static final int SHOW_MESSAGE = 7;
	public static final int TURNON_HUD = 9;
	public static final int TURNON_MENU = 10;
	private mainApplication myApp;
	
	public CustomHandler(mainApplication myApp) {
		this.myApp = myApp;
	}
	
	public void handleMessage(Message message) {
		switch (message.what) {
			case (CLOSE_MESSAGE) :
				if(myApp.drawThread!=null&&myApp.loadDone){
					myApp.closeMessage();
					break;
				}
				else
				{
					sendEmptyMessageDelayed(CustomHandler.CLOSE_MESSAGE, 500);
					break;
					
				}
			case (SHOW_MESSAGE) :
				if(myApp.drawThread!=null&&myApp.loadDone){
					// obj must be a mainApplication.message, or the cast fails.
					myApp.showMessage((mainApplication.message)message.obj,mainApplication.MESSAGE_DURATION);
					break;
				}else
				{
					// The retry builds a new message carrying the same obj, because the message
					// being handled belongs to the looper once this method returns.
					sendMessageDelayed(obtainMessage(CustomHandler.SHOW_MESSAGE, message.obj), 500);
					break;
					
				}
			
			case (REFRESH_HUD) :
				if(myApp.drawThread!=null&&myApp.loadDone){
					myApp.refreshHUD();
					break;
				}else
				{
					sendEmptyMessageDelayed(CustomHandler.REFRESH_HUD, 500);
					break;
					
				}
			case (TURNON_HUD) :
				if(myApp.drawThread!=null&&myApp.loadDone){
					myApp.turnOnHud();
					break;
				}else
				{
					sendEmptyMessageDelayed(CustomHandler.TURNON_HUD, 500);
					break;
					
				}
			case (TURNON_MENU) :
				if(myApp.drawThread!=null&&myApp.loadDone){
					myApp.turnOnMenu();
					break;
				}else
				{
					sendEmptyMessageDelayed(CustomHandler.TURNON_MENU, 500);
					break;
					
				}
		}
	}
}
