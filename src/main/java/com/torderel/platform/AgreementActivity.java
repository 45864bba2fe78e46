/*
 * Shows a signing agreement in a web view and, when the button is tapped, confirms it with the
 * server and then moves on. The agreement type comes from the Intent and is forced to 2 when the
 * account-choice flag is set. It decides the title, whether the tips line with a clickable
 * explanation appears, and the authType query parameter. After a successful queryTypeStatus call,
 * navigateNext picks the next screen from the source flag and the Intent flags. readIntentExtras
 * must run before call, which reads the fields it fills.
 */
package com.torderel.platform;

import com.torderel.platform.base.AppConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.ui.MessageDialog;

/**
 * 文件说明：电子协议页面
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    //电子协议布局
    @BindView(R.id.webview)
    AdvancedWebView mWebview;
    //同意按钮
    @BindView(R.id.bt)
    Button mBt;
    //协议类型
    private int agreemType;
    //城市
    private String city;
    //code
    private String code;
    /**
     * Visible only for type 2, where it holds the text built by getSpannableString.
     */
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    //来源标记，为true时协议类型固定为2
    private boolean fromAccountChoice;
    //内部来源标记
    private boolean fromInnerSource;
    //Intent的flags
    private int flags;

    /**
     * 于创建的回调中
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_activiy);
        ButterKnife.bind(this);
        // Must run before call, which depends on agreemType and fromAccountChoice.
        readIntentExtras();
        //加载电子协议
        call();
        //绑定点击
        mBt.setOnClickListener(this);
    }

    /**
     * 加载电子协议
     */
    private void call() {

        String Title;
        // Account-choice entries always get the service-provider title; otherwise type 1 gets the
        // sales-representative title, and any other type, including the -1 default, gets the
        // service-provider one.
        if (fromAccountChoice) {
            Title = "服务商协议";
        } else {
            Title = agreemType == 1 ? "销售代表协议" : "服务商协议";
        }
        showActionBarWithTitle(Title);

        if (agreemType == 2) {
            //显示tip
            setupTips();
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            mTvTips.setVisibility(View.GONE);
        }

        // The user's access token goes into the query string along with the type.
        String token = IApplication.getApplication().getUserInfo().getAccessToken();

        // Both branches build the same URL: type 1 yields authType=1, and any other value is sent
        // as it is, so 2 gives authType=2 and -1 gives authType=-1.
        switch (agreemType) {
            case 1:
                String url = AppConfig.WEB_BASE_URL + "sign.html?";
                mWebview.loadUrl(url + "access_token=" + token + "&authType=1");
                break;
            default:
                url = AppConfig.WEB_BASE_URL + "sign.html?";
                mWebview.loadUrl(url + "access_token=" + token + "&authType=" + agreemType);
                break;
        }

    }

    /**
     * 设置注意事项
     */
    private void setupTips() {
        SpannableString spannableString = getSpannableString();
        mTvTips.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 预约服务商认证
     *
     * @return 认证内容
     */
    public SpannableString getSpannableString() {
        String tips = "默认进行预约服务商认证，";
        String click = "《什么是预约服务商认证？》";
        StringBuilder builder = new StringBuilder(tips);
        builder.append(click);
        // The link text follows the tips text, so the span runs from the end of tips to the end of
        // the string and covers exactly the bracketed question.
        int indexOfFirst = builder.indexOf(click);
        int indexOfSecond = indexOfFirst + click.length();
        SpannableString spannableString = new SpannableString(builder);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // Tapping the link opens an explanation dialog with a single confirm button.
                MessageDialog mVerifyExplainDialog = new MessageDialog(AgreementActivity.this,
                        "预约服务商认证说明",
                        "1、预约服务商认证后，可以进行盒伙人推广服务，但是必须等服务商审核通过之后，才能发放推广服务费；\n\n" +
                                "2、预约服务商认证有效期为90个自然日，超出有效期仍然未通过服务商审核，不再展示推广服务费。\n",
                        "确定");
                if (!(mVerifyExplainDialog instanceof Dialog)) {
                    mVerifyExplainDialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) mVerifyExplainDialog);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in orange instead of the default link color.
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false); //不显示下划线
            }
        };
        spannableString.setSpan(clickableSpan, indexOfFirst, indexOfSecond, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), indexOfFirst, indexOfSecond, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取启动时的Intent以及附带信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            agreemType = intent.getIntExtra("AgreemType", -1);
            city = intent.getStringExtra("register_v2_city");
            code = intent.getStringExtra("register_v2_code");
            // Kept so navigateNext can tell whether the launcher forwarded a result.
            flags = intent.getFlags();
            fromAccountChoice = intent.getBooleanExtra("activity_source", false);
            fromInnerSource = intent.getBooleanExtra("activity_source_inner", false);
            // Overrides any AgreemType extra.
            if (fromAccountChoice) {
                agreemType = 2;
            }
        }
    }

    /**
     * 用户点击事件
     *
     * @param v 当前视图
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Closed in onFinish.
        progressDialogBoxShow("签约中...", false);

        MerchantApiManager.getInstance().queryTypeStatus(agreemType, new ApiCallback<String>() {
            @Override
            public void onFinish() {
                AgreementActivity.this.progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(String data) {
                // Navigation happens only in onSuccess.
                super.onSuccess(data);
                navigateNext();
            }
        });


    }

    /**
     * 签约成功后跳转
     */
    private void navigateNext() {

        Intent intent = new Intent();
        intent.putExtra("AgreemType", agreemType);
        // There are three exits: the account-choice flow continues to account type selection; a
        // launcher whose flags equal exactly FLAG_ACTIVITY_FORWARD_RESULT gets RESULT_OK with the
        // type; otherwise registration info entry starts with the city and code passed through.
        if (fromAccountChoice) {
            intent.setClass(this, ChooseAccountTypeActivity.class);
            VdsAgent.startActivity(this, intent);
            finish();
        } else if (flags == Intent.FLAG_ACTIVITY_FORWARD_RESULT) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //进入注册信息填写
            intent.setClass(this, Regist2InfoListActivity.class);
            intent.putExtra("register_v2_city", city);
            intent.putExtra("register_v2_code", code);
            VdsAgent.startActivity(this, intent);
            finish();
        }
    }

}
