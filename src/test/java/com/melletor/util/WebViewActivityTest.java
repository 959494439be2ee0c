/*
 * Opens WebViewActivity from the intent that MainActivity.openBrowser builds, then checks its
 * buttons, its back key and its full-screen video handling on the shadow WebView. History is faked
 * by pushing entries onto the shadow, so back and forward move between pages that were never
 * actually loaded. Each test opens the browser at HOME, which is also where the home button
 * returns.
 */
package com.melletor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melletor.allm3.MainActivity;
import com.talnora.msg.se.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, opened as the engine opens it. */
public class WebViewActivityTest extends AppTestBase {
	private static final String HOME = "https://example.com/";
	private WebViewActivity web;
	private WebView browser;

	@Before
	public void openBrowser() {
		MainActivity app = start();
		app.openBrowser(HOME);
		// Built from the same intent MainActivity started, so the url extra arrives as it would
		// from the engine.
		web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		browser = web.findViewById(R.id.Toweb);
	}

	/** The home page and then this one stand in the page's history. */
	private void visit(String url) {
		// HOME is pushed first so that back has a page to return to.
		shadowOf(browser).pushEntryToHistory(HOME);
		shadowOf(browser).pushEntryToHistory(url);
	}

	private void click(int id) {
		web.findViewById(id).performClick();
	}

	@Test
	public void buttonsNavigate() {
		ShadowWebView shadow = shadowOf(browser);
		assertEquals(HOME, shadow.getLastLoadedUrl());
		// Saving passwords is expected to be off.
		assertFalse(browser.getSettings().getSavePassword());
		visit(HOME + "page2");
		click(R.id.back);
		assertEquals(HOME, browser.getOriginalUrl());
		click(R.id.forward);
		assertEquals(HOME + "page2", browser.getOriginalUrl());
		// Reload is counted once, home loads HOME again, and close finishes the activity.
		click(R.id.reload);
		assertEquals(1, shadow.getReloadInvocations());
		click(R.id.home);
		assertEquals(HOME, shadow.getLastLoadedUrl());
		click(R.id.close);
		assertTrue(web.isFinishing());
	}

	@Test
	public void backKeyGoesBackThenLeaves() {
		visit(HOME + "page2");
		// With a page behind it, the back key is consumed and moves back one page without
		// finishing.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(HOME, browser.getOriginalUrl());
		assertFalse(web.isFinishing());
		// With no page left behind, a full down and up pair reaches the activity's back handling,
		// which finishes it.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}

	@Test
	public void chromeClientShowsVideoFullScreenAndBack() {
		WebChromeClient chrome = shadowOf(browser).getWebChromeClient();
		View video = new View(web);
		boolean[] hidden = {false};
		// Showing a custom view moves it into video_view and hides the browser. Hiding reverses
		// both and calls the callback given with the view.
		chrome.onShowCustomView(video, () -> hidden[0] = true);
		View videoView = web.findViewById(R.id.video_view);
		assertEquals(View.VISIBLE, videoView.getVisibility());
		assertSame(videoView, video.getParent());
		assertEquals(View.GONE, browser.getVisibility());
		chrome.onHideCustomView();
		assertEquals(View.GONE, videoView.getVisibility());
		assertEquals(View.VISIBLE, browser.getVisibility());
		assertTrue(hidden[0]);
		// A loading view is supplied, and the received page title becomes the activity's title.
		assertNotNull(chrome.getVideoLoadingProgressView());
		chrome.onReceivedTitle(browser, "News");
		assertEquals("News", web.getTitle());
	}
}
