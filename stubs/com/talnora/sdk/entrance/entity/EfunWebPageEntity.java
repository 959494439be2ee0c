package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunWebPageEntity extends EfunEntity<Void> {
	private String webUrl;

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
