// Stand-in for the Udesk SDK's entry point: showConversation opens the conversation screen
// (UdeskMainActivity, the support page in a web view) with the given options.
package cn.udesk.saas.sdk;

import android.content.Context;
import android.content.Intent;

import cn.udesk.saas.sdk.activity.UdeskMainActivity;

public class UDeskSDK {

    private static UDeskSDK instance;

    private UdeskConversationArgs args = new UdeskConversationArgs();
    private String webViewTitle;

    public static synchronized UDeskSDK getInstance() {
        if (instance == null) {
            instance = new UDeskSDK();
        }
        return instance;
    }

    public UdeskConversationArgs getArgs() {
        return args;
    }

    /** The title set for the web pages; none is set, so the pages use their own. */
    public String getWebViewtitle() {
        return webViewTitle;
    }

    public void showConversation(Context context, UdeskConversationArgs args) {
        if (args != null) {
            this.args = args;
        }
        context.startActivity(new Intent(context, UdeskMainActivity.class).putExtra(UdeskMainActivity.EXTRA_ARGS, this.args));
    }
}
