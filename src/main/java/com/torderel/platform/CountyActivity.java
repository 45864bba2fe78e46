/*
 * Last step of the area picker: lists the counties of the chosen city from the "regionList" extra,
 * and on a tap writes the county's code and name into the DetailAreaModel passed in, returns it
 * under "extraAreaModel" and finishes. CityActivity forwards that result to its own caller.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.AreaAdapter2;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.ui.SideBarView;

import java.util.ArrayList;

public class CountyActivity extends BaseStuffActivity {

	
	private ListView listView;
	private EditText searchEditText;
	private ArrayList regionList;
	private DetailAreaModel detailAreaModel;
	private SideBarView sideBar;
	private TextView overlayTextView;
	private AreaAdapter2 areaAdapter;
	
	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Any menu item closes this screen without a result, so CityActivity stays open.
		finish();
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist_layout);
		
		
		setTitle(getString(R.string.choose_county));
		// Extras are read before the views are set up, since setupList passes regionList to the
		// adapter.
		call();
		
		findViews();
		setupList();
		setupListeners();
		
	}

	private void call() {
		Intent intent = getIntent();
		if(intent!=null){
			regionList = (ArrayList) intent.getSerializableExtra("regionList");
			detailAreaModel =  (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
		}
		
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.listview);
		searchEditText = (EditText) findViewById(R.id.edittext);
		sideBar = (SideBarView) findViewById(R.id.letter_bar);
		overlayTextView = (TextView) findViewById(R.id.overlay_letter_tv);
		
		
	}

	private void setupList() {
		// The search field of the shared layout is hidden; the side bar letter index is used
		// instead.
		searchEditText.setVisibility(View.GONE);
		areaAdapter = new AreaAdapter2(this);
		listView.setAdapter(areaAdapter);
		areaAdapter.setAreas(regionList);
		listView.setTextFilterEnabled(true);
		sideBar.setListView(listView);
        sideBar.setTextView(overlayTextView);
		
	}

	private void setupListeners() {
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	VdsAgent.onItemClick(this, parent, view, position, id);
            	// Without a model from the caller, taps do nothing and no result is set.
            	if(detailAreaModel!=null){
            		String areaCode = null;
            		String areaName = null;
            		areaCode = areaAdapter.getId(position);
            		areaName = areaAdapter.getName(position);
            		detailAreaModel.setDistrictCode(areaCode);
            		detailAreaModel.setDistrictName(areaName);
            		
            		setResult(RESULT_OK, new Intent().putExtra("extraAreaModel", detailAreaModel));
            		finish();
            	}
            }

           
        });
	}

	
	
	

}
