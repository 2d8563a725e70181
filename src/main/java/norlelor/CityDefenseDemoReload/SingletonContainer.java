/*
 * Global audio settings, held in one lazily created instance that getInstance builds on its first
 * call.
 */
package norlelor.CityDefenseDemoReload;

public class SingletonContainer {
	private static SingletonContainer instance;
	
	private boolean musicOn=true,soundOn=true;
	private float musicVolume=1,soundVolume=1;
	
	public static SingletonContainer getInstance(){
		if(instance==null)
			instance=new SingletonContainer();
		return instance;
	}
	
	public void setMusicVolume(final float value){
		// Clamps the value to 0..1, so 1.5 becomes 1 and -0.2 becomes 0; setSoundVolume does the
		// same.
		float nValue=value > 1.0f? 1.0f : value;
		nValue=nValue < 0.0f? 0.0f : nValue;
		musicVolume=nValue;
	}
	
	public void setSoundVolume(final float value){
		float nValue=value > 1.0f? 1.0f : value;
		nValue=nValue < 0.0f? 0.0f : nValue;
		soundVolume=nValue;
	}
	
	public void setMusicOn(boolean value){
		musicOn=value;
	}

	public void setSoundOn(boolean value){
		soundOn=value;
	}
	
	public float getMusicVolume(){
		return musicVolume;
	}
	
	public float getSoundVolume(){
		return soundVolume;
	}
	
	public boolean isMusicOn(){
		return musicOn;
	}
	
	public boolean isSoundOn(){
		return soundOn;
	}

}
