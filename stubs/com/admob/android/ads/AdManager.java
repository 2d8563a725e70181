package com.admob.android.ads;

/**
 * Stand-in for the AdMob SDK's AdManager, which is not served here: it serves no ads and only
 * keeps the list of test devices that the app hands it.
 */
public class AdManager {
	private static String[] testDevices = new String[0];

	public static void setTestDevices(String[] devices) {
		testDevices = devices;
	}
}
