package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public interface OnEfunLoginListener {
	void onFinishLoginProcess(LoginParameters lParams);
}
