/*
 * Province picker that either returns the chosen province to its caller or passes it on to the
 * city picker. onCreate reads the caller's source type, binds views, loads the province list into
 * the adapter and then wires clicks. A tapped row or the located-province shortcut fills the one
 * shared selectedArea. With source type 433 that area is returned at once; otherwise CityActivity
 * is started with the province's regions, and a successful result from it is passed straight back
 * up.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.BiggerAreaAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.material.AreaHelper;
import com.torderel.platform.model.BiggerAreaModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.ui.SideBarView;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class ProvinceActivity extends BaseStuffActivity implements View.OnClickListener {

    BiggerAreaAdapter adapter = null;
    ListView listView;
    EditText searchEditText;
    private TextView locateTextView;
    private LinearLayout autoLocateLayout;
    private SideBarView sideBar;
    private TextView overlayLetterText;   //滑动浮动字母
    private DetailAreaModel locatedArea;
    private DetailAreaModel selectedArea;
    /**
     * Stays -1 when the caller gives no type; only 433 changes behaviour, skipping the city step.
     */
    private int sourceType = -1; //来源页面类型


    /**
     * Uses source type -1, so a selection here continues to the city picker.
     */
    public static void showForResult(Activity parent, int requestCode) {
        showForResult(parent, -1, requestCode);
    }

    public static void showForResult(Activity parent, int sourceType, int requestCode) {
        Intent intent = new Intent(parent, ProvinceActivity.class);
        intent.putExtra("bundle_come_from_page_type", sourceType);
        parent.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlist_layout);
        setTitle(getString(R.string.choose_province));
        call();

        bindViews();
        initData();
        setListeners();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceType = intent.getIntExtra("bundle_come_from_page_type", -1);
        }
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listview);
        searchEditText = (EditText) findViewById(R.id.edittext);
        locateTextView = (TextView) findViewById(R.id.tv_locate);
        autoLocateLayout = (LinearLayout) findViewById(R.id.ll_auto_locate);
        sideBar = (SideBarView) findViewById(R.id.letter_bar);
        overlayLetterText = (TextView) findViewById(R.id.overlay_letter_tv);

    }

    private void initData() {
        // The search box is hidden, so provinces are found only through the list and the side bar.
        searchEditText.setVisibility(View.GONE);
        selectedArea = new DetailAreaModel();
        adapter = new BiggerAreaAdapter(this);
        // The application-wide located area drives the auto-locate shortcut row and autoLocate.
        locatedArea = IApplication.getApplication().getDetailAreaModel();
        if (locatedArea != null && StringUtils.isNotEmpty(locatedArea.getProvCode())) {
            // The shortcut row is shown only for a located province whose code is exactly two
            // characters long; an empty or other-length code leaves this code path without showing
            // it.
            if (locatedArea.getProvCode().length() == 2) {
                autoLocateLayout.setVisibility(View.VISIBLE);
                locateTextView.setText(locatedArea.getProvName());
            }
        }

        try {
            // A JSONException is only logged and the list gets no adapter, so no provinces appear;
            // a null list ends the same way.
            ArrayList<BiggerAreaModel> areaList = AreaHelper.loadAreas(
                    ProvinceActivity.this
            );
            if (areaList != null) {
                // The adapter is attached first and then filled through setAreas.
                listView.setAdapter(adapter);
                adapter.setAreas(areaList);
            }
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }


        listView.setTextFilterEnabled(true);
        // The side bar jumps this list by letter and shows the touched letter in the overlay text
        // view.
        sideBar.setListView(listView);
        sideBar.setTextView(overlayLetterText);

    }

    private void setListeners() {
        locateTextView.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                // The row position indexes into the adapter; that province's region list is what
                // the city step receives.
                ArrayList<BiggerAreaModel> regionList = adapter.getRegionList(position);
                // selectedArea is one shared instance, so each pick overwrites the previous name
                // and code.
                selectedArea.setProvName(adapter.getName(position));
                selectedArea.setProvCode(adapter.getId(position));
                // Source type 433 returns the province directly, attached to the launching intent
                // under extraAreaModel.
                if (sourceType == 433) {
                    setResult(RESULT_OK, getIntent().putExtra("extraAreaModel", selectedArea));
                    finish();
                } else {
                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                    intent.putExtra("regionList", regionList).putExtra("detail_area_model", selectedArea);
                    // Request 1088; the outcome returns through onActivityResult.
                    startActivityForResult(intent, 1088);
                }
            }
        });


    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Menu handling is left to the base class, and its result is also reported to the
        // analytics agent.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful child result is forwarded unchanged, whatever the request code, and this
        // screen closes; any other result keeps the picker open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_locate:
                autoLocate();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no area was located. Otherwise it resolves the located province code
     * against the loaded list, so the name, code and region list come from the adapter's data.
     */
    private void autoLocate() {
        if (locatedArea != null) {

            BiggerAreaModel areaModel = adapter.findAreaById(locatedArea.getProvCode());
            selectedArea.setProvName(areaModel.name);
            selectedArea.setProvCode(areaModel.id);
            if (sourceType == 433) {
                setResult(RESULT_OK, getIntent().putExtra("extraAreaModel", selectedArea));
                finish();
            } else {
                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                // extra_auto_locate marks a launch from the shortcut; the tapped-row path sends no
                // such extra.
                intent.putExtra("regionList", areaModel.regionList).putExtra("extra_auto_locate", true)
                        .putExtra("detail_area_model", selectedArea);
                startActivityForResult(intent, 1088);
            }
        }
    }
}
