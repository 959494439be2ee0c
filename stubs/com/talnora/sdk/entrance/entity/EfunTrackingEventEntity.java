package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunTrackingEventEntity extends EfunEntity<Void> {
	private String event;

	public void setEvent(String event) {
		this.event = event;
	}
}
