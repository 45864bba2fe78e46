/*
 * Serves "_getStorage" by looking up the "key" parameter in the ACache instance and returning the
 * stored value as JSON.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.ACache;
import com.torderel.wallet.kits.util.StringUtil;

public class StorageGetHandler extends UriDispatcherHandler {

    /**
     * The cache is obtained once, at construction, from the application.
     */
    ACache mACache;

    public StorageGetHandler(Application application) {
        super(application);
        mACache = ACache.getInstance(application);
    }

    @Override
    protected String initModuleName() {
        return "_getStorage";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback result) {
        String fileKey = target.getParam("key");
        // There are three outcomes: an empty key fails through the callback without throwing, a
        // key with no stored string succeeds with null, and any other key returns getJson's
        // result.
        if(StringUtil.isEmpty(fileKey)){
            result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "", "key is null"));
        }else if(StringUtil.isEmpty(mACache.getString(fileKey))){
            // Callers must be ready for a null success payload, which means nothing is stored
            // under the key.
            result.onSuccess(null);
        }else{
            result.onSuccess(mACache.getJson(fileKey));
        }
    }

    @Override
    public void onResponsed() {

    }

}
