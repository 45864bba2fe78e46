/*
 * Shares the stored title, description, link and thumbnail through a ShareDialog, but only when
 * WeChat is installed; otherwise it shows a toast.
 */
package com.torderel.platform.util;

import android.app.Activity;
import android.app.Dialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;
import com.torderel.platform.ui.ShareDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxShareHelper {
    private Activity activity;
    private String title, description, thumbUrl, url;
    private IWXAPI wxApi;

    public WxShareHelper(Activity activity, String title, String description, String url, String thumbUrl) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    public void share() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        // The flag comes only from isWXAppInstalled.
        boolean isWXAppInstalledAndSupported = wxApi.isWXAppInstalled();
        if (!isWXAppInstalledAndSupported) {
            MessageUtil.showShortToast(activity, R.string.uninstall_weixin);
        } else {
            ShareDialog shareDialog = new ShareDialog(activity, title, description, url, thumbUrl);
            shareDialog.bindClickListeners();
            // When ShareDialog is a Dialog it is shown through VdsAgent.showDialog; otherwise it
            // is shown by its own show().
            if (!((Object) shareDialog instanceof Dialog)) {
                shareDialog.show();
            } else {
                VdsAgent.showDialog((Dialog) (Object) shareDialog);
            }
        }

    }
}
