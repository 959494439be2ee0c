/*
 * Calls the static KunLunSdkInterface entry points the way the engine does, then checks the
 * activity, the SDK calls and the engine notices. assertLoggedIn describes a finished login:
 * exactly three notices in the pattern "-2 digits:digits@ef", "1 word" and "2 ", with the flag
 * cleared and status 1 reported; EfunManagerTest uses it as well. picture copies a bundled
 * drawable to a temp file, so the share and save checks work on a real image.
 */
package com.melletor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melletor.allm3.MainActivity;
import com.talnora.msg.se.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The engine's entry points, called as the engine calls them once the app has started. */
public class KunLunSdkInterfaceTest extends AppTestBase {
	private MainActivity app;

	@Before
	public void startApp() {
		app = start();
		clearLog();
	}

	static void assertLoggedIn(MainActivity app, List<String> notices) {
		assertEquals(3, notices.size());
		// The patterns accept any digits and any word, so they fit both a live login and the one
		// injected in EfunManagerTest.
		assertTrue(notices.get(0), notices.get(0).matches("-2 \\d+:\\d+@ef"));
		assertTrue(notices.get(1), notices.get(1).matches("1 \\w+"));
		assertEquals("2 ", notices.get(2));
		assertFalse(app.loginFlag);
		assertSent("efunPlatformByStatu", "platformStatu=1");
	}

	@Test
	public void checkOfficialPackage() {
		assertEquals(1, KunLunSdkInterface.CheckOfficialPackage());
	}

	@Test
	public void everyLoginEndsLoggedIn() {
		// All three entries start the same login, so each one must end the same way; the log is
		// cleared on each round so rounds do not add up.
		for (Runnable login : new Runnable[] {KunLunSdkInterface::LoginKunlun,
				KunLunSdkInterface::LoginDianhun, KunLunSdkInterface::LoginQuick}) {
			clearLog();
			login.run();
			assertLoggedIn(app, notices());
		}
	}

	@Test
	public void reloginLogsOutInTheEnginesLanguageAndLogsInAgain() {
		SdkNativeCalls.setLanguage(1);
		// Relogin first applies the engine index, where index 1 gives en_US, and then logs out
		// with "-3 " ahead of a full login.
		KunLunSdkInterface.Relogin();
		assertEquals("en_US", EfunManager.gameLanguage);
		List<String> notices = notices();
		assertEquals("-3 ", notices.remove(0));
		assertLoggedIn(app, notices);
	}

	@Test
	public void submitRoleInfoShowsThePlatformWithTheKeptServer() {
		// The id given earlier, s9, is sent as serverCode in place of "Server Nine".
		KunLunSdkInterface.SetKunlunServerId("s9");
		KunLunSdkInterface.SubmitRoleInfo("r1", "Hero", "30", "999", "2", "Server Nine");
		assertSent("efunPlatformByStatu", "roleId=r1", "roleName=Hero", "roleLevel=30", "serverCode=s9",
				"platformStatu=1");
	}

	@Test
	public void doPayPaysThroughGoogleAndTellsTheEngine() {
		// A price of 6 reaches the SDK as payMoney=6 with the google pay type, and the engine gets
		// notice 6.
		KunLunSdkInterface.DoPay("p1", "Gems", 6, "order-1");
		assertSent("efunPay", "payType=google", "payMoney=6", "remark=order-1");
		assertNotices("6 ");
	}

	@Test
	public void quitAndBackKeyLeaveTheGame() {
		KunLunSdkInterface.Quit();
		assertTrue(app.isFinishing());
		assertSent("efunPlatformByStatu", "platformStatu=6");
		// A fresh activity is started because the first one is already finishing, so the back key
		// is tried on an activity that is still running.
		app = start();
		KunLunSdkInterface.OnKeyBackDown();
		assertTrue(app.isFinishing());
	}

	@Test
	public void openBrowserStartsTheWebViewWithTheUrl() {
		KunLunSdkInterface.OpenBrowser("https://example.com/news");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("https://example.com/news", intent.getStringExtra("url"));
	}

	@Test
	public void orderPackageNameHandsThePackageToTheEngine() {
		KunLunSdkInterface.OrderPackageName();
		// Status 10 carries the app's package name.
		assertNotices("10 com.talnora.msg.se");
	}

	static File picture() throws Exception {
		File file = File.createTempFile("shot", ".png");
		// REPLACE_EXISTING is needed because createTempFile has already made an empty file at that
		// path.
		Files.copy(Paths.get("res/drawable/push.png"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	@Test
	public void sharedClickSharesAnExistingPicture() throws Exception {
		// A path with no file gives no notice, while a real picture gives notice 7 with the
		// success text.
		KunLunSdkInterface.OnSharedClick("/no/such/shot.png", 1, 1, "", "", "");
		assertNotices();
		KunLunSdkInterface.OnSharedClick(picture().getPath(), 1, 1, "", "", "");
		assertNotices("7 " + app.getString(R.string.tips_ShareSuccess));
	}

	@Test
	public void savePhotoAddsAnExistingPictureToTheGallery() throws Exception {
		// The missing path inserts nothing and writes one MainActivity warning; the real picture
		// makes exactly one insert.
		KunLunSdkInterface.OnSavePhontClick("/no/such/shot.png");
		assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
		assertEquals(1, ShadowLog.getLogsForTag("MainActivity").size());
		KunLunSdkInterface.OnSavePhontClick(picture().getPath());
		assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
	}
}
