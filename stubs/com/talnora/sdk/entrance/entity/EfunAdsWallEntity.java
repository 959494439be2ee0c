package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunAdsWallEntity extends EfunEntity<EfunAdsWeb.CloseCallBack> {
	private boolean callBeforeLogin;

	public void setCallBeforeLogin(boolean callBeforeLogin) {
		this.callBeforeLogin = callBeforeLogin;
	}
}
