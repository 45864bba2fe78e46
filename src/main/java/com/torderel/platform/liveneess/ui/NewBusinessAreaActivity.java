/*
 * Lets the user pick a province as the business area, writes its code and name into the
 * RegistModel, and submits that region code through queryByRegion. Tapping the row opens
 * ProvinceActivity for a result. A RESULT_OK reply with the matching request code fills the label
 * and enables the next button. The next button is disabled while the request runs, is re-enabled
 * on either error, and the screen closes on success.
 */
package com.torderel.platform.liveneess.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.BusinessAreaActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.callback.ResponseCallback;

/**
 * 描述：修改或者完善业务区域
 */

public class NewBusinessAreaActivity extends BaseStuffActivity implements View.OnClickListener {
    /**
     * The page type is passed to ProvinceActivity, and the request code is matched again in
     * onActivityResult.
     */
    public static final int PAGE_TYPE_BUSINESS_AREA = 433;
    public static final int REQUEST_CODE_SELECT_BUSINESS_AREA = 43673;

    @BindView(R.id.tv_business_area)
    TextView mBusinessAreaTv;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.rl_item)
    RelativeLayout mRlMyAccountInfo;


    private RegistModel registModel;


    /**
     * Starts this screen with the model under the same "regist_model" key that loadRegistModel
     * reads.
     */
    public static void show(Context context, RegistModel registModel) {
        Intent intent = new Intent(context, NewBusinessAreaActivity.class);
        intent.putExtra("regist_model", registModel);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_business_area);
        ButterKnife.bind(this);
        setTitle(getString(R.string.bussiness_area));

        loadRegistModel();
        bindClickListeners();
    }

    private void loadRegistModel() {
        // A missing extra is replaced by an empty RegistModel, so the later setters and
        // getRegionCode always have a model to work on.
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    private void bindClickListeners() {
        mRlMyAccountInfo.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void applyAreaResult(Intent data) {
        // A null intent is ignored. Otherwise the "extraAreaModel" extra must be present, since
        // its province code and name are read directly.
        if (data!=null){
            DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
            mBusinessAreaTv.setText(areaModel.getProvName());
            registModel.setRegionCode(areaModel.getProvCode());
            registModel.setRegionName(areaModel.getProvName());
            mBtnNext.setEnabled(true);
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.btn_next:
                submitArea();
                break;
            case R.id.rl_item:
                ProvinceActivity.showForResult(this, PAGE_TYPE_BUSINESS_AREA, REQUEST_CODE_SELECT_BUSINESS_AREA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the area request is handled here; every other request or
        // result code goes to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_BUSINESS_AREA:
                    applyAreaResult(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交经营范围数据
     */
    private void submitArea(){
        // Disabled so the request cannot be sent twice while it runs. The callbacks re-enable it
        // on failure and close the screen on success.
        mBtnNext.setEnabled(false);
        MerchantApiManager.getInstance().queryByRegion(registModel.getRegionCode(), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                String response= (String) result;
                handleSubmitSuccess(response);
            }

            // The response text is ignored. Any success simply closes the screen.
            public void handleSubmitSuccess(String response) {
                finish();
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                Toast toast = Toast.makeText(NewBusinessAreaActivity.this, "volleyError", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                mBtnNext.setEnabled(true);
            }

            @Override
            public void onOtherStatus(String errCode, String errMsg) {
                Toast toast = Toast.makeText(NewBusinessAreaActivity.this, "onOtherStatus", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                mBtnNext.setEnabled(true);
            }
        });
    }
}
