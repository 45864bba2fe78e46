/*
 * Shows a full-screen AdvancedWebView and loads the URL passed in the "url" intent extra once the
 * view is in place.
 */
package com.torderel.platform;

import android.os.Bundle;

import com.torderel.platform.ui.AdvancedWebView;

public class WebViewNewFunctionActivity extends BaseActivity {

    private AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new AdvancedWebView(this);
        setContentView(webView);
        call();
    }

    private void call() {
        String h5Url = getIntent().getStringExtra("url");
        webView.loadUrl(h5Url);
    }
}
