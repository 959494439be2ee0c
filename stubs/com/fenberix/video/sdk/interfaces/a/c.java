package com.fenberix.video.sdk.interfaces.a;

import android.os.Environment;

import com.fenberix.video.sdk.constant.VideoTroopsConstants;

import java.io.File;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. The SDK's settings. */
public class c {
	private static final c settings = new c();
	private boolean debug;

	public static c b() {
		return settings;
	}

	/** Keeps the debug mode. */
	public void a(boolean isDebug) {
		debug = isDebug;
	}

	/** Describes the debug mode. */
	public String d() {
		return debug ? " debug" : " release";
	}

	/** The folder on external storage where the SDK keeps its jar. */
	public String e() {
		return new File(Environment.getExternalStorageDirectory(), "fenberix/voicesdk").getPath();
	}

	/** The folder of the stored update info. */
	public String f() {
		return VideoTroopsConstants.context.getFilesDir().getPath();
	}

	/** The file name of the stored update info. */
	public String g() {
		return "voicesdk_update.properties";
	}
}
