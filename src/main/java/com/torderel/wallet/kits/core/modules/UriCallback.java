/*
 * Receives a module's outcome: a JSON result on success, or the exception on failure.
 */
package com.torderel.wallet.kits.core.modules;

import com.torderel.wallet.kits.core.exception.BaseException;

import java.io.Serializable;

import org.json.JSONObject;

public interface UriCallback extends Serializable {

    void onSuccess(JSONObject jsonObject);

    void onFailed(BaseException baseException);
}
