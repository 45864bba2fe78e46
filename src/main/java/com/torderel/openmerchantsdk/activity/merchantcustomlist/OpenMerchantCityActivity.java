/*
 * Shows the city list for an address picker and forwards the choice to the county screen. onCreate
 * reads the auto-locate flag, the city list and a DetailAreaModel from the intent. It binds the
 * list to a CityAdapter with a letter side bar and may show a located-city row. Choosing a city,
 * from the list or the located row, writes its name and code into the DetailAreaModel. It then
 * starts OpenMerchantCountyActivity with that city's region list and FLAG_ACTIVITY_FORWARD_RESULT
 * and finishes, so the county screen's result reaches whoever started this screen.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.CityAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.ui.SideBarView;
import com.torderel.openmerchantsdk.util.CustomUtil;

import java.util.ArrayList;

public class OpenMerchantCityActivity extends OpenMerchantBaseActivity {
    private boolean isAutoLocated;
    private LinearLayout mLinearLayoutAutoLocate;
    private ListView mCityLV;
    private TextView mTextViewACity;
    private CityAdapter mCityAdapter;
    /**
     * Raw list from the "regionList" extra, handed to CityAdapter unchanged; each of its items is
     * read back as an ArrayList and passed on as the next level's region list.
     */
    private ArrayList mCityList;
    private DetailAreaModel mDetailAreaModel;

    private SideBarView mLetterSideBarView;
    private TextView mOverlayLetterTv;   //可选，查看右侧索引时浮动显示的效果

    /**
     * Read by initView and by the located-row click, and both skip their work while it is null.
     */
    private DetailAreaModel mGpsModel;     //定位城市与区

    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_merchant_searchlist_layout);
        initToolbar();
        // Must run before initView, which reads isAutoLocated and mCityList.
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
            isAutoLocated = intent.getBooleanExtra("extra_auto_locate", false);
            mCityList = (ArrayList) intent.getSerializableExtra("regionList");
            mDetailAreaModel = (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
        }
    }

    private void findViewById() {
        mTextViewACity = (TextView) findViewById(R.id.tv_locate);
        mLinearLayoutAutoLocate = (LinearLayout) findViewById(R.id.ll_auto_locate);
        mCityLV = (ListView) findViewById(R.id.listview);
        mLetterSideBarView = (SideBarView) findViewById(R.id.letter_bar);
        mOverlayLetterTv = (TextView) findViewById(R.id.overlay_letter_tv);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    }

    private void initView() {
        mToolbarTitle.setText(R.string.title_city);
        mCityAdapter = new CityAdapter(this);
        if (isAutoLocated) {
            //手动添加定位
            if (mGpsModel != null && CustomUtil.checkString(mGpsModel.getCityCode())) {
                if (mGpsModel.getCityCode().length() == 4) {
                    mLinearLayoutAutoLocate.setVisibility(View.VISIBLE);
                    mTextViewACity.setText(mGpsModel.getCityName());
                }
            }
        }
        mCityLV.setAdapter(mCityAdapter);
        mCityAdapter.setData(mCityList);
        mCityLV.setTextFilterEnabled(true);
        mLetterSideBarView.setListView(mCityLV);
        mLetterSideBarView.setTextView(mOverlayLetterTv);
    }

    private void setListener() {
        mTextViewACity.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mGpsModel != null) {
                    // Finds the located city in the adapter's data by its code, to get the id,
                    // name and region list used below just as a list click would.
                    BiggerAreaModel city = mCityAdapter.getCity(mGpsModel.getCityCode());
                    mDetailAreaModel.setCityName(city.name);
                    mDetailAreaModel.setCityCode(city.id);
                    // FLAG_ACTIVITY_FORWARD_RESULT together with finish() hands this screen's
                    // pending result to the county screen. Its RESULT_OK with the area model then
                    // reaches the original caller directly.
                    Intent intent = new Intent(OpenMerchantCityActivity.this, OpenMerchantCountyActivity.class)
                            .putExtra("regionList", city.regionList)
                            .putExtra("detail_area_model", mDetailAreaModel)
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    VdsAgent.startActivity(OpenMerchantCityActivity.this, intent);
                    finish();
                }
            }
        });
        mCityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Without a detail model the click is ignored, since there is nothing to fill and
                // forward.
                if (mDetailAreaModel != null) {
                    // The adapter item at this position is that city's own region list, passed on
                    // as the county list.
                    ArrayList arrayList = (ArrayList) mCityAdapter.getItem(position);
                    mDetailAreaModel.setCityName(mCityAdapter.getAreaName(position));
                    mDetailAreaModel.setCityCode(mCityAdapter.getAreaId(position));
                    Intent intent = new Intent(OpenMerchantCityActivity.this, OpenMerchantCountyActivity.class)
                            .putExtra("regionList", arrayList)
                            .putExtra("detail_area_model", mDetailAreaModel)
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    VdsAgent.startActivity(OpenMerchantCityActivity.this, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any menu item, such as the toolbar's home button, closes the screen without setting a
        // result.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
