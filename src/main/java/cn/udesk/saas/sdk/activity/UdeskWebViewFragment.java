/*
 * Hosts a WebView as the fragment's whole view and sets it up for mobile pages: JavaScript and DOM
 * storage on, zoom off, and the page fitted to the screen width. Page start and finish events are
 * forwarded to the empty hooks onWebPageStarted and onWebPageFinished. Downloads are handed to
 * another app through a view intent. The title bar of a UdeskMainActivity host is set from the
 * SDK's configured title. File inputs on the page open the system content picker, and one pending
 * upload callback is held in mUploadMessage from chooseFile until onActivityResult.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.udesk.saas.sdk.UDeskSDK;

import com.growingio.android.sdk.agent.VdsAgent;

@SuppressLint("SetJavaScriptEnabled")
public class UdeskWebViewFragment extends UdeskMainFragment {

	/**
	 * True from onCreateView until onDestroyView, and getWebView returns null outside that window.
	 * The WebView object itself lives on until onDestroy.
	 */
	private boolean mIsWebViewAvailable;

	private WebView mWebView;

	/**
	 * Request code that onActivityResult uses to pick out results from the file picker.
	 */
	private static final int FILECHOOSER_RESULTCODE = 9527;
	/**
	 * Callback of the one outstanding file request, or null when none is pending.
	 */
	private ValueCallback mUploadMessage;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A WebView left over from an earlier view creation is destroyed before a new one replaces
		// it.
		if (mWebView != null) {
			mWebView.destroy();
		}
		mWebView = new WebView(getActivity());
		mIsWebViewAvailable = true;
		return mWebView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This local shadows the field and is null if the view has already been torn down.
		WebView mWebView = getWebView();
		setSetting(mWebView);
		if (mWebView != null) {
			mWebView.setWebViewClient(new UdeskWebViewClient());
		}
	}


	protected void setSetting(WebView webView) {
		if (webView != null) {
			WebSettings settings = webView.getSettings();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// Together with the wide viewport and overview mode set below, the minimal initial
			// scale opens the page zoomed out to fit the screen width.
			webView.setInitialScale(1);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setScrollbarFadingEnabled(false);
			settings.setDefaultTextEncodingName("UTF-8");
			webView.setDownloadListener(new UdeskWebViewDownLoadListener());
			webView.getSettings().setJavaScriptEnabled(true);
			VdsAgent.setWebChromeClient(webView, new UdeskWebChromeClient());
			// setDisplayZoomControls exists only from API 11 onward, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				settings.setDisplayZoomControls(false);
			}
			settings.setSupportZoom(false);
			settings.setBuiltInZoomControls(false);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setDomStorageEnabled(true);
		}

	}


	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();

	}

	@Override
	public void onResume() {
		// The WebView resumes before the fragment's own resume work runs.
		mWebView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		mIsWebViewAvailable = false;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed only here, after its view is gone. Clearing the field means a
		// later onCreateView starts fresh.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}


	public WebView getWebView() {
		return mIsWebViewAvailable ? mWebView : null;
	}

	private class UdeskWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			onWebPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			onWebPageFinished(view, url);
		}
	}

	public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onWebPageFinished(WebView view, String url) {
	}

	private class UdeskWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The download URL is opened with ACTION_VIEW, so the actual download is left to
			// whichever app handles that URL. The user agent, content type and length are not
			// used.
			startActivity(intent);
		}
	}


	private class UdeskWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A non-empty SDK title is shown in place of the page's own title. When no SDK title
			// is set, a fixed default title is shown instead. In both cases only a
			// UdeskMainActivity host is updated.
			String webViewtitle = UDeskSDK.getInstance().getWebViewtitle();
			if (!TextUtils.isEmpty(webViewtitle)) {
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof UdeskMainActivity) {
					((UdeskMainActivity) activity).setNavigationTitle(webViewtitle);
				}
			}else{
                if(getActivity()!= null){
                    FragmentActivity activity = getActivity();
                    if(activity != null && activity instanceof UdeskMainActivity){
                        ((UdeskMainActivity) activity).setNavigationTitle(new String("提交请求"));
                    }
                }
            }
		}


		/**
		 * All three openFileChooser overloads feed chooseFile. The capture hint is ignored, and a
		 * missing accept type means any file.
		 */
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			chooseFile(uploadMsg, acceptType);
		}


		public void openFileChooser(ValueCallback uploadMsg) {
			chooseFile(uploadMsg, null);
		}


		public void openFileChooser(ValueCallback uploadMsg,
									String acceptType, String capture) {
			chooseFile(uploadMsg, acceptType);
		}


		/** The same request as WebView 5.0 and later make it: one file, its answer as an array. */
		@Override
		public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
										 FileChooserParams fileChooserParams) {
			String[] acceptTypes = fileChooserParams.getAcceptTypes();
			// The wrapper turns the single chosen Uri into a one-element array, or passes null
			// when nothing was chosen. Only the first accept type is passed on, and an empty array
			// means any type.
			chooseFile(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri value) {
					filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
				}
			}, acceptTypes.length > 0 ? acceptTypes[0] : null);
			// Returning true tells WebView that this fragment will answer through
			// filePathCallback.
			return true;
		}
	}

	private void chooseFile(ValueCallback uploadMessage, String acceptType) {
		// While a request is pending, any new request is dropped without starting another picker.
		if (mUploadMessage == null) {
			mUploadMessage = uploadMessage;
			Activity activity = getActivity();
			if (activity != null) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
				startActivityForResult(Intent.createChooser(i,
						activity.getString(mResIDLoader.getResStringID("udesk_upload_file"))),FILECHOOSER_RESULTCODE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled picker or a missing result intent reports null to the page.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			// Clearing the callback lets the next chooseFile call start a new picker.
			mUploadMessage = null;
		}
	}

}
