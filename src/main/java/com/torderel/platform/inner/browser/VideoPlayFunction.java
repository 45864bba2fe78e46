/*
 * Reads video details from the page, URL-decodes the play and image URLs as UTF-8, and posts a
 * VideoEvent on the default EventBus for a subscriber to play. No reply is sent to the page.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.model.event.VideoEvent;
import com.torderel.platform.util.JsonUtil;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoPlayFunction extends BaseBridgeAction {
    /**
     * Values are kept in fields across calls, so each call overwrites the previous call's values.
     */
    private String playUrl;
    private String imageUrl;
    private String shareUrl;
    private String seriesId;
    String callbackName3;
    private String title2;

    public VideoPlayFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (null != params) {
            Logger.json(params.toString());
            callbackName3 = JsonUtil.getString(params, "callbackName");
            title2 = JsonUtil.getString(params, "title");
            String encodePlayUrl = JsonUtil.getString(params, "playUrl");
            seriesId = JsonUtil.getString(params, "seriesId");
            String encodeImageUrl = JsonUtil.getString(params, "imageUrl");
            shareUrl = JsonUtil.getString(params, "shareUrl");

            try {
                playUrl = URLDecoder.decode(encodePlayUrl, "utf-8");
                imageUrl = URLDecoder.decode(encodeImageUrl, "utf-8");
                Logger.d(playUrl);
            } catch (UnsupportedEncodingException e) {
                // If decoding throws, playUrl and imageUrl keep what they held before, which is
                // null on the first call.
                Log.e("Exception", "error", e);
            }

            // An empty or null play URL posts no event.
            if (!TextUtils.isEmpty(playUrl)) {
                VideoEvent videoEvent = new VideoEvent(title2, playUrl, seriesId, imageUrl, shareUrl);
                EventBus.getDefault().post(videoEvent);
            }
        }
        return null;
    }
}
