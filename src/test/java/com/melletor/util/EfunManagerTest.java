/*
 * Calls the SDK wrapper EfunManager directly and checks, through the log, what it sends to the SDK
 * and which notices it gives the engine. Each test starts the app and then clears the log, so
 * calls made during start-up do not count. Login answers are injected by reading the private
 * efunLoginEntity field through reflection and calling its callback, as the SDK would when its
 * login flow ends. Language checks always set the engine's index and then call setSDKLanguage
 * before asserting.
 */
package com.melletor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;

import com.melletor.allm3.MainActivity;
import com.talnora.invite.utils.EfunFBTextSizeUtil;
import com.talnora.invite.utils.FBControls;
import com.talnora.msg.se.R;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** EfunManager's jobs, called as the started app and the engine call them. */
public class EfunManagerTest extends AppTestBase {
	private final EfunManager efun = EfunManager.getInstance();
	private MainActivity app;

	@Before
	public void startApp() {
		app = start();
		// Drops the log entries that start-up produced.
		clearLog();
	}

	@Test
	public void sdkLanguageFollowsTheEnginesIndex() {
		// Index i maps to languages[i]. Index 7 is past the table, so the game language falls back
		// to zh_CH while FBControls keeps its last value, en_ID.
		String[] languages = {"zh_CH", "en_US", "zh_HK", "th_TH", "ko_KR", "vi_VN", "en_ID"};
		for (int index = 0; index < languages.length; index++) {
			SdkNativeCalls.setLanguage(index);
			efun.setSDKLanguage();
			assertEquals(languages[index], EfunManager.gameLanguage);
			assertEquals(languages[index], FBControls.instance().getLanguageBean());
		}
		SdkNativeCalls.setLanguage(7);
		efun.setSDKLanguage();
		assertEquals("zh_CH", EfunManager.gameLanguage);
		assertEquals("en_ID", FBControls.instance().getLanguageBean());
	}

	/** Answers the login that EfunLogin started with the code the SDK gives. */
	private void finishLogin(String code) throws Exception {
		// Cleared first, so the notices checked afterwards come only from this answer.
		clearLog();
		// Every caller starts a login first, so this private field is set before it is read here.
		Field entity = EfunManager.class.getDeclaredField("efunLoginEntity");
		entity.setAccessible(true);
		((EfunLoginEntity) entity.get(efun)).getEfunCallBack()
				.onFinishLoginProcess(new LoginParameters(code, 42L, 1700L, "signed"));
	}

	@Test
	public void login1006IsASuccessAndUnknownCodesAreIgnored() throws Exception {
		app.loginKunLun();
		// Raised again by hand so the test can see the success code clear it; the login started
		// just above already ends logged in.
		app.loginFlag = true;
		// 1234 is neither the success code nor the cancel code, so no notice and no dialog follow.
		finishLogin("1234");
		assertNotices();
		assertNull(ShadowDialog.getLatestDialog());
		finishLogin("1006");
		// The parameters 42, 1700 and "signed" produce "-2 42:1700@ef", then "1 signed", then a
		// closing "2 ".
		assertNotices("-2 42:1700@ef", "1 signed", "2 ");
		assertFalse(app.loginFlag);
	}

	@Test
	public void cancelledLoginAsksToExit() throws Exception {
		app.loginKunLun();
		// Code 1101 opens the exit dialog. Its neutral button carries the cancel text and is
		// expected to run the login again, ending logged in with the activity still alive. The
		// positive button on a second dialog finishes the activity.
		finishLogin("1101");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals(app.getString(R.string.tips_Reminder), shown.getTitle().toString());
		assertEquals(app.getString(R.string.tips_ExitGame), shown.getMessage().toString());
		assertEquals(app.getString(R.string.tips_Cancel),
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the work the click posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		KunLunSdkInterfaceTest.assertLoggedIn(app, notices());
		assertFalse(app.isFinishing());

		finishLogin("1101");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.isFinishing());
	}

