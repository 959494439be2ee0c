package com.fenberix.video.sdk.constant;

import android.content.Context;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. The SDK's shared values. */
public class VideoTroopsConstants {
	public static Context context;
	/** The bundled dynamic jar, packed into the app's assets. */
	public static String jarFileName = "yaya_dynamic_realtime-voicesdk_2.0.8_201603281531.jar";
	/** The bundled version, until a newer stored update replaces it. */
	public static Integer FENBERIX_VOICE_SDK_VERSION = 208;
	public static String LOCAL_SIGNATRUE_VALUE;
}
