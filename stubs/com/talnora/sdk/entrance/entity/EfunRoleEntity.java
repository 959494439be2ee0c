package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. The player's role, which platform, pay and invitation entities carry. */
public class EfunRoleEntity<C> extends EfunEntity<C> {
	private String userId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverCode;
	private String creditId;
	private String remark;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
