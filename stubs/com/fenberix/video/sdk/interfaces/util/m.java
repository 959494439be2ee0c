package com.fenberix.video.sdk.interfaces.util;

import com.fenberix.video.sdk.interfaces.logic.model.LocalStroeUpdateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls.
 * Reads the stored update info, a properties file with the keys verSionName and verSionNumber.
 */
public class m {
	public static LocalStroeUpdateInfo a(String folder, String name) {
		File file = new File(folder, name);
		if (!file.isFile()) {
			return null;
		}
		Properties info = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			info.load(in);
			String number = info.getProperty("verSionNumber");
			return new LocalStroeUpdateInfo(info.getProperty("verSionName"),
					number == null ? null : Integer.valueOf(number.trim()));
		} catch (IOException | NumberFormatException e) {
			return null;
		}
	}
}
