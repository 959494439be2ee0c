package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunPayType {
	public static final String PAY_GOOGLE = "google";
	public static final String PAY_THIRD_PLATFORM = "third_platform";
}
