package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public interface EfunShareCallback {
	void onShareSuccess(Bundle bundle);

	void onShareFail(Bundle bundle);
}
