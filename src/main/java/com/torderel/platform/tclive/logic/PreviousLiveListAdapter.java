/*
 * Binds LiveInfo items to previous_live_list_item rows for past broadcasts, and switches between a
 * browsing mode and a selection mode through setDeleteStatus. In browsing mode a tap on a row
 * opens LiveMainRoomActivity with the item as the "liveInfo" extra. In selection mode a tap flips
 * the item's isSelect flag and calls notifyDataSetChanged, so getView redraws the checkbox from
 * that flag. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.torderel.platform.tclive.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.tclive.ui.LiveMainRoomActivity;

import java.util.ArrayList;

public class PreviousLiveListAdapter extends ArrayAdapter<LiveInfo> {

	int resourceId = R.layout.previous_live_list_item;
	private Activity mActivity;
	boolean isDeleteStatus;

	public PreviousLiveListAdapter(Activity activity, ArrayList<LiveInfo> list) {
		super(activity, R.layout.previous_live_list_item, list);
		mActivity= activity;
	}

	/**
	 * Only stores the flag; the caller must call notifyDataSetChanged so visible rows show or hide
	 * their checkboxes.
	 */
	public void setDeleteStatus(boolean status){
		this.isDeleteStatus = status;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.live_title);
			viewHolder.cbDelete = (CheckBox) convertView
					.findViewById(R.id.cb_delete);
			viewHolder.ivCover = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_cover);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.tvDuration = (TextView) convertView
					.findViewById(R.id.tv_time_duration);
			viewHolder.tvOnline = (TextView) convertView
					.findViewById(R.id.tv_online);
			viewHolder.mllItem = (LinearLayout) convertView.findViewById(R.id.ll_previous_live);
			convertView.setTag(viewHolder);
		}

		// Declared final so the click listener below can capture this row's item.
		final LiveInfo data = getItem(position);

		viewHolder.tvTitle.setText(data.title);
		viewHolder.tvTime.setText(data.time);
		viewHolder.tvOnline.setText(data.onlines + "人学过");
		viewHolder.ivCover.setImageURI(data.posterUrl);

		// Hidden when the duration is null or empty, and explicitly made visible otherwise because
		// a recycled row may have been hidden by an earlier item.
		if(TextUtils.isEmpty(data.duration)){
			viewHolder.tvDuration.setVisibility(View.GONE);
		}else{
			viewHolder.tvDuration.setVisibility(View.VISIBLE);
			viewHolder.tvDuration.setText(data.duration);
		}

		// The tick is set from data.isSelect on every bind, so a reused row never keeps the
		// previous item's checkbox state.
		if(isDeleteStatus){
			viewHolder.cbDelete.setVisibility(View.VISIBLE);
			viewHolder.cbDelete.setChecked(data.isSelect);
		}else{
			viewHolder.cbDelete.setVisibility(View.GONE);
		}

		// A new listener replaces the one from the row's previous item on each bind, so a tap
		// always acts on the item now shown.
		viewHolder.mllItem.setOnClickListener(new View.OnClickListener() {

			@Instrumented
			@Override
			public void onClick(View v) {
				// Reports the click to the GrowingIO agent before it is handled.
				VdsAgent.onClick(this, v);
				if(!isDeleteStatus){
					Intent intent = new Intent(getContext(), LiveMainRoomActivity.class);
					intent.putExtra("liveInfo", data);
					// getContext() is the Activity given to the constructor, so the launch runs
					// from an activity context.
					VdsAgent.startActivity(getContext(), intent);
				}else{
					// Toggling changes the LiveInfo held in the caller's list, so the selection
					// can be read back from that list later.
					data.isSelect = !data.isSelect;
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView tvTitle;
		TextView tvTime;
		TextView tvDuration;
		CheckBox cbDelete; //是否删除
		SimpleDraweeView ivCover;
		TextView tvOnline;
		LinearLayout mllItem;
	}

}
