/*
 * Last step of the area picker: lists the counties of the chosen city and returns the completed
 * area model. It reads the county list and the DetailAreaModel, which already holds the city, from
 * the intent. It shows them with the same CityAdapter and layout as the city screen. On a row
 * click it fills in the district code and name, then finishes with RESULT_OK and the model under
 * "extraAreaModel".
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.CityAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.ui.SideBarView;

import java.util.ArrayList;

public class OpenMerchantCountyActivity extends OpenMerchantBaseActivity {
    private ListView mCountyLV;
    private CityAdapter mCountyAdapter;
    private ArrayList mCountyList;
    private DetailAreaModel mDetailAreaModel;

    private SideBarView mLetterSideBarView;
    private TextView mOverlayLetterTv;   //可选，查看右侧索引时浮动显示的效果

    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_merchant_searchlist_layout);
        initToolbar();
        // Runs before initView, which hands mCountyList to the adapter.
        getExtras();
        findViewById();
        initView();
        setListener();
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        dismissActionBarTitle();
    }

    private void getExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mCountyList = (ArrayList) intent.getSerializableExtra("regionList");
            mDetailAreaModel = (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
        }
    }

    private void findViewById() {
        mCountyLV = (ListView) findViewById(R.id.listview);
        mLetterSideBarView = (SideBarView) findViewById(R.id.letter_bar);
        mOverlayLetterTv = (TextView) findViewById(R.id.overlay_letter_tv);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    }

    private void initView() {
        mToolbarTitle.setText(R.string.title_county);

        // Reuses the city adapter and side bar setup; only the title differs from the city screen.
        mCountyAdapter = new CityAdapter(this);
        mCountyLV.setAdapter(mCountyAdapter);
        mCountyAdapter.setData(mCountyList);
        mCountyLV.setTextFilterEnabled(true);
        mLetterSideBarView.setListView(mCountyLV);
        mLetterSideBarView.setTextView(mOverlayLetterTv);
    }

    private void setListener() {
        mCountyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Clicks are ignored when no model came with the intent, so no result is set.
                if (mDetailAreaModel != null) {
                    // Id and name come from the adapter by row position. For example, tapping the
                    // third row writes that row's id and name as the district and leaves the city
                    // fields from the previous screen untouched.
                    String areaId = mCountyAdapter.getAreaId(position);
                    String areaName = mCountyAdapter.getAreaName(position);
                    mDetailAreaModel.setDistrictCode(areaId);
                    mDetailAreaModel.setDistrictName(areaName);
                    // When this screen was started by the city screen with
                    // FLAG_ACTIVITY_FORWARD_RESULT, this result goes to the activity that opened
                    // the city screen.
                    setResult(RESULT_OK, new Intent().putExtra("extraAreaModel", mDetailAreaModel));
                    finish();
                }
            }
        });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any menu item closes the screen without a result, so the caller gets the default
        // canceled result.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
