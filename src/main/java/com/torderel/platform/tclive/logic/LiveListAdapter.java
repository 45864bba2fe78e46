/*
 * Binds each LiveInfo in the list to a row inflated from live_list_item, showing its title, user
 * name, cover image and a status badge. The badge's label, colour and secondary text are chosen
 * from the item's numeric status. getView reuses a recycled row when one is passed in and reads
 * its cached ViewHolder from the view tag; otherwise it inflates a new row and stores a fresh
 * holder there.
 */
package com.torderel.platform.tclive.logic;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;

import java.util.ArrayList;

public class LiveListAdapter extends ArrayAdapter<LiveInfo> {

	int resourceId = R.layout.live_list_item;
	private Activity mActivity;

	public LiveListAdapter(Activity activity, ArrayList<LiveInfo> list) {
		super(activity, R.layout.live_list_item, list);
		mActivity= activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_live_title);
			viewHolder.tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.tvMember = (TextView) convertView.findViewById(R.id.tv_member);
			viewHolder.ivLiveCover = (SimpleDraweeView) convertView.findViewById(R.id.iv_live_cover);
			// The tag is what lets the recycled branch above recover the holder, so reused rows
			// skip every findViewById lookup.
			convertView.setTag(viewHolder);
		}

		LiveInfo data = getItem(position);

		viewHolder.tvTitle.setText(data.title);
		viewHolder.tvUsername.setText(data.userName);
		// The cast requires the status view's background in the layout to be a shape drawable,
		// otherwise it throws ClassCastException.
		GradientDrawable myGrad = (GradientDrawable)viewHolder.tvStatus.getBackground();
		// Status 1 is a preview showing the planned time; 2 and 3 both render as live with the
		// online count; 4 (ended) and 5 (replay) share one colour and show a viewer count, e.g.
		// onlines 12 gives "12人学过".
		if (data.status == 1) {
			viewHolder.tvStatus.setText("预告");
			viewHolder.tvMember.setText(data.planTime);
			myGrad.setColor(getContext().getResources().getColor(R.color.live_status_not_start_1));
		} else if (data.status == 2 || data.status == 3) {
			viewHolder.tvStatus.setText("直播中");
			viewHolder.tvMember.setText(data.onlines + "人在线");
			myGrad.setColor(getContext().getResources().getColor(R.color.live_status_start));
		} else if (data.status == 4) {
			viewHolder.tvStatus.setText("已结束");
			viewHolder.tvMember.setText(data.onlines + "人学过");
			myGrad.setColor(getContext().getResources().getColor(R.color.live_status_show_pre));
		} else if (data.status == 5) {
			viewHolder.tvStatus.setText("回放");
			viewHolder.tvMember.setText(data.onlines + "人学过");
			myGrad.setColor(getContext().getResources().getColor(R.color.live_status_show_pre));
		}
		// The cover is loaded by the Fresco view from posterUrl.
		viewHolder.ivLiveCover.setImageURI(data.posterUrl);
		return convertView;
	}

	private class ViewHolder {
		TextView tvTitle;
		TextView tvUsername;
		TextView tvMember;
		TextView tvStatus;
		SimpleDraweeView ivLiveCover;
		CheckBox cbDelete; //是否删除
	}

}
