package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunPlatformEntity extends EfunRoleEntity<Void> {
	private int platformStatu;

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}
}
