package com.melletor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletor.allm3.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as the host does and reads what the engine and the SDKs were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void engineStartsInChinese() {
		SdkNativeCalls.setLanguage(0);
	}

	protected MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The log lines written under the tag since the last clear, each without its prefix. */
	protected static List<String> log(String tag, String prefix) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				lines.add(item.msg.substring(prefix.length()));
			}
		}
		return lines;
	}

	/** The engine's notices, "status text" each. */
	protected static List<String> notices() {
		return log("SdkNativeCalls", "onLoginStatusChanged ");
	}

	protected static void assertNotices(String... expected) {
		assertEquals(Arrays.asList(expected), notices());
	}

	/** What the publisher SDK was last given in the named call. */
	protected static String lastSdkCall(String call) {
		List<String> calls = log("EfunSDK", call + " ");
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	/** The publisher SDK's last call of that name was given each of the values. */
	protected static void assertSent(String call, String... values) {
		String given = lastSdkCall(call);
		for (String value : values) {
			assertTrue(given, given.contains(value));
		}
	}

	protected static void clearLog() {
		ShadowLog.clear();
	}
}
