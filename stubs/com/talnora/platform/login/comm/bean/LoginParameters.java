package com.talnora.platform.login.comm.bean;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. The result of one login. */
public class LoginParameters {
	private final String code;
	private final Long userId;
	private final Long timestamp;
	private final String sign;

	public LoginParameters(String code, Long userId, Long timestamp, String sign) {
		this.code = code;
		this.userId = userId;
		this.timestamp = timestamp;
		this.sign = sign;
	}

	public String getCode() {
		return code;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
