/*
 * Checks how the voice SDK manager chooses its jar and version at start-up, reads its local
 * signature, and passes commands only while its service runs. init rewrites static fields of
 * VideoTroopsConstants. The bundled jar name is therefore captured when the class loads, and it is
 * restored with version 208 after each test so later tests start from the bundled state. Updates
 * are faked by writing a properties file into the app's files folder and then calling init again.
 */
package com.fenberix.video.sdk.interfaces.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.fenberix.video.sdk.constant.VideoTroopsConstants;
import com.melletor.allm3.MainActivity;
import com.melletor.util.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The voice SDK's init, signature, process and stop, as the started app and the engine call them. */
public class VideoSdkManagerTest extends AppTestBase {
	/**
	 * Captured when the class loads, before any test can change the static field.
	 */
	private static final String BUNDLED_JAR = VideoTroopsConstants.jarFileName;
	private final VideoSdkManager voice = VideoSdkManager.getInstance();

	@After
	public void restoreBundledVersion() {
		VideoTroopsConstants.jarFileName = BUNDLED_JAR;
		// 208 is the bundled version that the first test asserts.
		VideoTroopsConstants.FENBERIX_VOICE_SDK_VERSION = 208;
	}

	private static String bundledSignature() throws Exception {
		// Joins the asset's lines with no separator, so line breaks in the file are not compared.
		return String.join("", Files.readAllLines(Paths.get("assets", BUNDLED_JAR)));
	}

	private static void storeUpdate(MainActivity app, String name, int number) throws Exception {
		try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "voicesdk_update.properties"))) {
			// The keys are written exactly as spelled here, because the update test depends on
			// reading them back under these names.
			out.write("verSionName=" + name + "\nverSionNumber=" + number + "\n");
		}
	}

	@Test
	public void initKeepsTheBundledVersionAndStartsTheService() throws Exception {
		start();
		assertEquals(BUNDLED_JAR, VideoTroopsConstants.jarFileName);
		assertEquals(Integer.valueOf(208), VideoTroopsConstants.FENBERIX_VOICE_SDK_VERSION);
		assertEquals(bundledSignature(), VideoTroopsConstants.LOCAL_SIGNATRUE_VALUE);
		// One entry with nothing after "started" means the service was started exactly once.
		assertEquals(Arrays.asList(""), log("VoiceService", "started"));
	}

	@Test
	public void initTakesOnlyANewerStoredUpdate() throws Exception {
		MainActivity app = start();
		// An update at the same number, 208, is not newer, so the bundled jar stays. 209 is newer,
		// so both the jar name and the number switch to it.
		storeUpdate(app, "voicesdk_2.0.8.jar", 208);
		voice.init(app, false);
		assertEquals(BUNDLED_JAR, VideoTroopsConstants.jarFileName);
		storeUpdate(app, "voicesdk_2.0.9.jar", 209);
		voice.init(app, false);
		assertEquals("voicesdk_2.0.9.jar", VideoTroopsConstants.jarFileName);
		assertEquals(Integer.valueOf(209), VideoTroopsConstants.FENBERIX_VOICE_SDK_VERSION);
	}

	@Test
	public void localSignatureComesFromExternalStorageWhenMounted() throws Exception {
		MainActivity app = start();
		// Start-up is expected to leave a file named after the version, 208, in the files folder.
		assertTrue(new File(app.getFilesDir(), "208").isFile());
		// With storage mounted, the signature still equals the bundled one, and a copy of the jar
		// is expected under fenberix/voicesdk on external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(bundledSignature(), voice.getLocalSignature(app));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "fenberix/voicesdk/" + BUNDLED_JAR).isFile());
	}

	@Test
	public void processReachesTheServiceUntilItStops() {
		start();
		voice.process("{\"cmd\":\"join\"}");
		// After stop, a command is logged as refused instead of being passed on, so join appears
		// only among commands and leave only among refusals.
		voice.stop();
		voice.process("{\"cmd\":\"leave\"}");
		assertEquals(Arrays.asList("{\"cmd\":\"join\"}"), log("VoiceService", "command "));
		assertEquals(Arrays.asList("{\"cmd\":\"leave\"}"), log("VoiceService", "refused, not started: "));
	}
}
