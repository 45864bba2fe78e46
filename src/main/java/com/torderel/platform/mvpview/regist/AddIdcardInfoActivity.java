/*
 * Identity form screen that acts as the view for IdCardInfoPresenter, holding a name field, an ID
 * card field, a confirm button and a tips label. Each field gets the shared input checker, which
 * validates its text and can show a tip. The confirm button hands off to presenter.submitIdCard,
 * and the presenter drives the screen back through the getters, setters and showDialog. The
 * presenter is created after binding and detached in onDestroy.
 */
package com.torderel.platform.mvpview.regist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.identity.IdentityInfoContract;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.regist.presenter.IdCardInfoPresenter;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.MessageDialog;
import com.torderel.platform.util.StringUtils;

/**
 * 填写身份信息
 */
public class AddIdcardInfoActivity extends MvpBaseActivity implements View.OnClickListener, IdentityInfoContract.IdentityInfoView {

    @BindView(R.id.ed_name_info)
    ClearTextEditView edNameInfo;
    @BindView(R.id.ed_idcard_info)
    ClearTextEditView edIdcardInfo;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_save_tips)
    TextView tvSaveTips;
    private IdCardInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard_info);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, so the views exist when the presenter calls back. It is
        // also created before initViewEvent, so any click finds a presenter.
        presenter = new IdCardInfoPresenter(this, this);
        initViewEvent();
    }

    @Override
    public void initViewEvent() {
        btnSure.setOnClickListener(this);
        //输入框校验
        edNameInfo.setChecker(R.id.tips_name, checker);
        // Both fields share one checker, which dispatches on the field's id. The field initializer
        // has already run by now, so checker is non-null.
        edIdcardInfo.setChecker(R.id.tips_idcard, checker);
    }

    /**
     * Returns true when the field's text is valid. msg decides whether a failure also shows a tip
     * on the field, so a caller can test without showing anything. Any view id other than the two
     * fields always passes.
     */
    private ClearTextEditView.InputChecker checker = new ClearTextEditView.InputChecker() {
        @Override
        public boolean check(ClearTextEditView v, boolean msg) {
            switch (v.getId()) {
                case R.id.ed_name_info:
                    // The name is checked after trimming.
                    if (StringUtils.isValidName(VdsAgent.trackEditTextSilent(v).toString().trim())) {
                        return true;
                    } else {
                        if (msg) {
                            v.showTipMessage(R.string.input_realName);
                        }
                        return false;
                    }
                case R.id.ed_idcard_info:
                    // The ID card text is passed to isValidIdCard untrimmed.
                    if (StringUtils.isValidIdCard(VdsAgent.trackEditTextSilent(v).toString())) {
                        return true;
                    } else {
                        if (msg) {
                            v.showTipMessage(R.string.input_idcard_number);
                        }
                        return false;
                    }
                default:
                    return true;
            }
        }
    };

    public void setName(String name) {
        if (edNameInfo != null) {
            edNameInfo.setText(name);
        }
    }

    @Override
    public String getName() {
        // Returns null when the view is not bound, and the trimmed text otherwise.
        return edNameInfo == null ? null : VdsAgent.trackEditTextSilent(edNameInfo).toString().trim();
    }

    public void setIdCard(String idCard) {
        if (edIdcardInfo != null) {
            edIdcardInfo.setText(idCard);
        }
    }

    @Override
    public String getIdCard() {
        return edIdcardInfo == null ? null : VdsAgent.trackEditTextSilent(edIdcardInfo).toString().trim();
    }

    @Override
    public void setButtonStatu(boolean status) {
        // Each setter in this class does nothing when its view is null.
        if (btnSure != null) {
            btnSure.setEnabled(status);
        }
    }

    public void setTipsInfo(String tipsInfo) {
        if (tvSaveTips != null) {
            tvSaveTips.setText(tipsInfo);
        }
    }

    public void setTipsinfoShowStatu(boolean show) {
        if (tvSaveTips != null) {
            // Uses GONE rather than INVISIBLE, so the hidden tips label takes no layout space.
            tvSaveTips.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDialog(String content) {
        // The body text comes from the presenter, while the title and button label are fixed
        // strings.
        MessageDialog dialog = new MessageDialog(this, "身份信息未通过验证", content, "修改身份信息");
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                presenter.submitIdCard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in onCreate, so it is non-null here.
        presenter.detach();
    }
}
