/*
 * Serves "Sys.clipBoard" by copying the required "content" parameter to the system clipboard as
 * plain text labelled "webview", then reporting success.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class ClipBoardHandler extends UriDispatcherHandler {
    public ClipBoardHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Sys.clipBoard";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback rsResult) {
        // "content" is read through the base class's required-parameter helper, unlike the
        // optional values other handlers read with getParam.
        String content = getNotNullParameter(target, "content");
        ClipboardManager cm = (ClipboardManager) mApplication.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("webview", content);
        cm.setPrimaryClip(clip);
        // Success carries an empty object; the page only learns that the copy was made.
        rsResult.onSuccess(new JSONObject());
    }

    @Override
    public void onResponsed() {

    }
}
