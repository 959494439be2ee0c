package com.fenberix.video.sdk.interfaces.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. */
public class i {
	/** The file's lines; null where it can't be read. */
	public static List<String> a(File file) {
		List<String> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
			return lines;
		} catch (IOException e) {
			return null;
		}
	}
}
