/*
 * Connects the game's native side to the Efun SDK through one shared instance. Init must run
 * first, because every SDK call and dialog uses the static mainActivity it sets. SDK callbacks for
 * login, logout, settings, payment and sharing become numbered events for
 * SdkNativeCalls.onLoginStatusChanged, posted through NativeThreadHelper.RunOnNativeThread. Login
 * stores the user ID, EfunShowPlatform stores role, level and server, and the payment, invitation
 * and platform entities built later read these fields; until then each holds "0".
 */
package com.melletor.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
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
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.melletor.allm3.MainActivity;

public class EfunManager {
	/**
	 * Built when the class loads and returned by getInstance; the static mainActivity is shared by
	 * every instance in any case.
	 */
	private static EfunManager efunManager = new EfunManager();
	/**
	 * Null until Init runs; every method here passes it to the SDK or posts work to its UI thread.
	 */
	private static MainActivity mainActivity;
	/**
	 * One entity is reused: each EfunLogin call replaces its callback and hands the same object to
	 * efunLogin again.
	 */
	private EfunLoginEntity efunLoginEntity = new EfunLoginEntity();
	/**
	 * Replaced by EfunShowPlatform and by each EfunPlatform* status method, so it holds the last
	 * entity built.
	 */
	public EfunPlatformEntity efunPlatform = null;
	
	/**
	 * userID is set by a successful login and the four role fields by EfunShowPlatform; entities
	 * built before those calls carry "0".
	 */
	private String userID = "0";
	private String serverID = "0";
	private String roleID = "0";
	private String level = "0";
	private String roleName = "0";
	/**
	 * Written by setSDKLanguage; stays zh_CH until then and is reset to zh_CH for an unknown
	 * language index.
	 */
	public static String gameLanguage = "zh_CH";

	public static EfunManager getInstance() {
		return efunManager;
	}

	public EfunManager() {
	}

	public void Init(MainActivity act) {
		mainActivity = act;
	}

	//设置SDK语言
	public void setSDKLanguage(){
		// Maps the native language index to a locale and sets it both on the SDK and in
		// gameLanguage; for example index 3 gives th_TH in both places.
		int languageID = SdkNativeCalls.getLanguage();
		switch (languageID){
			case 0:         //////语言类型简体中文（中国大陆）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "zh_CH");
				gameLanguage = "zh_CH";
				break;
			case 1:          ///////语言类型英文（英国）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "en_US");
				gameLanguage = "en_US";
				break;
			case 2:          ///////语言类型繁体中文（港、台）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "zh_HK");
				gameLanguage = "zh_HK";
				break;
			case 3:          ///////语言类型泰文（泰国）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "th_TH");
				gameLanguage = "th_TH";
				break;
			case 4:          ///////语言类型韩语（韩国）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "ko_KR");
				gameLanguage = "ko_KR";
				break;
			case 5:          ///////语言类型越南语（越南）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "vi_VN");
				gameLanguage = "vi_VN";
				break;
			case 6:          ///////语言类型印尼语（印尼）
				EfunSDK.getInstance().efunSetLanguage(
						mainActivity, "en_ID");
				gameLanguage = "en_ID";
				break;
			// An index outside 0 to 6 resets gameLanguage only; the SDK keeps whatever language it
			// already had.
			default:
				gameLanguage = "zh_CH";
				break;
		}
	}

