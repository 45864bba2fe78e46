/*
 * Backs a list of BiggerAreaModel entries, keeping an untouched copy in originalAreas and a
 * working copy in areas that getFilter's AreaFilter receives. getItem returns the region list of
 * the entry at a position, not the entry. setAreas replaces both lists and clears the cached
 * filter, so the next getFilter call builds a filter over the new lists.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.widget.Filter;

import com.torderel.platform.model.BiggerAreaModel;

import java.util.ArrayList;

public class BiggerAreaAdapter extends AreaAdapter{

	private ArrayList<BiggerAreaModel> originalAreas;

	@Override
	public Object getItem(int position) {
		return getRegionList(position);
	}

	private Filter filter;

	public BiggerAreaAdapter(Context context) {
		super(context);
	}

	public void setAreas(ArrayList<BiggerAreaModel> areas) {

		// Null or empty input leaves the previous lists and filter unchanged.
		if (areas == null || areas.size() == 0) {
			return;
		}
		// Two separate shallow copies, so work done on areas does not reach originalAreas or the
		// caller's list.
		this.originalAreas = new ArrayList<>(areas);
		// copy 数组
		this.areas = new ArrayList<>(areas);
		filter = null;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return areas == null ? 0 : areas.size();
	}

	public ArrayList<BiggerAreaModel> getRegionList(int position) {
		// Returns null only when areas was never set; a position out of range throws.
		return areas == null ? null : areas.get(position).regionList;
	}

	public BiggerAreaModel findAreaById(String id){

		// Returns the first entry whose id equals the argument, or null when none matches.
		for(BiggerAreaModel biggerAreaModel : areas){
			if (biggerAreaModel.id.equals(id)) {
				return biggerAreaModel;
	        }
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Any parse failure yields 0; for example an id of "A1" gives item id 0.
		long id = 0;
		try {
		    id = Long.parseLong(getId(position));
		} catch(Exception e) {
		}
		return id;
	}

	@Override
	public Filter getFilter() {
		// 过滤
		if (filter == null) {
			// Created on the first call after the areas change, with the two lists held at that moment.
			filter = new AreaFilter(originalAreas, areas);
		}
		return filter;
	}

}
