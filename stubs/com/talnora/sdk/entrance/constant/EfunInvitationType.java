package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunInvitationType {
	public static final String EFUN_INVITE_FACEBOOK = "facebook";
}
