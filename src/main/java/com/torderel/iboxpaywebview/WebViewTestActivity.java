/*
 * Lets a user type a URL, prefilled with the configured H5 base URL plus a test page path. On a
 * button press, the text is sent to UriDispatcher as a _createWebView request carrying it as the
 * url parameter, and nothing is dispatched when the field is empty.
 */
package com.torderel.iboxpaywebview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.util.StringUtil;
import com.torderel.wallet.kits.widget.EditTextView;

public class WebViewTestActivity extends AppCompatActivity {

    private EditTextView urlEditText;
    private Button nextButton;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_webview_test);
        initViews();
        Logger.debug("------onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("------destroy");
    }

    private void initViews() {
        urlEditText = (EditTextView) findViewById(R.id.et_url);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        // The prefilled value is built from AppConfig.H5_BASE_URL, so it follows whatever base URL
        // the build configures.
        urlEditText.setDefaultText(com.torderel.platform.base.AppConfig.H5_BASE_URL + "wallet_pwd/test.html");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // url is reset on every click, so afterwards it holds the last dispatched text, or
            // null if the field was empty.
            url = null;
            if (!StringUtil.isEmpty(urlEditText.getText().toString())) {
                url = urlEditText.getText().toString();
                // The request is created with this activity, and the url parameter is the raw
                // field text, not checked for format here.
                UriRequest uriRequest = UriRequest.createWithActivity("wallet://_createWebView", WebViewTestActivity.this);
                uriRequest.appendParam("url", url);
                UriDispatcher.dispatchDefault(uriRequest);
            }
        }
    };
}
