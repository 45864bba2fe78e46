/*
 * Shows a city list as one step of an area picker that fills a DetailAreaModel passed in by the
 * caller. Choosing a city writes its name and code into that model, then either returns it at once
 * or hands it, with the city's sub-list, to CountyActivity, whose result is passed back unchanged.
 * When the caller asks for it and the app already knows a city, a locate row offers that city as a
 * shortcut into the county step.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.AreaAdapter2;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BiggerAreaModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.ui.SideBarView;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;

public class CityActivity extends BaseStuffActivity implements View.OnClickListener {

    private ListView cityListView;
    private LinearLayout autoLocateLayout;
    private TextView locateTextView;
    private EditText searchEditText;
    private TextView overlayTextView;
    /**
     * Entries for the list, read from the "regionList" extra and handed straight to the adapter.
     */
    private ArrayList regionList;
    /**
     * Model received from the caller and returned to it; without it, taps on the list and on the
     * locate row do nothing.
     */
    private DetailAreaModel detailAreaModel;
    /**
     * 是否显示自动定位
     */
    private boolean autoLocate;

    private SideBarView sideBar;
    private AreaAdapter2 areaAdapter;
    /**
     * City held by the application, used for the locate row.
     */
    private DetailAreaModel currentArea;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any menu item, the home button included, closes the activity without a result.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlist_layout);

        setTitle(getString(R.string.choose_city));
        
        // Extras must be read before setupList, which uses autoLocate and regionList.
        call();
        
        findViews();

        setupList();

        setupListeners();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            autoLocate = intent.getBooleanExtra("extra_auto_locate", false);
            regionList = (ArrayList) intent.getSerializableExtra("regionList");
            detailAreaModel = (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
        }

    }

    private void findViews() {
        locateTextView = (TextView) findViewById(R.id.tv_locate);
        autoLocateLayout = (LinearLayout) findViewById(R.id.ll_auto_locate);
        cityListView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBarView) findViewById(R.id.letter_bar);
        searchEditText = (EditText) findViewById(R.id.edittext);
        overlayTextView = (TextView) findViewById(R.id.overlay_letter_tv);

    }

    private void setupList() {
        searchEditText.setVisibility(View.GONE);
        areaAdapter = new AreaAdapter2(this);
        currentArea = IApplication.getApplication().getDetailAreaModel();
        // The locate row appears only when requested and the known city code has exactly four
        // characters; otherwise it keeps its layout visibility.
        if (autoLocate && currentArea != null && StringUtils.isNotEmpty(currentArea.getCityCode())
                && currentArea.getCityCode().length() == 4) {
            autoLocateLayout.setVisibility(View.VISIBLE);
            locateTextView.setText(currentArea.getCityName());
        }
        cityListView.setAdapter(areaAdapter);
        areaAdapter.setAreas(regionList);
        cityListView.setTextFilterEnabled(true);

        // The letter side bar is linked to the list and to the overlay view that displays the
        // current letter.
        sideBar.setListView(cityListView);
        sideBar.setTextView(overlayTextView);
    }

    private void setupListeners() {
        locateTextView.setOnClickListener(this);

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (detailAreaModel != null) {
                    // The tapped entry, sent on as CountyActivity's regionList.
                    ArrayList areaDatas = (ArrayList) areaAdapter.getItem(position);
                    String areaCode = null;
                    String areaName = null;
                    areaName = areaAdapter.getName(position);
                    areaCode = areaAdapter.getId(position);
                    detailAreaModel.setCityName(areaName);
                    detailAreaModel.setCityCode(areaCode);
                    // With enabled set the county step follows; otherwise the model, with only the
                    // city filled in, is returned under "extraAreaModel".
                    if(enabled){
                        startActivityForResult(new Intent(CityActivity.this, CountyActivity.class).putExtra("regionList", areaDatas).putExtra("detail_area_model",
                                detailAreaModel), 1088);
                    }else{

                        setResult(RESULT_OK, new Intent().putExtra("extraAreaModel", detailAreaModel));
                        finish();
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1088 marks the county step; its OK result already carries the completed
        // model, so it is forwarded as is and this screen closes too. A cancelled county step
        // leaves this screen open.
        if (requestCode == 1088 && resultCode == RESULT_OK) {

            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.tv_locate:

                if (currentArea != null && detailAreaModel != null) {
                    // Looks up the list entry with the known city code to get its sub-list; the
                    // name and id written into the model come from that entry, not from
                    // currentArea.
                    BiggerAreaModel areaModel = areaAdapter.findById(currentArea.getCityCode());
                    detailAreaModel.setCityName(areaModel.name);
                    detailAreaModel.setCityCode(areaModel.id);
                    startActivityForResult(new Intent(this, CountyActivity.class).putExtra("regionList", areaModel.regionList)
                            .putExtra("detail_area_model", detailAreaModel), 1088);
                }
                break;

            default:
                break;
        }
    }

}
