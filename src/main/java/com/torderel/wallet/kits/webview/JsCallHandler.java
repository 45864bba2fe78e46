package com.torderel.wallet.kits.webview;

import org.json.JSONObject;

/**
 * Receives each __JSBridge__.require(type, data) call of a page.
 */
public interface JsCallHandler {

    void handle(String type, JSONObject data);
}
