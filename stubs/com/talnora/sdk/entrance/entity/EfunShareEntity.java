package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunShareEntity extends EfunEntity<EfunShareCallback> {
	private String shareType;
	private boolean localPicture;
	private Bitmap[] localPictureBitmaps;

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setLocalPicture(boolean localPicture) {
		this.localPicture = localPicture;
	}

	public void setLocalPictureBitmaps(Bitmap[] localPictureBitmaps) {
		this.localPictureBitmaps = localPictureBitmaps;
	}

	public Bitmap[] getLocalPictureBitmaps() {
		return localPictureBitmaps;
	}
}
