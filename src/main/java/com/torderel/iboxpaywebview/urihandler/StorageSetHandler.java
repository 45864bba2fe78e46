/*
 * Serves "_setStorage" by storing the "value" parameter, parsed as a JSON object, in ACache under
 * "key", or by removing the key when no value is given. A subclass can override isRemoveMode so
 * that every request removes its key.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.ACache;
import com.torderel.wallet.kits.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageSetHandler extends UriDispatcherHandler {

    ACache mACache;

    public StorageSetHandler(Application application) {
        super(application);
        mACache = ACache.getInstance(application);
    }

    @Override
    protected String initModuleName() {
        return "_setStorage";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback result) {
        String fileKey = target.getParam("key");
        String valueJSON = target.getParam("value");
        // An empty key is thrown as an exception, whereas StorageGetHandler reports it through the
        // callback.
        if(StringUtil.isEmpty(fileKey)){
            throw new BaseException(BaseException.Kind.BUSINESS, "wallet-00", "key is null");
        }
        // Removal happens only when value is null. An empty string is not null, so it goes to
        // parsing and fails with "wallet-999".
        if(isRemoveMode()||valueJSON==null){
            mACache.remove(fileKey);
            result.onSuccess(new JSONObject());
        }else{
            try {
                JSONObject valueJsonObj = new JSONObject(valueJSON);
                mACache.put(fileKey,valueJsonObj);
                // Success returns the parsed object that was stored.
                result.onSuccess(valueJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
                // Values that are not objects, such as "[1,2]" or "abc", fail to parse as a
                // JSONObject, and nothing is stored.
                result.onFailed(new BaseException(BaseException.Kind.CONVERSION, "wallet-999", "jsonexception"));
            }
        }
    }

    @Override
    public void onResponsed() {

    }

    /**
     * Returns false here, so removal depends only on a missing value; a subclass that returns true
     * deletes the key whatever value is sent.
     */
    protected boolean isRemoveMode() {
        return false;
    }

}
