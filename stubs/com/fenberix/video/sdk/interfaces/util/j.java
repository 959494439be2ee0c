package com.fenberix.video.sdk.interfaces.util;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. */
public class j {
	/** Whether the text is not empty. */
	public static boolean b(String text) {
		return text != null && text.length() > 0;
	}
}
