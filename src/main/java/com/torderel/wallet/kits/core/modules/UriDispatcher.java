/*
 * Routes an app navigation request to a module. A request with a non-null URI goes to
 * ModuleHandlerStore, and web links are first rewritten into an internal web-view request; a null
 * URI is only logged.
 */
package com.torderel.wallet.kits.core.modules;

import android.net.Uri;

import com.torderel.log.Logger;
import com.torderel.wallet.kits.core.exception.BaseException;

import org.json.JSONObject;

public class UriDispatcher {

    /**
     * 分发APP跳转请求到模块
     *
     * @param uri
     */
    public static void dispatch(UriRequest uri, UriCallback callback) throws NotSupportedAuthorityException {
        if (isSupportedScheme(uri.getUri())) {
            Uri originUri = uri.getUri();
            if (originUri == null) {
                throw new BaseException(BaseException.Kind.UNEXPECTED, "0", "uri content is null");
            }
            String schemeName = originUri.getScheme();
            //对于h5跳转的特殊处理
            if ("http".equalsIgnoreCase(schemeName) || "https".equalsIgnoreCase(schemeName)) {
                uri = UriRequest.createWithActivity("torderel://_createWebView", uri.getActivity());
                uri.appendParam("url", originUri.toString());
            }
            ModuleHandlerStore.dispatch2Module(uri, callback);
        } else {
            // The callback is not called in this case.
            Logger.error("not supported scheme");
        }
    }

    /**
     * Dispatches with a callback that only logs success and prints failures.
     */
    public static void dispatchDefault(UriRequest uri) throws NotSupportedAuthorityException {
        dispatch(uri, new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger.debug("receive result,but not process it");
            }

            @Override
            public void onFailed(BaseException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Any non-null URI passes; the scheme itself is not checked.
     */
    public static boolean isSupportedScheme(Uri uri) {
        return uri != null;
    }


}
