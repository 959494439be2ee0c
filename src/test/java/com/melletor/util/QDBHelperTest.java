/*
 * Checks QDBHelper's look-ups against the started app: where raw files sit inside the built
 * package, which resources its id getters name, how strings follow the game language, the obb path
 * and the bitmap encoding. Most look-ups are static calls. The offset and length getters and
 * getBitmapByte go through an instance made with no arguments.
 */
package com.melletor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import com.melletor.allm3.MainActivity;
import com.talnora.msg.se.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

/** QDBHelper's look-ups, through the helper the started app keeps. */
public class QDBHelperTest extends AppTestBase {
	/**
	 * Made with the no-argument constructor, separate from the helper that MainActivity builds
	 * with itself.
	 */
	private final QDBHelper helper = new QDBHelper();
	private MainActivity app;

	@Before
	public void startApp() {
		app = start();
	}

	/** The raw file's bytes stand uncompressed in the package at the offset and length given. */
	private static void assertRaw(String name, long offset, long length) throws Exception {
		// Reads the source file from res/raw and the same number of bytes from the built package
		// at the reported offset. Equal bytes show the entry is stored uncompressed and that the
		// offset points at its data rather than its zip header.
		byte[] expected = Files.readAllBytes(Paths.get("res/raw", name + ".vfs"));
		// The reported length must be the file's full size.
		assertEquals(expected.length, length);
		byte[] packed = new byte[expected.length];
		try (RandomAccessFile apk = new RandomAccessFile("target/resources.ap_", "r")) {
			apk.seek(offset);
			apk.readFully(packed);
		}
		assertArrayEquals(expected, packed);
	}

	@Test
	public void rawFilesGiveTheirPlaceInThePackage() throws Exception {
		assertRaw("asset", helper.GetResOffset(app), helper.GetResLength(app));
		assertRaw("base", helper.GetBasePatchOffset(app), helper.GetBasePatchLength(app));
		assertRaw("base_resource", helper.GetBaseResourceOffset(app), helper.GetBaseResourceLength(app));
	}

	@Test
	public void lookUpsResolveToRealResources() throws Exception {
		// Drawables and the beep must resolve and ids must be nonzero. The scan layout is inflated
		// so that each view id is found inside it.
		assertNotNull(app.getDrawable(QDBHelper.getLauncharIcon()));
		assertNotNull(app.getDrawable(QDBHelper.getPushIcon()));
		assertTrue(app.getResources().openRawResource(QDBHelper.getRbeep()).read() >= 0);
		for (int id : new int[] {QDBHelper.getRdecode(), QDBHelper.getRquit(), QDBHelper.getRdecode_succeeded(),
				QDBHelper.getRdecode_failed(), QDBHelper.getRauto_focus(), QDBHelper.getRrestart_preview()}) {
			assertNotEquals(0, id);
		}
		View scan = LayoutInflater.from(app).inflate(QDBHelper.getRactivity_qr_scan(), null);
		for (int id : new int[] {QDBHelper.getR_TopMask(), QDBHelper.getRtop_mask(), QDBHelper.getRcapture_containter(),
				QDBHelper.getRcapture_crop_layout(), QDBHelper.getRcapture_preview(), QDBHelper.getRcapture_scan_line()}) {
			assertNotNull(scan.findViewById(id));
		}
	}

	@Test
	public void stringsFollowTheGameLanguage() {
		// At index 0 the plain key is used; after switching to index 1, the same key returns the
		// en_ prefixed string.
		assertEquals(app.getString(R.string.tips_Confirm), QDBHelper.getRString("tips_Confirm"));
		SdkNativeCalls.setLanguage(1);
		EfunManager.getInstance().setSDKLanguage();
		assertEquals(app.getString(R.string.en_tips_Confirm), QDBHelper.getRString("tips_Confirm"));
	}

	@Test
	public void obbPathIsGivenOnlyWhenTheFileIsThere() throws Exception {
		// Version code 1 is also the number in the obb file name below.
		assertEquals(1, QDBHelper.GetApkVersionCode());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File obb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/com.talnora.msg.se/main.1.com.talnora.msg.se.obb");
		obb.getParentFile().mkdirs();
		// The path stays empty while only the folder exists and is returned once the file itself
		// is created.
		assertEquals("", QDBHelper.GetObbDataPath());
		obb.createNewFile();
		assertEquals(obb.getPath(), QDBHelper.GetObbDataPath());
	}

	@Test
	public void bitmapBytesAreAJpeg() {
		byte[] jpeg = helper.getBitmapByte(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// FF D8 are the first two bytes of every JPEG stream.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
	}
}
