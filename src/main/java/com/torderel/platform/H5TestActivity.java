/*
 * Screen for trying a web address: the user types a URL and the test button opens it in
 * InnerBrowserActivity with both the token and the user info requested. onCreate binds the field
 * and button through ButterKnife and then registers the activity as the button's click listener.
 * The other public methods reuse the same field or fixed values to open a page through the
 * platform URI dispatcher, the course resource list for course id "2", or the business scope
 * screen.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.download.CourseResListActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.util.authflow.AuthNavigator;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class H5TestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_url)
    EditText mEtUrl;
    @BindView(R.id.bt_test)
    Button mBtTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_test_activity);
        // Must run before call(), which dereferences mBtTest; until binding the field is still
        // null.
        ButterKnife.bind(this);
        call();
    }

    private void call() {
        mBtTest.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the test button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.bt_test:
                openInnerBrowser();
                break;
        }


    }

    private void openInnerBrowser() {
        // Spaces are removed everywhere, not only at the ends, so " a b.c " becomes "ab.c".
        String url = VdsAgent.trackEditTextSilent(mEtUrl).toString().trim().replace(" ", "");
        boolean needToken = true;
        boolean needUserInfo = true;
        InnerBrowserActivity.show(this, url, needToken, needUserInfo);
    }

    public void openUrl() {
        String url = VdsAgent.trackEditTextSilent(mEtUrl).toString().trim().replace(" ", "");

        try {
            // Parsing only normalizes; on a malformed string the error is logged and the raw text
            // is still dispatched.
            URL MyUrl = new URL(url);
            url = MyUrl.toString();
        } catch (MalformedURLException e) {
            Log.e(TAG, "openUrl: ", e);
        }

        UriRequest uriRequest = UriRequest.createWithActivity("platform://_createWebView", this);
        uriRequest.appendParam("url", url);
        UriDispatcher.dispatchDefault(uriRequest);
    }

    public void shareWX(View view) {
        Intent intent = new Intent(this, CourseResListActivity.class);
        intent.putExtra("courseid", "2");
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    public void shareBrowser(View view) {
        AuthNavigator.openBusinessScope(this);
    }
}
