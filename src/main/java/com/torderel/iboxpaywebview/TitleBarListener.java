/*
 * Contract for configuring the title bar either from explicit arguments or from a JSON object,
 * each with a callback for menu clicks.
 */
package com.torderel.iboxpaywebview;

import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public interface TitleBarListener{
    public void titleBarSet(UriResponseCallback callback, String title, boolean backEnable, int backClickId, JSONArray menu, boolean hasTitleBar);
    public void titleBarSet(UriResponseCallback uriResponseCallback, JSONObject data);
}
