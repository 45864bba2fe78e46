// Stand-in for the Udesk SDK's conversation screen: a title bar and the support page
// (UDUserManager's address) in a UdeskWebViewFragment; the back button closes it.
package cn.udesk.saas.sdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torderel.platform.R;

public class UdeskMainActivity extends FragmentActivity {

    public static final String EXTRA_ARGS = "udesk_conversation_args";
    private static final String TAG_PAGE = "udesk_page";

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_udesk_main);
        titleView = (TextView) findViewById(R.id.stub_udesk_title);
        findViewById(R.id.stub_udesk_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentByTag(TAG_PAGE) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.stub_udesk_container, new UdeskWebViewFragment(), TAG_PAGE)
                    .commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        UdeskWebViewFragment page = (UdeskWebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        WebView webView = page != null ? page.getWebView() : null;
        if (webView != null && webView.getUrl() == null) {
            webView.loadUrl(UDUserManager.getInstance().getH5_url());
        }
    }

    public void setNavigationTitle(String title) {
        titleView.setText(title);
    }
}
