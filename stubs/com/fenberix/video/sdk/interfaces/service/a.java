package com.fenberix.video.sdk.interfaces.service;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the voice SDK's service (the voice server is not here): it keeps whether it is
 * started and writes each command it takes to the log under the tag "VoiceService"; a command
 * that comes while it is stopped is logged as refused.
 */
public class a {
	private static final String TAG = "VoiceService";
	private static final a service = new a();
	private boolean started;

	public static a a() {
		return service;
	}

	/** Starts the service. */
	public void a(Context context) {
		started = true;
		Log.i(TAG, "started");
	}

	/** Takes one command. */
	public void a(Context context, String json) {
		Log.i(TAG, (started ? "command " : "refused, not started: ") + json);
	}

	/** Stops the service. */
	public void c() {
		started = false;
		Log.i(TAG, "stopped");
	}
}
