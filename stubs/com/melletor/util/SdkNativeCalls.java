package com.melletor.util;

import android.util.Log;

/**
 * Stand-in for the game engine's native calls (the engine's library is not part of this project).
 * getLanguage answers the language index the engine was given; each login status notice is
 * written to the log under the tag "SdkNativeCalls".
 */
public class SdkNativeCalls {
	private static int language = 0;

	/** The engine's language index: 0 simplified Chinese, 1 English, ... (see setSDKLanguage). */
	public static void setLanguage(int index) {
		language = index;
	}

	public static int getLanguage() {
		return language;
	}

	public static void onLoginStatusChanged(int status, String text) {
		Log.i("SdkNativeCalls", "onLoginStatusChanged " + status + " " + text);
	}
}
