package com.fenberix.video.sdk.interfaces.b.a;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. Copies the app's assets out. */
public class a {
	/** Copies the asset into folder/asset, keeping a copy already there unless overwrite. */
	public static void a(Context context, String asset, String folder, boolean overwrite) {
		File dest = new File(folder, asset);
		if (overwrite || !dest.exists()) {
			copy(context, asset, dest);
		}
	}

	/** Copies the asset into the app's files folder, named after the bundled version, 208. */
	public static void a(Context context, String asset) {
		copy(context, asset, new File(context.getFilesDir(), "208"));
	}

	private static void copy(Context context, String asset, File dest) {
		dest.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(asset);
				OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			Log.w("VoiceSdkAssets", "can't copy " + asset + " to " + dest, e);
		}
	}
}
