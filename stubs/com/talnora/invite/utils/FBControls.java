package com.talnora.invite.utils;

import com.talnora.sdk.entrance.EfunSDK;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. getLanguageBean is the language last given to EfunSDK.efunSetLanguage. */
public class FBControls {
	private static final FBControls controls = new FBControls();

	public static FBControls instance() {
		return controls;
	}

	public String getLanguageBean() {
		return EfunSDK.getInstance().getLanguage();
	}
}
