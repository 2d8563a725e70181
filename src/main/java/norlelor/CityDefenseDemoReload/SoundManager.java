/*
 * Manages up to three background MediaPlayers and up to fifteen SoundPool effects, each addressed
 * by its slot index, which follows creation order. Music loops once started and is stopped and
 * prepared again so the same player can restart; each effect keeps its last stream id so it can be
 * stopped. musicState and soundState gate only the play requests, and release frees every created
 * player and the pool.
 */
package norlelor.CityDefenseDemoReload;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager {
	// Background Musics
	int maxMusics = 3;
	int numMusics = 0;
	/**
	 * Parallel arrays indexed by music slot; stateMusicPlaying stops requestPlayMusic from
	 * restarting a track that is already playing.
	 */
	MediaPlayer[] listMusicPlayer = new MediaPlayer[maxMusics];
	boolean[] stateMusicCreated = new boolean[maxMusics];
	boolean[] stateMusicPlaying = new boolean[maxMusics];
	boolean[] stateMusicPrepared = new boolean[maxMusics];
	float[] volumeMusicPlayer = new float[maxMusics];
	
	// Sound Effects
	int maxFxStreams = 3; // Max number of simultaneous sound streams
	int soundQuality = 1; // Sound quality
	
	SoundPool soundPool;
	
	int maxFxs = 15; // Max number of sound effects
	int numFxs = 0;
	int[] listFxEffects = new int[maxFxs];
	int[] listFxStreams = new int[maxFxs]; // Stream id of each effect's last play, for stop
	float fxVolume = 1; // Volume for sound effects
	
	boolean soundState = true;
	boolean musicState = true;
	
	Activity myBoss;
	
	public SoundManager(Activity boss) {
		myBoss = boss;
		restartStates();
		soundPool = new SoundPool(maxFxStreams, AudioManager.STREAM_MUSIC, soundQuality);
	}
	
	public void restartStates() {
		for (int x = 0; x < maxMusics; x++) {
			stateMusicCreated[x] = false;
			stateMusicPlaying[x] = false;
			volumeMusicPlayer[x] = 1;
			stateMusicPrepared[x] = false;
		}
	}
	
	/**
	 * Fills the next free slot, so the first call's player is slot 0; calls past three are
	 * ignored.
	 */
	public void createMusic(int resources) {
		if(numMusics < maxMusics) {
			listMusicPlayer[numMusics] = MediaPlayer.create(myBoss, resources);
			stateMusicCreated[numMusics] = true;
			stateMusicPrepared[numMusics] = true;
			++numMusics;
		}
	}
	
	public void requestPlayMusic(int music) {
		if ((musicState) && (music >= 0) && (music < maxMusics)) {
			if (listMusicPlayer[music] != null) {
				if (stateMusicCreated[music] == false) {
					createMusic(music);
					listMusicPlayer[music].start();
					listMusicPlayer[music].setLooping(true);
					stateMusicPlaying[music] = true;
				}
				else {
					if (stateMusicPlaying[music] == false) {
						listMusicPlayer[music].start();
						listMusicPlayer[music].setLooping(true);
						stateMusicPlaying[music] = true;
					}
				}
			}
		}
	}
	
	public void requestStopMusic(int music) {
		if ((music >= 0) && (music < maxMusics)) {
			if ((listMusicPlayer[music] != null)&&(stateMusicCreated[music] == true)) {
				if (stateMusicPlaying[music] == true) {
					// A stopped MediaPlayer must be prepared again before start. If prepare
					// throws, the stack trace is printed and the slot is still marked as not
					// playing.
					listMusicPlayer[music].stop();
					try {
						listMusicPlayer[music].prepare();
					} catch (Exception e) {
						e.printStackTrace();
					}
					stateMusicPlaying[music] = false;
					stateMusicPrepared[music] = true;
				}
			}
		}
	}
	
	
	public void setSoundMusic(int music, float volume) {
		if ((music >= 0) && (music < maxMusics)) {
			if (listMusicPlayer[music] != null) {
				// Only values strictly between 0 and 1 are applied, so 0 and 1 themselves are
				// ignored here, unlike in setAllSoundsVolume.
				if ((volume > 0) && (volume < 1)) {
					volumeMusicPlayer[music] = volume;
					listMusicPlayer[music].setVolume(volume, volume);
				}	
			}
		}
	}
	
	
	public void stopAllMusics() {
		for(int x = 0; x < numMusics; x++)	{
			requestStopMusic(x);
		}
	}
	
	public void setAllSoundsVolume(float volume) {
		for(int x = 0; x < numMusics; x++) {
			listMusicPlayer[x].setVolume(volume, volume);
		}
		// Later effect plays use this volume; effects already playing keep theirs.
		fxVolume = volume;
	}
	
	
	public void setFXVolume(float volume) {
		fxVolume = volume;
	}
	
	
	/**
	 * Returns the slot index that requestPlayFX and requestStopFx take. When all fifteen slots are
	 * used, nothing is loaded and 0 is returned.
	 */
	public int createFx(int resources) {
		if (numFxs < maxFxs) {
			listFxEffects[numFxs] = soundPool.load(myBoss, resources, 1);
			++numFxs;
			return numFxs - 1;
		}
		return 0;
	}
	
	
	public void requestPlayFX(int fx) {
		if (soundState) {
			if ((fx >= 0) && (fx < maxFxs)) {
				if (listFxEffects[fx] != -1) {
					// Plays at fxVolume on both channels with priority 1, no loop and normal rate;
					// the stream id is kept so requestStopFx stops the most recent play of this
					// effect.
					listFxStreams[fx] = soundPool.play(listFxEffects[fx], fxVolume, fxVolume, 1, 0, 1f);
				}
			}
		}	
	}
	
	
	public void requestStopFx(int fx) {
		if ((fx >= 0) && (fx < maxFxs)) {
			if (listFxEffects[fx] != -1) {
				soundPool.stop(listFxStreams[fx]);
			}
		}
	}

	public void increaseSoundFx(float sound) {
		// Accepts only values strictly between 0 and 1.
		if ((sound > 0) && (sound < 1)) {
			fxVolume = sound;
		}
	}
	
	
	public void setMusicState(boolean state) {
		musicState = state;
	}
	
	
	public void turnOnMusic() {
		musicState = true;
	}
	
	
	public void turnOffMusic() {
		musicState = false;
	}
	
	public boolean getMusicState() {
		return musicState;
	}
	
	
	public void setSoundState(boolean state) {
		soundState = state;
	}
	
	
	public void turnOnSound() {
		soundState = true;
	}
	
	
	public void turnOffSound() {
		soundState = false;
	}
	
	public boolean getSoundState() {
		return soundState;
	}
	
	public void release() {
		for (int x = 0; x < numMusics; x++) {
			listMusicPlayer[x].release();
		}
		soundPool.release();
	}
}