	/**
	 * Registers the login callback, then starts SDK login on the UI thread. Codes 1000 and 1006
	 * take the success path and 1101 shows the exit prompt; any other code is ignored, so no event
	 * reaches the native side.
	 */
	public void EfunLogin() {
		efunLoginEntity.setEfunCallBack(new OnEfunLoginListener() {
			@Override
			public void onFinishLoginProcess(LoginParameters lParams) {
				if ("1000".equals(lParams.getCode())
						|| "1006".equals(lParams.getCode())) {
					final String f_klsso = lParams.getSign(); // 获取sso
					Long f_userID = lParams.getUserId(); // 获取用户ID
					Long f_timeStamp = lParams.getTimestamp(); // 获取时间戳
					// Stored before the events are posted, so calls the native side makes in
					// response already see the real user ID.
					userID = lParams.getUserId().toString();
					// Combines user ID and timestamp; for example user 42 with timestamp 123 gives
					// "42:123@ef".
					final String f_uName = f_userID + ":" + f_timeStamp + "@ef";

					// All three events run in one runnable, so they arrive in a fixed order: -2
					// with the name string, 1 with the sign, then 2 with an empty string.
					NativeThreadHelper.RunOnNativeThread(new Runnable() {
						@Override
						public void run() {
							SdkNativeCalls.onLoginStatusChanged(-2,
									f_uName);
							SdkNativeCalls.onLoginStatusChanged(1,
									f_klsso);
							SdkNativeCalls
									.onLoginStatusChanged(2, "");
						}
					});
					// loginFlag is cleared on the callback's thread before executeDelayed is
					// posted to the UI thread.
					mainActivity.loginFlag = false;
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mainActivity.executeDelayed();
						}
					});
				} else if ("1101".equals(lParams.getCode())) {
                    //取消登陆
                    AlertDialog.Builder ab = new AlertDialog.Builder(mainActivity);
                    ab.setTitle(QDBHelper.getRString("tips_Reminder"));
                    // Not cancellable, so the prompt ends only through a button: confirm finishes
                    // the activity and the neutral button retries login.
                    ab.setCancelable(false);
                    ab.setMessage(QDBHelper.getRString("tips_ExitGame"));
                    ab.setPositiveButton(QDBHelper.getRString("tips_Confirm"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    mainActivity.finish();
                                }
                            }).setNeutralButton(QDBHelper.getRString( "tips_Cancel"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Re-entering EfunLogin installs a fresh callback on the same
                                    // entity and opens login again, so the user can loop between
                                    // cancelling and retrying.
                                    EfunLogin();
                                }
                            });
                    ab.create().show();
				}
			}
		});

		// runOnUiThread runs the call at once when already on the UI thread and queues it
		// otherwise, so EfunLogin can be called from any thread.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunSDK.getInstance().efunLogin(mainActivity, efunLoginEntity);
			}
		});
	}

	/**
	 * Reapplies the language, then logs out; the logout callback itself calls EfunLogin, so the
	 * result is a logout followed by a fresh login.
	 */
	public void EfunReLogin(){
		setSDKLanguage();
		EfunLogout();
	}
	public void EfunLogout() {
		EfunLogoutEntity entity = new EfunLogoutEntity();
		// When the SDK reports the logout, native gets event -3 and login starts again; EfunLogin
		// posts its own SDK call to the UI thread.
		entity.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack() {
            @Override
            public void callback() {
                NativeThreadHelper.RunOnNativeThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                SdkNativeCalls.onLoginStatusChanged(-3, "");
                            }
                        });

                EfunLogin();
            }
		});
		// Unlike login, this SDK call runs on the caller's thread.
		EfunSDK.getInstance().efunLogout(mainActivity, entity);
	}

	//从游戏界面调出系统设置界面
	public void EfunSystemSetting() {
		// Reuses the logout callback type: when settings reports a logout, the platform gets
		// status 6 through EfunPlatformExitGameApp and native gets event -3, but no new login
		// starts, unlike EfunLogout.
		final EfunSettingEntity entity = new EfunSettingEntity();
		entity.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack() {
			@Override
			public void callback() {
				EfunPlatformExitGameApp();
				NativeThreadHelper.RunOnNativeThread(
						new Runnable() {
							@Override
							public void run() {
								SdkNativeCalls.onLoginStatusChanged(-3, "");
							}
						});
			}
		});
		EfunSDK.getInstance().efunSystemSetting(mainActivity, entity);
	}

	/**
	 * Caches the role values for later payment and invitation entities, then builds a full
	 * platform entity with status 1; the role ID also fills the credit ID and the remark is the
	 * fixed text "remark".
	 */
	public void EfunShowPlatform(final String _roleID, final String _roleName,
			final String _level, final String _serverID) {
		serverID = _serverID;
		roleID = _roleID;
		level = _level;
		roleName = _roleName;

		efunPlatform = new EfunPlatformEntity();
		efunPlatform.setCreditId(roleID);
		efunPlatform.setRemark("remark");
		efunPlatform.setRoleId(roleID);
		efunPlatform.setRoleLevel(level);
		efunPlatform.setRoleName(roleName);
		efunPlatform.setServerCode(serverID);
		efunPlatform.setUserId(userID);
		efunPlatform.setPlatformStatu(1);
		// The runnable reads the efunPlatform field when it runs, so it sends whatever entity the
		// field holds at that moment.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunSDK.getInstance().efunPlatformByStatu(mainActivity,
						efunPlatform);
			}
		});
	}

	/**
	 * Builds a payment entity from the arguments and the cached role fields, which are "0" unless
	 * EfunShowPlatform ran first. Success and failure both post event 6 with an empty string, so
	 * the native side receives the same event either way.
	 */
	public void EfunDoPay(String productId, String productName, String price,
			String orderId, int payType) {
		EfunPayEntity efunPayEntity = new EfunPayEntity();
		efunPayEntity.setEfunCallBack(new EfunPayCallBack() {
			@Override
			public void onPaySuccess(Bundle arg0) {
				NativeThreadHelper.RunOnNativeThread(new Runnable() {
					@Override
					public void run() {
						SdkNativeCalls.onLoginStatusChanged(6, "");
					}
				});
			}

			@Override
			public void onPayFailure(Bundle arg0) {
				NativeThreadHelper.RunOnNativeThread(new Runnable() {
					@Override
					public void run() {
						SdkNativeCalls.onLoginStatusChanged(6, "");
					}
				});
			}
		});

		// Only payType 1 selects Google payment; any other value, including 0, selects the
		// third-party path.
		if (payType == 1)
			efunPayEntity.setPayType(EfunPayType.PAY_GOOGLE);
		else
			efunPayEntity.setPayType(EfunPayType.PAY_THIRD_PLATFORM);

		efunPayEntity.setCreditId(roleID);
		efunPayEntity.setProductId(productName);
		efunPayEntity.setPayMoney(price);
		// The caller's order ID travels as the entity's remark.
		efunPayEntity.setRemark(orderId);
		efunPayEntity.setRoleId(roleID);
		efunPayEntity.setRoleLevel(level);
		efunPayEntity.setRoleName(roleName);
		efunPayEntity.setUserId(userID);
		efunPayEntity.setServerCode(serverID);
		EfunSDK.getInstance().efunPay(mainActivity, efunPayEntity);
	}

	public void EfunShare(Bitmap image) {
		// The entity takes an array of bitmaps, so the single image is wrapped in a one-element
		// array. Success posts event 7 and failure event 9, each with a localized text from
		// QDBHelper.
		Bitmap[] bmp = new Bitmap[1];
		bmp[0] = image;
		EfunShareEntity shareEntity = new EfunShareEntity();
		shareEntity.setEfunCallBack(new EfunShareCallback() {
			@Override
			public void onShareSuccess(Bundle arg0) {
				NativeThreadHelper.RunOnNativeThread(new Runnable() {
					@Override
					public void run() {
						SdkNativeCalls.onLoginStatusChanged(7,
								QDBHelper.getRString("tips_ShareSuccess"));
					}
				});
			}

			@Override
			public void onShareFail(Bundle arg0) {
				NativeThreadHelper.RunOnNativeThread(new Runnable() {
					@Override
					public void run() {
						SdkNativeCalls.onLoginStatusChanged(9,
								QDBHelper.getRString("tips_ShareFailed"));
					}
				});
			}
		});
        shareEntity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
		shareEntity.setLocalPicture(true);
		shareEntity.setLocalPictureBitmaps(bmp);
		EfunSDK.getInstance().efunShare(mainActivity, shareEntity);
	}

	public void EfunOnActivityResult(int requestCode, int resultCode,
			Intent data) {

	}

	/**
	 * Passes the URL unchanged and runs on the caller's thread instead of being posted to the UI
	 * thread.
	 */
	public void EfunOpenWebPage(String url) {
		Log.d("EfunManager", "EfunOpenWebPage");
		EfunWebPageEntity efunWebPageEntity = new EfunWebPageEntity();
		efunWebPageEntity.setWebUrl(url);
		EfunSDK.getInstance().efunOpenWebPage(mainActivity, efunWebPageEntity);
	}

	public void EfunInvitation() {
		// The entity is built inside the runnable, so it takes userID and the role fields as they
		// are when the UI thread runs it, not when EfunInvitation was called; its close callback
		// does nothing.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity();
				efunInvitationEntity.setUserId(userID);
				efunInvitationEntity.setRoleId(roleID);
				efunInvitationEntity.setRoleName(roleName);
				efunInvitationEntity.setServerCode(serverID);
				efunInvitationEntity
						.setInvitationType(EfunInvitationType.EFUN_INVITE_FACEBOOK);
				efunInvitationEntity
						.setEfunCallBack(new EfunInviteCallBack() {
							public void onCloseInvite(Bundle arg0) {

							}
						});
				EfunSDK.getInstance().efunInvitation(mainActivity,
						efunInvitationEntity);
			}
		});

	}

	public void EfunAdsWall() {
		// The entity is built and shown on the UI thread, uses none of the cached user or role
		// fields, and its close callback does nothing.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunAdsWallEntity adsWallEntity = new EfunAdsWallEntity();
				adsWallEntity.setCallBeforeLogin(true);
				adsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {
					public void webViewClosed() {

					}
				});
				EfunSDK.getInstance().efunAdsWall(mainActivity, adsWallEntity);
			}
		});
	}

	public void trackEvent(String roleId, String roleLevel, String parentEvent,
			String childEvent) {
		EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity();

		// The event name comes from childEvent: "Level Achieved_Mlv2" is renamed to
		// "newRole_finishguide" and every other value is passed through as is.
		if (childEvent.equals("Level Achieved_Mlv2")) {
			trackingEventEntity.setEvent("newRole_finishguide");
		} else {
			trackingEventEntity.setEvent(childEvent);
		}
		EfunSDK.getInstance().efunTrackingEvent(mainActivity,
				trackingEventEntity);
	}

	/**
	 * These four methods each replace efunPlatform with a fresh entity carrying only a status (1
	 * here, then 6, 4 and 5) and no role or user data, and call the SDK on the caller's thread.
	 */
	public void EfunPlatformLoginSuccess() {
		efunPlatform = new EfunPlatformEntity();
		efunPlatform
				.setPlatformStatu(1);
		EfunSDK.getInstance().efunPlatformByStatu(mainActivity, efunPlatform);
	}

	public void EfunPlatformExitGameApp() {
		efunPlatform = new EfunPlatformEntity();
		efunPlatform
				.setPlatformStatu(6);
		EfunSDK.getInstance().efunPlatformByStatu(mainActivity, efunPlatform);
	}

	public void EfunPlatformToBackgroundByHome() {
		efunPlatform = new EfunPlatformEntity();
		efunPlatform
				.setPlatformStatu(4);
		EfunSDK.getInstance().efunPlatformByStatu(mainActivity, efunPlatform);
	}

	public void EfunPlatformGameToGameFromBackground() {
		efunPlatform = new EfunPlatformEntity();
		efunPlatform
				.setPlatformStatu(5);
		EfunSDK.getInstance().efunPlatformByStatu(mainActivity, efunPlatform);
	}
}
