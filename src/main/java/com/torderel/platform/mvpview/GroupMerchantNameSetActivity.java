package com.torderel.platform.mvpview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.MessageUtil;

/**
 * 设置集团商户名称：确定后以 group_merchant_data 返回只带名称的集团商户。
 */
public class GroupMerchantNameSetActivity extends MvpBaseActivity implements View.OnClickListener {

    private ClearTextEditView etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_merchant_name_set);
        showTitle("集团商户名称");
        etName = (ClearTextEditView) findViewById(R.id.et_group_merchant_name);
        Button btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String name = VdsAgent.trackEditTextSilent(etName).toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageUtil.showShortToast(this, "请输入集团商户名称");
            return;
        }
        GroupMerchantModel model = new GroupMerchantModel();
        model.setMerchantName(name);
        Intent intent = new Intent();
        intent.putExtra("group_merchant_data", model);
        viewSetResult(intent);
    }
}
