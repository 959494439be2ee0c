package com.talnora.os.uicallback;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunUICallBack {
	public interface EfunUiLogoutCallBack {
		void callback();
	}
}
