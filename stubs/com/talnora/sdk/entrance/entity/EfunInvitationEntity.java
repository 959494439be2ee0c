package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunInviteCallBack;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunInvitationEntity extends EfunRoleEntity<EfunInviteCallBack> {
	private String invitationType;

	public void setInvitationType(String invitationType) {
		this.invitationType = invitationType;
	}
}
