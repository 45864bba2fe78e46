package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.event.ContentEvent;
import com.torderel.platform.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 复制内容接口
 */

public class CopyContentHandler extends BaseBridgeAction {
    private String serviceState;
    private String contentTitle;
    private String contentId;
    String copyCallbackName;

    public CopyContentHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());
            copyCallbackName = JsonUtil.getString(params, "callbackName");
            String content = JsonUtil.getString(params, "content");
            serviceState = JsonUtil.getString(params, "serviceState");
            contentTitle = JsonUtil.getString(params, "contentTitle");
            contentId = JsonUtil.getString(params, "contentId");
            ContentEvent event = new ContentEvent();
            event.setContent(content);
            event.setServiceState(serviceState);
            event.setContentTitle(contentTitle);
            event.setContentId(contentId);
            EventBus.getDefault().post(event);
            onCopyFinished(1);
        } else {
            onCopyFinished(0);
        }
        return null;
    }

    private void onCopyFinished(int status) {
        switch (status) {
            case 0:
                break;
            case 1:
                Toast toast = Toast.makeText(activity, "成功复制到剪切板", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }

                MerchantApiManager.getInstance().reportServiceState(serviceState,
                    contentTitle, contentId);
                break;
            default:
                break;
        }
    }
}
