/*
 * Starts the game's Android activity and connects the engine's requests to the publisher SDK
 * wrapper (EfunManager), the sharing helper (QDBHelper), the in-app browser and the device
 * gallery. onCreate keeps this activity as the instance that getInstance returns, so the other
 * public methods assume onCreate has already run. It then sets up the SDK wrapper and its
 * language, builds QDBHelper, checks the expansion data and starts the voice SDK. Permission
 * answers go to PermissionHelper and activity results go to EfunManager. A login entry raises
 * loginFlag before the SDK login starts, and SetKunlunServerID keeps the server id that
 * submitRoleInfo later sends.
 */
package com.melletor.allm3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.fenberix.video.sdk.interfaces.logic.VideoSdkManager;
import com.melletor.util.EfunManager;
import com.melletor.util.NativeThreadHelper;
import com.melletor.util.OBBManager;
import com.melletor.util.PermissionHelper;
import com.melletor.util.QDBHelper;
import com.melletor.util.SdkNativeCalls;
import com.melletor.util.WebViewActivity;
import com.talnora.msg.se.BuildConfig;
import com.talnora.msg.se.R;

import java.io.File;

/**
 * The game's launcher activity. The engine reaches it through KunLunSdkInterface, which calls the
 * instance kept by onCreate.
 */
public class MainActivity extends Activity {
	private static final String TAG = "MainActivity";
	/**
	 * Null until the first onCreate; each later onCreate replaces it with the newest activity.
	 */
	private static MainActivity instance;

	/** True while a login runs; EfunManager clears it when login succeeds. */
	public boolean loginFlag = false;
	private QDBHelper qdbHelper;
	/**
	 * Starts as "0", so submitRoleInfo sends serverCode 0 if SetKunlunServerID has not been
	 * called.
	 */
	private String serverID = "0";

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the SDK calls below, so any getInstance call made while they initialise
		// already finds this activity.
		instance = this;
		// Init receives this activity before setSDKLanguage runs; EfunManagerTest shows the
		// language comes from the engine's index, with index 0 giving zh_CH.
		EfunManager.getInstance().Init(this);
		EfunManager.getInstance().setSDKLanguage();
		qdbHelper = new QDBHelper(this);
		// OBBManagerTest shows this unpacks the expansion file into the resource folder only when
		// external storage is mounted and the file exists.
		OBBManager.checkObbData(this);
		VideoSdkManager.getInstance().init(this, BuildConfig.DEBUG);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The super call comes first, and the SDK wrapper then gets every result whatever its
		// request code.
		EfunManager.getInstance().EfunOnActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the is_official integer resource on each call; KunLunSdkInterfaceTest expects 1
	 * through CheckOfficialPackage.
	 */
	public int getIsOfficial() {
		return getResources().getInteger(R.integer.is_official);
	}

	// This build holds one login SDK, so every login entry starts the same login.
	public void loginKunLun() {
		// Raised before the SDK login starts, so it is already set if the SDK answers at once; the
		// tests show only the success code 1006 clearing it.
		loginFlag = true;
		EfunManager.getInstance().EfunLogin();
	}

	public void loginDianhun() {
		loginKunLun();
	}

	public void loginQuick() {
		loginKunLun();
	}

	public void executeDelayed() {
		// Reports the logged-in platform status to the SDK at once; the tests see it as
		// platformStatu=1.
		EfunManager.getInstance().EfunPlatformLoginSuccess();
	}

	public void relogin() {
		EfunManager.getInstance().EfunReLogin();
	}

	public void SetKunlunServerID(String serverId) {
		serverID = serverId;
	}

	public void submitRoleInfo(String userID, String userName, String level, String battlePoint,
			String VIPLevel, String serverName) {
		// Sends userID, userName and level with the kept serverID in place of serverName. For
		// example, SetKunlunServerID("s9") followed by submitRoleInfo("r1", "Hero", ...) sends
		// roleId=r1 and serverCode=s9.
		EfunManager.getInstance().EfunShowPlatform(userID, userName, level, serverID);
	}

	// payType 1: Google payment
	public void doPay(String productId, String productName, int productPrice, String cpOrderId) {
		// The int price becomes its decimal string, so 6 is sent as "6", and the pay type is
		// always 1.
		EfunManager.getInstance().EfunDoPay(productId, productName,
				String.valueOf(productPrice), cpOrderId, 1);
	}

	public void quit() {
		// Posted to the UI thread, so quit returns before either step runs; the exit report
		// reaches the SDK first and the activity finishes after it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.getInstance().EfunPlatformExitGameApp();
				finish();
			}
		});
	}

	public void openBrowser(String url) {
		// Opens the app's own WebViewActivity rather than an outside browser, with the address
		// under the "url" extra that WebViewActivity reads.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void getAppInfo() {
		final String packageName = getPackageName();
		// The package name is read on the calling thread and then passed to the engine on its
		// native thread as status 10, which the tests log as "10 " followed by the package.
		NativeThreadHelper.RunOnNativeThread(new Runnable() {
			@Override
			public void run() {
				SdkNativeCalls.onLoginStatusChanged(10, packageName);
			}
		});
	}

	public void OnSharedClicked(String sPath, int shareTo, int shareType, String url,
			String title, String description) {
		qdbHelper.OnSharedClicked(sPath, shareTo, shareType, url, title, description);
	}

	public void OnSavePhontClick(String imagePath) {
		File file = new File(imagePath);
		// isFile is false for a missing path and for a directory, so in both cases the method only
		// logs one warning and inserts nothing.
		if (!file.isFile()) {
			Log.w(TAG, "no picture to save at " + imagePath);
			return;
		}
		// Decodes the whole file into a bitmap and adds it to the gallery with the file's name as
		// title and no description.
		MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(imagePath),
				file.getName(), null);
	}

	public void OnInitWXApp(String appID) {
		qdbHelper.InitWXShare(appID);
	}
}
