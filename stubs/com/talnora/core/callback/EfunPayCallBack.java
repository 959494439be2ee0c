package com.talnora.core.callback;

import android.os.Bundle;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public interface EfunPayCallBack {
	void onPaySuccess(Bundle bundle);

	void onPayFailure(Bundle bundle);
}
