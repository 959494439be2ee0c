package com.talnora.sdk.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the publisher SDK's entry (sign-in, billing, share, invitation, ads wall, event
 * tracking, web pages and the floating platform), which no registry serves and which is not
 * rebuilt here. Each call is written to the log under the tag "EfunSDK" with what it was given.
 * Login signs in one local account at once; billing always answers unpaid.
 */
public class EfunSDK {
	private static final String TAG = "EfunSDK";
	private static final long LOCAL_USER_ID = 10001L;
	private static final EfunSDK sdk = new EfunSDK();
	private String language;

	public static EfunSDK getInstance() {
		return sdk;
	}

	public String getLanguage() {
		return language;
	}

	public void efunSetLanguage(Context context, String language) {
		Log.i(TAG, "efunSetLanguage " + language);
		this.language = language;
	}

	public void efunLogin(Context context, EfunLoginEntity entity) {
		Log.i(TAG, "efunLogin " + entity);
		long timestamp = System.currentTimeMillis();
		entity.getEfunCallBack().onFinishLoginProcess(new LoginParameters("1000", LOCAL_USER_ID,
				timestamp, sign(LOCAL_USER_ID + ":" + timestamp)));
	}

	public void efunLogout(Context context, EfunLogoutEntity entity) {
		Log.i(TAG, "efunLogout " + entity);
		entity.getEfunCallBack().callback();
	}

	/** The settings screen, on which the player logs out. */
	public void efunSystemSetting(Context context, EfunSettingEntity entity) {
		Log.i(TAG, "efunSystemSetting " + entity);
		entity.getEfunCallBack().callback();
	}

	public void efunPlatformByStatu(Context context, EfunPlatformEntity entity) {
		Log.i(TAG, "efunPlatformByStatu " + entity);
	}

	public void efunPay(Context context, EfunPayEntity entity) {
		Log.i(TAG, "efunPay " + entity);
		entity.getEfunCallBack().onPayFailure(new Bundle());
	}

	public void efunShare(Context context, EfunShareEntity entity) {
		Log.i(TAG, "efunShare " + entity);
		Bitmap[] bitmaps = entity.getLocalPictureBitmaps();
		if (bitmaps != null && bitmaps.length > 0 && bitmaps[0] != null) {
			entity.getEfunCallBack().onShareSuccess(new Bundle());
		} else {
			entity.getEfunCallBack().onShareFail(new Bundle());
		}
	}

	public void efunOpenWebPage(Context context, EfunWebPageEntity entity) {
		Log.i(TAG, "efunOpenWebPage " + entity);
	}

	public void efunInvitation(Context context, EfunInvitationEntity entity) {
		Log.i(TAG, "efunInvitation " + entity);
		entity.getEfunCallBack().onCloseInvite(new Bundle());
	}

	public void efunAdsWall(Context context, EfunAdsWallEntity entity) {
		Log.i(TAG, "efunAdsWall " + entity);
		entity.getEfunCallBack().webViewClosed();
	}

	public void efunTrackingEvent(Context context, EfunTrackingEventEntity entity) {
		Log.i(TAG, "efunTrackingEvent " + entity);
	}

	private static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