	@Test
	public void systemSettingLogsOutWithoutANewLogin() {
		// Logs out with "-3 " and reports status 6, but does not start a new efunLogin call.
		efun.EfunSystemSetting();
		assertNotices("-3 ");
		assertSent("efunPlatformByStatu", "platformStatu=6");
		assertNull(lastSdkCall("efunLogin"));
	}

	@Test
	public void payAndInvitationSendTheShownRole() {
		// EfunShowPlatform stores the role, and the later pay and invitation calls carry it. Pay
		// type 2 goes out as third_platform, the order id becomes the remark, and the engine gets
		// notice 6.
		efun.EfunShowPlatform("r7", "Mage", "12", "s3");
		efun.EfunDoPay("p2", "Pack", "30", "order-2", 2);
		assertSent("efunPay", "payType=third_platform", "creditId=r7", "roleId=r7", "roleName=Mage",
				"roleLevel=12", "serverCode=s3", "remark=order-2");
		assertNotices("6 ");
		efun.EfunInvitation();
		assertSent("efunInvitation", "roleId=r7", "roleName=Mage", "serverCode=s3",
				"invitationType=facebook");
	}

	@Test
	public void shareTellsTheEngineInTheGameLanguage() {
		// A bitmap gives notice 7 with the success text and null gives notice 9 with the failure
		// text. After switching to index 1, the failure text comes from the en_ prefixed string.
		efun.EfunShare(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		efun.EfunShare(null);
		assertNotices("7 " + app.getString(R.string.tips_ShareSuccess),
				"9 " + app.getString(R.string.tips_ShareFailed));
		clearLog();
		SdkNativeCalls.setLanguage(1);
		efun.setSDKLanguage();
		efun.EfunShare(null);
		assertNotices("9 " + app.getString(R.string.en_tips_ShareFailed));
	}

	@Test
	public void adsWallWebPageAndTrackingReachTheSdk() {
		efun.EfunAdsWall();
		assertSent("efunAdsWall", "callBeforeLogin=true");
		efun.EfunOpenWebPage("https://example.com/event");
		assertSent("efunOpenWebPage", "webUrl=https://example.com/event");
		// Level Achieved_Mlv2 is sent as newRole_finishguide, while Level Achieved_Mlv3 passes
		// through unchanged.
		efun.trackEvent("r1", "3", "level", "Level Achieved_Mlv2");
		assertSent("efunTrackingEvent", "event=newRole_finishguide");
		efun.trackEvent("r1", "3", "level", "Level Achieved_Mlv3");
		assertSent("efunTrackingEvent", "event=Level Achieved_Mlv3");
	}

	@Test
	public void platformStatuses() {
		Runnable[] calls = {efun::EfunPlatformLoginSuccess, efun::EfunPlatformExitGameApp,
				efun::EfunPlatformToBackgroundByHome, efun::EfunPlatformGameToGameFromBackground};
		// Each call in calls maps to the status at the same index.
		int[] statuses = {1, 6, 4, 5};
		for (int i = 0; i < calls.length; i++) {
			calls[i].run();
			assertSent("efunPlatformByStatu", "platformStatu=" + statuses[i]);
		}
	}

	@Test
	public void textSizeShrinksOnceForEachMatchingLanguage() {
		SdkNativeCalls.setLanguage(1);
		efun.setSDKLanguage();
		// With en_US active, each entry equal to it ignoring case takes 2 off, so two matches turn
		// 20 into 16, while th_th alone leaves 20.
		assertEquals(16, EfunFBTextSizeUtil.getTextSizeBaseOnLanguage(20, 2, new String[] {"en_us", "th_th", "en_us"}));
		assertEquals(20, EfunFBTextSizeUtil.getTextSizeBaseOnLanguage(20, 2, new String[] {"th_th"}));
	}
}
