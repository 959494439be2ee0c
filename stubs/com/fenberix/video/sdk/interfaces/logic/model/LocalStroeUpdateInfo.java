package com.fenberix.video.sdk.interfaces.logic.model;

/** Stand-in for a class of the voice SDK (not served by any registry); only what VideoSdkManager calls. A stored update of the SDK's jar. */
public class LocalStroeUpdateInfo {
	private final String verSionName;
	private final Integer verSionNumber;

	public LocalStroeUpdateInfo(String verSionName, Integer verSionNumber) {
		this.verSionName = verSionName;
		this.verSionNumber = verSionNumber;
	}

	public String getVerSionName() {
		return verSionName;
	}

	public Integer getVerSionNumber() {
		return verSionNumber;
	}
}
