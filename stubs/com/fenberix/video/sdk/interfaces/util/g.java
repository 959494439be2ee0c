package com.fenberix.video.sdk.interfaces.util;

import android.os.Environment;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. */
public class g {
	/** Whether external storage is mounted. */
	public static boolean a() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
