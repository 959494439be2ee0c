package com.talnora.web.ads.inter;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunAdsWeb {
	public interface CloseCallBack {
		void webViewClosed();
	}
}
