package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunShareType {
	public static final String EFUN_SHARE_FACEBOOK = "facebook";
}
