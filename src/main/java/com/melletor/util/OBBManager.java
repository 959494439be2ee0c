/*
 * Extracts the app's expansion zip into a resource directory on external storage. checkObbData
 * must run first: it sets the static context the path methods read, asks for storage permission
 * without waiting for the answer and then, if storage is mounted, finds
 * main.<versionCode>.<package>.obb under /Android/obb/<package> and unpacks it into
 * /Android/data/<package>/files/resource. An empty string from either path method means nothing is
 * done.
 */
package com.melletor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class OBBManager {
	private static OBBManager obbManager = new OBBManager();
	private final static String OBB_PATH = "/Android/obb/";
	private final static String RESOURCE_PATH = "/Android/data/";
	private final static String BASE_RESOURCE_NAME = "base_resource.vfs";
	/**
	 * Set only by checkObbData; getObbDataFile and getBaseResourcePath read it, so calling them
	 * before checkObbData throws a NullPointerException.
	 */
	private static Context activity;

	public static OBBManager getInstance() {
		return obbManager;
	}

	/**
	 * For package com.a.b at versionCode 7 this returns
	 * <root>/Android/obb/com.a.b/main.7.com.a.b.obb; it returns an empty string when storage is
	 * not mounted, the folder is missing, versionCode is 0 or less, or the path is not a regular
	 * file.
	 */
	public static String getObbDataFile() throws PackageManager.NameNotFoundException {
		String packageName = activity.getPackageName();
		String strMainPath = "";
		int mainVersion = activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0).versionCode;
		String ret = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File root = Environment.getExternalStorageDirectory();
			File obbPath = new File(root.toString() + OBB_PATH + packageName);
			// 判断obb是否存在
			if (obbPath.exists()) {
				if (mainVersion > 0) {
					strMainPath = obbPath + File.separator + "main."
							+ mainVersion + "." + packageName + ".obb";
					File main = new File(strMainPath);
					if (main.isFile()) {
						ret = strMainPath;
					}
				}
			}
		}
		return ret;
	}

	public static String getBaseResourcePath() {
		String ret = "";
		String packageName = activity.getPackageName();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File root = Environment.getExternalStorageDirectory();
			// The directory is only named here, not checked or created; upObbFile creates folders
			// as entries need them.
			ret = root.toString() + RESOURCE_PATH + packageName
					+ "/files/resource";
		}
		return ret;
	}

	// 解压缩功能
	public static void upObbFile(String obbDataPath, String resourcePath) {
		File obbFile = new File(obbDataPath);
		try (ZipFile zf = new ZipFile(obbFile)) {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				InputStream is = zf.getInputStream(entry);
				String desPath = resourcePath + File.separator
						+ entry.getName();
				// The separator appended to the canonical root stops a sibling such as resource2
				// from passing the prefix test below; an entry named ../x resolves outside and is
				// skipped.
				File desFile = new File(desPath);
				// skip entries whose path would leave the resource directory
				if (!desFile.getCanonicalPath().startsWith(
						new File(resourcePath).getCanonicalPath() + File.separator)) {
					is.close();
					continue;
				}
				if (entry.isDirectory()) {
					desFile.mkdirs();
					is.close();
					continue;
				}
				// A new file starts at length 0, so any non-empty entry is then written; an empty
				// entry leaves just the empty file.
				if (!desFile.exists()) {
					File fileParentDir = desFile.getParentFile();
					if (!fileParentDir.exists()) {
						fileParentDir.mkdirs();
					}
					desFile.createNewFile();
				}

				// only rewrite the file when its size differs from the entry
				long isLength = entry.getSize();
				// getSize returns -1 when the size is unknown, which never matches a file length,
				// so such entries are rewritten every time; a file with the same size but
				// different content is left alone.
				long osLength = desFile.length();
				if (isLength != osLength) {
					try (OutputStream os = new FileOutputStream(desFile)) {
						byte[] buffer = new byte[64 * 1024];
						int realLength;
						while ((realLength = is.read(buffer)) > 0) {
							os.write(buffer, 0, realLength);
							os.flush();
						}
					}
				}
				is.close();
			}
		} catch (IOException e) {
			// The error is only printed; callers get no sign that extraction stopped, and entries
			// after the failing one are not extracted.
			e.printStackTrace();
		}
	}

	public static void checkObbData(Context ctx) {
		activity = ctx;
		// ctx must be an Activity or the cast throws; the permission request is asynchronous and
		// extraction below goes ahead without its answer.
		PermissionHelper.checkPermission((Activity)activity, PermissionHelper.getPermission2Check());

		Log.v("checkObbData", "getBaseResourcePath");
		String resourcePath = getBaseResourcePath();
		if (!resourcePath.equals("")) {

			try {
				Log.v("checkObbData", "getObbDataFile");
				String obbDataPath = getObbDataFile();
				if (!obbDataPath.equals("")) {
					Log.v("checkObbData", "upObbFile");
					upObbFile(obbDataPath, resourcePath);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A failed package lookup is only printed, and extraction is skipped.
				e.printStackTrace();
			}
		}
	}
}
