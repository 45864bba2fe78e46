package com.torderel.platform.network.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torderel.platform.LoginActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.util.PreferenceUtil;

/**
 * 带默认处理的回调：每个结果先回调onFinish，服务端错误提示其信息，网络错误提示网络信息，
 * 登录失效（errorNo 1006）时清除登录状态并回到登录页。
 */
public abstract class ApiCallback<T> implements ResponseCallback<T> {

    @Override
    public void onSuccess(T t) {
        onFinish();
    }

    @Override
    public void onOtherStatus(String errorNo, String errorInfo) {
        onFinish();
        if (!TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(IApplication.getContext(), errorInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetError(VolleyError error) {
        onFinish();
        Context context = IApplication.getContext();
        Toast.makeText(context, NetworkErrorHelper.getErrorMessage(error, context), Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求结束（成功或失败）时调用
     */
    public void onFinish() {
    }

    /**
     * 登录失效：清除登录状态，回到登录页
     */
    public void onLoginTimeout() {
        Context context = IApplication.getContext();
        PreferenceUtil.savePreference(context, "is_login", "FALSE");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
