/*
 * Shows the renewal agreement page in a web view and lets the user accept it. The auth type and
 * account tag arrive as extras through show: the auth type goes into the page URL with the access
 * token, and the account tag is sent with queryAccountTag when the user agrees. Every reply ends
 * in a modal result dialog. Success finishes with "success" under "extra_is_new_success", while
 * back or up finishes with "fail"; both use RESULT_OK.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.AdvancedWebView;

/** 续签协议显示页面 */
public class ProtocolRenewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.awb_renew)
    AdvancedWebView mAwbRenew;
    @BindView(R.id.btn_protocol_agree) Button mBtnProtocolAgree;
    /**
     * Both stay 0 when the intent is null or the extra is missing.
     */
    private int authType;
    private int accountTag;
    /**
     * Extra keys written by show and read by call.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TAG = "extra_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.torderel.platform.R.layout.activity_protocol_renew);
        ButterKnife.bind(this);
        // call has to run before the URL is built so that authType is already filled in.
        call();
        loadProtocolPage("https://app.example/cypt2/static/qyxy/xuqian.html?access_token=" + IApplication.getApplication().getUserInfo().getAccessToken()+"&authType="+authType);
        mBtnProtocolAgree.setOnClickListener(this);
    }


    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            authType = intent.getIntExtra(EXTRA_TYPE,0);
            accountTag = intent.getIntExtra(EXTRA_TAG,0);
        }
    }

    private void loadProtocolPage(String url) {
        mAwbRenew.loadUrl(url);
        setTitle(mAwbRenew.getTitle());
    }

    /**
     * Entry point for other screens. It packs both values as extras and starts the activity
     * through the analytics agent.
     */
    public static void show(Context context,int authType,int accountTag) {
        Intent intent = new Intent(context, ProtocolRenewActivity.class);
        intent.putExtra(EXTRA_TYPE,authType);
        intent.putExtra(EXTRA_TAG,accountTag);
        if(!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity((Context) context,intent);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_protocol_agree:
                // The non-cancelable progress dialog blocks more taps until the request returns,
                // and every callback branch below dismisses it before showing its result dialog.
                progressDialogBoxShow(getResources().getString(R.string.request_loading), false);
                // Only the account tag is sent; the success body is cast to String and not read
                // further.
                MerchantApiManager.getInstance().queryAccountTag(accountTag, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleRenewSuccess((String)o);
                    }

                    // Network errors and non-success statuses get the same failure dialog.
                    @Override
                    public void onNetError(VolleyError error) {
                        progressDialogBoxDismiss();
                        showResultDialog(R.string.renew_fail, R.string.renew_fail_content,"fail");
                    }

                    @Override
                    public void onOtherStatus(String status, String message) {
                        progressDialogBoxDismiss();
                        showResultDialog(R.string.renew_fail, R.string.renew_fail_content,"fail");
                    }

                    private void handleRenewSuccess(String response) {
                        progressDialogBoxDismiss();
                        showResultDialog(R.string.renew_success, R.string.renew_success_content, "success");
                    }
                });
                break;
        }
    }

    /**
     * extra selects the outcome. "success" sets RESULT_OK with the flag added to the launching
     * intent and finishes; any other value only closes the dialog, leaving the user on the page to
     * agree again. The dialog is not cancelable, so OK must be pressed.
     */
    private void showResultDialog(int titleId, int contentId, final String extra) {
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .title(titleId)
                .content(contentId)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if ("success".equals(extra)) {
                            setResult(RESULT_OK,getIntent().putExtra("extra_is_new_success",extra));
                            finish();
                        } else {
                            dialog.cancel();
                        }
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back counts as a failed renewal. The result code is still RESULT_OK, so
        // callers must read the extra, not the code.
        setResult(RESULT_OK,new Intent().putExtra("extra_is_new_success","fail"));
        finish();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The up arrow behaves exactly like back.
            case android.R.id.home:
                onBackPressed();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }
}
