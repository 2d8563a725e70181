/*
 * Runs the game set-up for a mainApplication by filling that object's fields. It passes the screen
 * size to the renderer, reads the intent extras start, fastGame and load, and builds the
 * DrawerCityDefense in one of three modes before handing it to the renderer. It then prepares
 * vibration and sound, posts REFRESH_HUD and TURNON_MENU to the handler, and only after that sets
 * loadDone.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Service;
import android.os.Vibrator;

public class ThreadWorker implements Runnable{
	
	mainApplication boss;
	
	public ThreadWorker(mainApplication boss){
		
		this.boss=boss;

	}
	
	
	 public void run() {
		 	  		
	     boss.drawThreadRender.setScreenResolution(boss.windowWidth, boss.windowHeight);    

	     boss.aux_start=boss.getIntent().getIntExtra("start", 0);


	     
	     boolean fastGame = boss.getIntent().getBooleanExtra("fastGame", false);
	     boss.modeFast = fastGame;

	     boolean isload = boss.getIntent().getBooleanExtra("load", false);
	     boss.modeLoad = isload;	
	     
	    

	    		 // load is checked first, so when load and fastGame are both true the saved game
	    		 // is loaded and the fast-game extras are never read. The load branch restores
	    		 // data with loadContextData before it builds the drawer.
	    		 if(isload){
			    	 
			    	 boss.loadContextData();
			    	 boss.drawThread = new DrawerCityDefense(boss,0,0,0,isload);

			     }
			     else  if(fastGame){
			    	 
			    	 boss.fastMap=boss.getIntent().getIntExtra("currentMap", 0);
			    	 boss.fastType=boss.getIntent().getIntExtra("fastGameType", 0);
			    	 
			    	 boss.drawThread = new DrawerCityDefense(boss,1,boss.fastMap,boss.fastType,false);

			     }
			     else{
			    	 boss.drawThread = new DrawerCityDefense(boss,0,0,0,false);
			     }
	     
		     boss.drawThreadRender.setGame(boss.drawThread);
		         
		     
		     //Preparar efeito de vibracao	        
		     boss.vibratorService = (Vibrator)boss.getSystemService(Service.VIBRATOR_SERVICE);

		     boss.sm = new SoundManager(boss);
		        
		     boss.sm.setFXVolume(boss.single.getSoundVolume());
		     boss.sm.setSoundState(boss.single.isSoundOn());
			    
		     boss.loadAudioFiles();
		        
		    
		     boss.handler.sendEmptyMessage(CustomHandler.REFRESH_HUD);
		     boss.handler.sendEmptyMessage(CustomHandler.TURNON_MENU);

	   	     
	   	     boss.loadDone=true;
	          		 

	 
	}




}
