package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public interface EfunInviteCallBack {
	void onCloseInvite(Bundle bundle);
}
