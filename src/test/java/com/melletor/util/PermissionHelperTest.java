/*
 * Checks the storage permission flow that start-up begins: which permissions PermissionHelper asks
 * for, how it handles the answers, and what its explanation dialog does. Each test starts the app
 * first, so the start-up request is already recorded when the test body runs. A denial is reported
 * with a toast showing the permission-denied text, and the other cases show no toast.
 */
package com.melletor.util;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.melletor.allm3.MainActivity;
import com.talnora.msg.se.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The storage permissions, asked for as the app starts. */
public class PermissionHelperTest extends AppTestBase {
	/**
	 * Read before write; the order matters because requests are compared with assertArrayEquals.
	 */
	private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
	private MainActivity app;

	@Before
	public void startApp() {
		app = start();
	}

	@Test
	public void asksForTheStoragePermissionsNotGranted() {
		// Start-up asked for both permissions, using the helper's multiple-permission request
		// code.
		PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
		assertEquals(PermissionHelper.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, asked.requestCode);
		assertArrayEquals(STORAGE, asked.requestedPermissions);
		// With only read granted, the check still fails, and the new request names only write, so
		// permissions already granted are left out.
		shadowOf(app.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
		assertFalse(PermissionHelper.checkPermission(app, PermissionHelper.getPermission2Check()));
		assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
				shadowOf(app).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void aDeniedPermissionShowsTheMessage() {
		int code = PermissionHelper.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS;
		// Answers that grant everything, or an empty answer, show no toast; a single denied entry
		// shows the denial message.
		app.onRequestPermissionsResult(code, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
		app.onRequestPermissionsResult(code, new String[0], new int[0]);
		assertNull(ShadowToast.getTextOfLatestToast());
		app.onRequestPermissionsResult(code, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_DENIED});
		assertEquals(app.getString(R.string.tips_Permission_denied_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialogAsksAgainOnConfirmAndWarnsOnCancel() {
		PermissionsRequest first = shadowOf(app).getLastRequestedPermission();
		PermissionHelper.showMessageOKCancel("Storage");
		// Confirm asks again for both permissions as a new request object and shows no toast.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		PermissionsRequest again = shadowOf(app).getLastRequestedPermission();
		assertNotSame(first, again);
		assertArrayEquals(STORAGE, again.requestedPermissions);
		assertNull(ShadowToast.getTextOfLatestToast());

		PermissionHelper.showMessageOKCancel("Storage");
		// Cancel shows the denial message.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.tips_Permission_denied_message), ShadowToast.getTextOfLatestToast());
	}
}
