package com.torderel.iboxpaywebview;

import org.json.JSONObject;

public interface WebViewCloseListener {
    /**
     * web类退出
     * @param data 回调数据
     */
    public void onCloseWebView(JSONObject data);
}
