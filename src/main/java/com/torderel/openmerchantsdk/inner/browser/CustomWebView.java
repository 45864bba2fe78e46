package com.torderel.openmerchantsdk.inner.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 开户SDK内置浏览器使用的WebView
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
