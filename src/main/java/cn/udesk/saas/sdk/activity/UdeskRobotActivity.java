/*
 * Shows the robot chat page in a WebView. The page address is the user manager's H5 URL, which
 * getH5Url extends with a signed query string built from the SDK token, secret key, timestamp,
 * nonce and app and device details. The left header view closes the screen. The right one is shown
 * only when the launching intent carries transfer "true", and it opens the SDK's conversation
 * screen with the SDK's stored args. Links followed inside the page load in the same WebView.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.util.DigestUtils;
import cn.udesk.saas.sdk.ResourceLoaderProvider;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.UUID;

public class UdeskRobotActivity extends Activity {

	private WebView mwebView;

	private String tranfer;

	private String url;

	private View left;

	private View right;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(ResourceLoaderProvider.getResIdLoaderInstance(this).getResLayoutID("udesk_robot_view"));
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		if (null != intent) {
			// An absent extra, or any value other than "true" after trimming, hides the transfer
			// button below.
			tranfer = intent.getStringExtra("transfer");
		}
		// Signing runs once, when the screen is created, so the timestamp in the loaded address is
		// fixed from that moment.
		url = getH5Url(UDUserManager.getInstance().getH5_url());

		mwebView = (WebView) findViewById(ResourceLoaderProvider.getResIdLoaderInstance(this).getResIdID("udesk_robot_webview"));
		left = findViewById(ResourceLoaderProvider.getResIdLoaderInstance(this).getResIdID("udesk_robot_left"));
		right = findViewById(ResourceLoaderProvider.getResIdLoaderInstance(this).getResIdID("udesk_robot_right"));
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});
		if (tranfer != null && tranfer.trim().equals("true")) {
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(new View.OnClickListener() {

				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					UDeskSDK.getInstance().showConversation(UdeskRobotActivity.this,
							UDeskSDK.getInstance().getArgs());
				}
			});
		} else {
			right.setVisibility(View.GONE);
		}

		mwebView.getSettings().setJavaScriptEnabled(true);
		// A cached copy is used whenever one exists, even an expired one, and the network is used
		// only when nothing is cached.
		mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		VdsAgent.setWebChromeClient(mwebView, new WebChromeClient());
		mwebView.setWebViewClient(new WebViewClient());
		mwebView.loadUrl(url);

		// This client replaces the plain one set before loadUrl, so it applies to navigations from
		// here on. It loads each URL itself and returns true, which keeps every link inside this
		// WebView rather than handing it to another app.
		mwebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	// Appends the signed query parameters; the signature is SHA-1 over nonce, token, timestamp and the secret key.
	public String getH5Url(String url) {
		try {
			long timestamp = System.currentTimeMillis();
			// The nonce comes from a second clock read, so it is twice that read and not always
			// exactly twice timestamp.
			long nonce = System.currentTimeMillis() * 2;
			String echostr = UUID.randomUUID().toString();
			String secretKey = UDUserManager.getInstance().getSecretKey();
			String sdktoken = UDUserManager.getInstance().getSdkToken();
			StringBuilder sb = new StringBuilder();
			// The signed text has the shape "nonce=2000&sdk_token=T&timestamp=1000&" followed by
			// the secret key. The SHA-1 hex is then upper-cased.
			sb.append("nonce=").append(nonce).append("&sdk_token=").append(sdktoken).append("&timestamp=")
					.append(timestamp).append("&").append(secretKey);

			String signature = DigestUtils.sha1(sb.toString()).toUpperCase();
			// The app_name parameter carries the package versionName and app_version carries the
			// integer versionCode. Both sdk_version and platform_version take
			// UdeskConstants.sdkversion.
			url = new StringBuilder().append(url).append("?sdk_token=").append(sdktoken).append("&sdk_version=")
					.append(UdeskConstants.sdkversion).append("&timestamp=").append(timestamp).append("&nonce=")
					.append(nonce).append("&echostr=").append(echostr).append("&signature=").append(signature)
					.append("&sign_type=SHA1").append("&app_name=").append(getAppName()).append("&app_version=")
					.append(getAppversion()).append("&device=").append(getDevice()).append("&platform_name=android")
					.append("&platform_version=").append(UdeskConstants.sdkversion).toString();
		} catch (Exception e) {

		}
		// If anything above throws, such as a failed package lookup, the exception is swallowed
		// and the input url is returned without any query string.
		return url;

	}

	private String getAppName() throws PackageManager.NameNotFoundException {
		PackageInfo info = null;
		info = getPackageInfo();
		return info.versionName;
	}

	private int getAppversion() throws PackageManager.NameNotFoundException {
		PackageInfo info;
		info = getPackageInfo();
		return info.versionCode;

	}

	private String getDevice() {
		// The manufacturer name from the build properties, with surrounding spaces trimmed.
		return Build.MANUFACTURER.trim();
	}

	private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
		// Looks up this app's own package. Both version getters call this separately, so the
		// lookup runs twice for each URL.
		return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
	}

}
