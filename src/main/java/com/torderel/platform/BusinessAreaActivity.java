/*
 * One step of registration: it takes the RegistModel passed by show(), lets the user pick a
 * province through ProvinceActivity with request code 43673, and writes the chosen province into
 * the model as its region. After a pick the Next button is enabled and passes the same model on to
 * UploadingActivity. Results other than a successful province pick go to the base classes.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RegistModel;

public class BusinessAreaActivity extends BaseStuffActivity implements View.OnClickListener {

    /**
     * @see ProvinceActivity
     * 用于ProvinceActivity识别来源Activity的PageType
     */
    public static final int PAGE_TYPE_BUSINESS_AREA = 433;
    @BindView(R.id.tv_business_area)
    TextView mBusinessAreaTv;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private RegistModel registModel;

    /**
     * The model travels as the serializable extra "regist_model", which call() reads back in
     * onCreate.
     */
    public static void show(Context context, RegistModel registModel) {
        Intent intent = new Intent(context, BusinessAreaActivity.class);
        intent.putExtra("regist_model", registModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_area);
        ButterKnife.bind(this);

        setTitle(R.string.regist_business_area);

        call();
        bindListeners();
    }

    /**
     * Runs after ButterKnife binding in onCreate, so registModel is set before any click can reach
     * applyAreaResult.
     */
    private void call() {
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
    }

    private void bindListeners() {
        mBusinessAreaTv.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    /**
     * Only a successful result for request 43673 is handled here; every other combination goes to
     * BaseStuffActivity and then BaseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 43673:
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

    private void applyAreaResult(Intent data) {
        if (data != null) {
            DetailAreaModel areaModel = (DetailAreaModel)
                    data.getSerializableExtra("extraAreaModel");
            // The chosen province's code and name become the model's region code and name, and
            // Next is enabled only after a pick.
            mBusinessAreaTv.setText(areaModel.getProvName());
            registModel.setRegionCode(areaModel.getProvCode());
            registModel.setRegionName(areaModel.getProvName());
            mBtnNext.setEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_area:
                // PAGE_TYPE_BUSINESS_AREA tells ProvinceActivity which screen opened it; 43673
                // must match the case in onActivityResult.
                ProvinceActivity.showForResult(this, PAGE_TYPE_BUSINESS_AREA,
                        43673);
                break;
            case R.id.btn_next:
                UploadingActivity.show(this, registModel);
                break;
        }
    }
}
