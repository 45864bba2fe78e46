/*
 * Shows the agent agreement in a web view and, depending on its status, a tappable banner that
 * opens the renewal screen. Each onResume shows a loading dialog and queries the real-name auth
 * record. The reply fills the status fields, picks the new-signing or renewal page, loads it and
 * then updates the banner. Because the query repeats on every resume, coming back from
 * ProtocolRenewActivity refreshes both the page and the banner.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.util.MessageUtil;

/** 协议显示页面 */
public class ProtocolShowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.awb_url)
    AdvancedWebView mAwbUrl;
    @BindView(R.id.rl_renew_tips)
    RelativeLayout mRlRenewTips;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.iv_renew) ImageView mIvRenew;
    /**
     * These fields are written only by handleAuthResult and read by call, buildProtocolUrl and
     * onClick; before the first reply the strings are null and the ints are 0.
     */
    private String protocolUrl;
    private String agentProVersion;
    private String protocolStatus;
    private String userBlack;
    private int authType;
    private int accountTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_show);
        ButterKnife.bind(this);
        bindClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading title holds until the reply replaces it with the page title.
        setTitle(R.string.loading);
        progressDialogBoxShow(getResources().getString(R.string.loading), false);
        fetchProtocolInfo();
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, ProtocolShowActivity.class);
        if(!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity((Context) context,intent);
        }
    }

    /**
     * 跟据协议的返回状态设置相应的UI
     */
    private void call() {
        // handleAuthResult turns an empty status into "0", so this switch never sees null. A value
        // outside "0" to "2", such as "3", leaves the banner unchanged.
        switch (protocolStatus) {
            case "0": // 不需要签署
                showRenewTips(View.GONE, -1);
                break;
            case "1": // 已生效,但即将过期,需要续签
                // A userBlack of "1" hides the banner for an agreement that is about to expire.
                if("1".equals(userBlack)){
                    showRenewTips(View.GONE, -1);
                    break;
                }
                showRenewTips(View.VISIBLE, R.string.quick_out_of_date);
                break;
            case "2": // 已过期,需要续签
                showRenewTips(View.VISIBLE, R.string.out_of_date_tip);
                // An expired agreement always shows the banner, but a userBlack of "1" disables
                // it, so taps do nothing.
                mRlRenewTips.setEnabled(!"1".equals(userBlack));
                break;
        }
    }

    private void showRenewTips(int visibility, int tipId) {
        mRlRenewTips.setVisibility(visibility);
        // -1 means keep the current text, which is what the hiding calls pass.
        if (tipId != -1)
            mTvTips.setText(tipId);
    }

    private void bindClickListener() {
        mRlRenewTips.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_renew_tips:
                // Passes the auth type and account tag from the latest reply.
                ProtocolRenewActivity.show(this,authType,accountTag);
                break;
        }
    }

    private void fetchProtocolInfo() {
        MerchantApiManager.getInstance().queryRealNameAuth(
                IApplication.getApplication().getUserInfo().getAccessToken(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleAuthResult((RealNameAuthModel) o);
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        // Both failure branches close the loading dialog and show a toast; the
                        // fields and page keep whatever an earlier reply set.
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(
                                ProtocolShowActivity.this,
                                NetworkErrorHelper.getErrorMessage(error, ProtocolShowActivity.this));
                    }

                    @Override
                    public void onOtherStatus(String status, String message) {
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(ProtocolShowActivity.this, message + "[" + status + "]");
                    }

                    public void handleAuthResult(RealNameAuthModel model) {
                        progressDialogBoxDismiss();
                        // A null or empty status counts as "0", meaning no signing is needed.
                        protocolStatus = TextUtils.isEmpty(model.getAgentProtocolStatus()) ? "0" : model.getAgentProtocolStatus();
                        agentProVersion = model.getAgentProVersion();
                        userBlack = model.getUserBlack();
                        authType = model.getAuthType();
                        accountTag = model.getAccountTag();
                        // Any other auth type, for example 0 or 3, is forced to 1, so the renewal
                        // page later gets 1 or 2.
                        if(1!=authType && 2!=authType) {
                            authType = 1;
                        }
                        // The URL must be built before loadUrl, and call runs last so the banner
                        // matches this reply.
                        buildProtocolUrl();
                        mAwbUrl.loadUrl(protocolUrl);
                        setTitle(mAwbUrl.getTitle());
                        call();
                    }
                });
    }

    private void buildProtocolUrl() {
        // An agentProVersion of "1" selects the new-signing page; anything else, including null,
        // selects the renewal page. Both carry the current access token.
        protocolUrl = TextUtils.equals("1", agentProVersion) ?
                        "https://app.example/cypt2/static/qyxy/xinqian.html?access_token=" + IApplication.getApplication().getUserInfo().getAccessToken()
                        : "https://app.example/cypt2/static/qyxy/xuqian.html?access_token=" + IApplication.getApplication().getUserInfo().getAccessToken();
    }
}
