/*
 * Builds a zip expansion file on emulated external storage, starts the app, and checks what
 * start-up unpacked into the resource folder and which paths OBBManager then reports. The paths
 * follow the package's obb and data folders, with version 1 in the file name. Files are unpacked
 * only when storage is mounted and the expansion file exists; otherwise both reported paths stay
 * empty.
 */
package com.melletor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The expansion file, unpacked as the app starts. */
public class OBBManagerTest extends AppTestBase {
	private static File storage(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	private static File obb() {
		// The name joins main, the version 1 and the package name; QDBHelperTest reads the same
		// version code, 1.
		return storage("Android/obb/com.talnora.msg.se/main.1.com.talnora.msg.se.obb");
	}

	private static File resource(String name) {
		return storage("Android/data/com.talnora.msg.se/files/resource/" + name);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Writes the expansion file with the entries given as name, content, name, content, ... */
	private static void writeObb(String... entries) throws Exception {
		obb().getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb()))) {
			// Entries come in name and content pairs, so an odd count would read past the end of
			// the array.
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	@Test
	public void startUnpacksTheExpansionFileIntoTheResourceFolder() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// maps/ is a directory entry with empty content, ../escape.txt tries to climb out of the
		// folder, and kept.txt already exists with different content.
		writeObb("base_resource.vfs", "vfs data", "maps/", "", "maps/one.map", "map one", "kept.txt", "BBBB",
				"../escape.txt", "out");
		resource("kept.txt").getParentFile().mkdirs();
		Files.write(resource("kept.txt").toPath(), "AAAA".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals("vfs data", read(resource("base_resource.vfs")));
		assertEquals("map one", read(resource("maps/one.map")));
		// A file already present is not overwritten, so AAAA stays instead of BBBB.
		assertEquals("AAAA", read(resource("kept.txt")));
		// An entry whose name climbs out of the folder is not written next to it.
		assertFalse(resource("../escape.txt").exists());
		assertEquals(obb().getPath(), OBBManager.getObbDataFile());
		assertEquals(storage("Android/data/com.talnora.msg.se/files/resource").getPath(),
				OBBManager.getBaseResourcePath());
	}

	@Test
	public void nothingIsUnpackedWithoutStorageOrExpansionFile() throws Exception {
		// Storage is not mounted yet, so even with the file written nothing is unpacked and both
		// paths stay empty.
		writeObb("base_resource.vfs", "vfs data");
		start();
		assertFalse(resource("base_resource.vfs").exists());
		assertEquals("", OBBManager.getBaseResourcePath());
		assertEquals("", OBBManager.getObbDataFile());

		// With storage mounted but the file deleted, start-up finds nothing to unpack and reports
		// no obb path.
		obb().delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start();
		assertEquals("", OBBManager.getObbDataFile());
		assertFalse(resource("base_resource.vfs").exists());
	}
}
