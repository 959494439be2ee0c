/*
 * Full-screen browser activity that loads the URL from the launching intent's "url" extra into a
 * WebView found by resource name, with JavaScript, zoom, file access and app cache enabled. The
 * back key and the back, forward, reload, home and close handlers move through the WebView's
 * history, reload, return to the starting URL or finish. The inner chrome client swaps the WebView
 * for a video container when a page asks for a custom full-screen view, and restores it when that
 * view is hidden. It tracks that state in the activity's xCustomView and xCustomViewCallback
 * fields.
 */
package com.melletor.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewActivity extends Activity {

	WebView browser;
	private String url = "";

	private FrameLayout videoview;
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private xWebChromeClient xwebchromeclient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view IDs are resolved by name at runtime, so the layout named webview must
		// contain views named video_view and Toweb.
		setContentView(getResources().getIdentifier("webview", "layout",
				getPackageName()));

		videoview = findViewById(getResources().getIdentifier(
				"video_view", "id", getPackageName()));

		// The intent must carry extras; without them getExtras() returns null and this line
		// throws.
		url = getIntent().getExtras().getString("url");
		browser = findViewById(getResources().getIdentifier("Toweb",
				"id", getPackageName()));

		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setPluginState(WebSettings.PluginState.ON);
		browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 不保存密碼
		browser.getSettings().setSavePassword(false);
		// 保存表單資料
		browser.getSettings().setSaveFormData(true);
		// 设置可以存取檔案
		browser.getSettings().setAllowFileAccess(true);
		browser.getSettings().setAppCacheEnabled(true);
		// 设置支持缩放
		browser.getSettings().setSupportZoom(true);
		// 显示内置本地缩放控制元件
		browser.getSettings().setBuiltInZoomControls(true);
		// 添加WebChromeClient
		xwebchromeclient = new xWebChromeClient();
		browser.setWebChromeClient(xwebchromeclient);
		browser.setWebViewClient(new xWebViewClient());
		browser.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Looks the view up again by id instead of using the field; both refer to the same view.
		// Back steps through history while there is any, and only then falls through to the
		// default handling.
		WebView browser = findViewById(getResources().getIdentifier(
				"Toweb", "id", getPackageName()));
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The (View) signature matches android:onClick handlers; each navigation handler does nothing
	 * when history cannot move that way.
	 */
	public void back(View v) {
		if (browser.canGoBack()) {
			browser.goBack();
		}
	}

	public void forward(View v) {
		if (browser.canGoForward()) {
			browser.goForward();
		}
	}

	public void reload(View v) {
		browser.reload();
	}

	public void home(View v) {
		// Reloads the URL from the intent, not the current page.
		browser.loadUrl(url);
	}

	public void close(View v) {
		finish();
	}

	public class xWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every link itself instead of handing it to
			// another app.
			return false;
		}

	}

	public class xWebChromeClient extends WebChromeClient {
		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		// 播放网络视频时全屏会被呼叫的方法
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			 // Runs before the duplicate check, so the orientation change and hidden WebView apply
			 // even when the new view is rejected.
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			browser.setVisibility(View.GONE);
			// 如果一个视图已经存在，那麽立刻终止新的
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// The callback is kept so onHideCustomView can report that the view was closed.
			videoview.addView(view);
			xCustomView = view;
			xCustomViewCallback = callback;
			videoview.setVisibility(View.VISIBLE);
		}

		@Override
		// 视频播放退出全屏会被呼叫的
		public void onHideCustomView() {
			if (xCustomView == null)// 不是全屏播放状态
				return;
			 // Sensor landscape lets the screen follow either landscape direction, unlike the
			 // fixed landscape set on entry.
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			// 隐藏全屏视图
			xCustomView.setVisibility(View.GONE);
			// 退出全屏播放器
			videoview.removeView(xCustomView);
			xCustomView = null;
			videoview.setVisibility(View.GONE);
			// Reports the end of full screen to the WebView, using the callback saved in
			// onShowCustomView.
			xCustomViewCallback.onCustomViewHidden();
			// Show the webview
			browser.setVisibility(View.VISIBLE);
		}

		@Override
		// 视频载入时的进度条
		public View getVideoLoadingProgressView() {
			// Inflated on the first request and reused afterwards.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(WebViewActivity.this);
				xprogressvideo = inflater.inflate(getResources().getIdentifier( 
						"video_loading_progress", "layout", getPackageName()),
						null);
			}
			return xprogressvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The page title becomes the activity's title.
			WebViewActivity.this.setTitle(title);
		}

	}

}
