/*
 * Lets the user pick a province for a merchant address, then passes that province's cities to
 * OpenMerchantCityActivity. initView loads the full region tree from AddressHelper, feeds it to
 * ProvinceAdapter, and links the letter side bar to the list and its overlay letter view. Picking
 * a row, or the located province, writes the province name and code into a DetailAreaModel. It
 * then launches the city screen with the forward-result flag and finishes this one, so the result
 * set further along the chain returns to the caller of showForResult.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.ProvinceAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.helper.AddressHelper;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.ui.SideBarView;
import com.torderel.openmerchantsdk.util.CustomUtil;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 开商户省选择界面
 */

public class OpenMerchantProvinceActivity extends OpenMerchantBaseActivity {

    /**
     * 选择地区
     */
    private DetailAreaModel mDetailAreaModel;


    private ListView provinceListview;
    private TextView mToolbarTitle, mTextViewAProvince;
    private SideBarView mLetterSideBarView;
    /**
     * Holds the region list. Its getItem, getAreaName, getAreaId and getProvince lookups feed both
     * selection paths.
     */
    private ProvinceAdapter provinceAdapter = null;
    private TextView mOverlayLetterTv;
    /**
     * 自动定位
     */
    private LinearLayout mLinearLayoutAutoLocate;
    /**
     * 定位region
     */
    private DetailAreaModel mGpsModel;

    /**
     * This screen forwards its result request to the city screen. The result set there therefore
     * reaches the onActivityResult of context with this requestCode.
     */
    public static void showForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, OpenMerchantProvinceActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_merchant_searchlist_layout);

        initToolbar();
        findViewById();
        initView();
        setListener();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();
    }

    private void findViewById() {
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        provinceListview = (ListView) findViewById(R.id.listview);
        mTextViewAProvince = (TextView) findViewById(R.id.tv_locate);
        mLinearLayoutAutoLocate = (LinearLayout) findViewById(R.id.ll_auto_locate);
        mLetterSideBarView = (SideBarView) findViewById(R.id.letter_bar);
        mOverlayLetterTv = (TextView) findViewById(R.id.overlay_letter_tv);
    }

    private void initView() {
        mToolbarTitle.setText(R.string.title_province);

        // One model is filled per selection and sent as the "detail_area_model" extra, so the city
        // screen receives it with the province part already set.
        mDetailAreaModel = new DetailAreaModel();
        provinceAdapter = new ProvinceAdapter(this);

        mGpsModel = null;
        // The auto-locate row stays hidden unless a located model exists whose province code
        // passes CustomUtil.checkString and is exactly two characters long.
        if (mGpsModel != null && CustomUtil.checkString(mGpsModel.getProvCode()) && mGpsModel.getProvCode().length() == 2) {
            mLinearLayoutAutoLocate.setVisibility(View.VISIBLE);
            mTextViewAProvince.setText(mGpsModel.getProvName());
        }

        try {
            ArrayList<BiggerAreaModel> regionList = AddressHelper.getWholeAreaList(this);
            // If JSON parsing throws, the exception is printed and the list gets no adapter, so
            // there is nothing to tap.
            if (regionList != null) {
                provinceListview.setAdapter(provinceAdapter);
                provinceAdapter.setData(regionList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Turns on type-to-filter for the list.
        provinceListview.setTextFilterEnabled(true);

        // The side bar gets both the list to scroll and the overlay TextView that shows the letter
        // being touched.
        mLetterSideBarView.setListView(provinceListview);
        mLetterSideBarView.setTextView(mOverlayLetterTv);
    }


    private void setListener() {
        mTextViewAProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                autoLocateOnClick();
            }
        });

        provinceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                //设置省的id和名字，转入城市选择界面
                ArrayList<BiggerAreaModel> selectCityList = provinceAdapter.getItem(position);
                mDetailAreaModel.setProvName(provinceAdapter.getAreaName(position));
                mDetailAreaModel.setProvCode(provinceAdapter.getAreaId(position));

                Intent intent = new Intent(OpenMerchantProvinceActivity.this, OpenMerchantCityActivity.class)
                        .putExtra("regionList", selectCityList)
                        .putExtra("detail_area_model", mDetailAreaModel)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                VdsAgent.startActivity(OpenMerchantProvinceActivity.this, intent);
                // Finishing removes the province screen, so going back from the city screen does
                // not return here.
                finish();
            }
        });


    }


    /**
     * 自动定位
     */
    private void autoLocateOnClick() {
        // Does nothing without a located model. With one, the province is looked up by its code in
        // the adapter's data.
        if (mGpsModel != null) {
            BiggerAreaModel biggerAreaModel = provinceAdapter.getProvince(mGpsModel.getProvCode());
            mDetailAreaModel.setProvName(biggerAreaModel.name);
            mDetailAreaModel.setProvCode(biggerAreaModel.id);

            // Only this path sets "extra_auto_locate" to true, which tells it apart from a tapped
            // row.
            Intent intent = new Intent(this, OpenMerchantCityActivity.class)
                    .putExtra("regionList", biggerAreaModel.regionList)
                    .putExtra("extra_auto_locate", true)
                    .putExtra("detail_area_model", mDetailAreaModel)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            VdsAgent.startActivity(OpenMerchantProvinceActivity.this, intent);
            finish();
        }
    }
}
