/*
 * Feeds ranking rows from RankModel entries to a ListView, reusing row views through
 * RankViewHolder tags. displayMode 1 shows the merchant count with one unit string; any other
 * value shows the sum amount truncated to an int and formatted, with another unit. Positions 0 to
 * 2 show medal images and later rows show a 1-based number. The row whose staff id matches the
 * user read at construction shows the "me" string with no region. setRanks first fills region
 * names by matching the first two characters of each proxy area id against areas.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BiggerAreaModel;
import com.torderel.platform.model.RankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {

	private ArrayList<RankModel> ranks;
	private Context context;
	//排名，1->数量排名,其他->金额排名
	private int displayMode;

	private UserModel user;
	private ArrayList<BiggerAreaModel> areas;

	public RankAdapter(Context context,int displayMode) {
		this.context = context;
		// A list owned by the adapter; setRanks copies entries into it, but fillRegionNames
		// modifies the caller's RankModel objects.
		this.ranks = new ArrayList<RankModel>();
		this.displayMode = displayMode;
		// Read once, so a later change of user is not seen by this adapter.
		user = IApplication.getApplication().getUserInfo();
	}

	public void setRanks(ArrayList<RankModel> list) {

		// Runs before the copy so the region names are already set when rows are drawn.
		fillRegionNames(list);
		ranks.clear();
		ranks.addAll(list);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RankViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_rank, null);

			holder = new RankViewHolder();
			holder.rankImage = (ImageView) convertView.findViewById(R.id.img_rank);
			holder.rankNumber = (TextView) convertView.findViewById(R.id.tv_rank);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.provinceText = (TextView) convertView.findViewById(R.id.tv_province);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
			holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.bottomLine = convertView.findViewById(R.id.bottomline);

			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		RankModel rank = ranks.get(position);

		if (1==displayMode) {

			holder.unitText.setText(R.string.unit_ge);
			holder.valueText.setText(rank.getMerchant()+"");
		}
		else {
			holder.unitText.setText(R.string.unit_yuan);
			// Fractions are dropped before formatting; for example 1234.56 becomes "1234".
			holder.valueText.setText(StringUtils.formatAmount((int)rank.getSumAmount()+""));
		}

		// Positions 0, 1 and 2 get the first, second and third medal icons.
		if (position == 0) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankNumber.setVisibility(View.GONE);
			holder.rankImage.setImageResource(R.drawable.icon_no1);
		} else if (1==position) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankNumber.setVisibility(View.GONE);
			holder.rankImage.setImageResource(R.drawable.icon_no2);
		} else if (2==position) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankNumber.setVisibility(View.GONE);
			holder.rankImage.setImageResource(R.drawable.icon_no3);
		} else {
			holder.rankImage.setVisibility(View.GONE);
			holder.rankNumber.setVisibility(View.VISIBLE);
			// Shown 1-based; position 3 displays "4".
			holder.rankNumber.setText("" + (position + 1));

		}

		// The user may be null, in which case every row shows its real name.
		if (user != null&&rank.getMarketStaffId() == user.getSystemId()) {
			holder.nameText.setText(R.string.me);
			holder.provinceText.setText("");
		}
		else {
			holder.nameText.setText(rank.getRealName());
			// A region is shown in parentheses; otherwise the text is cleared so a reused row does
			// not keep an old region.
			if (StringUtils.isNotEmpty(rank.getRegionName()))
				holder.provinceText.setText("(" + rank.getRegionName()+ ")");
			else
				holder.provinceText.setText("");
		}
		// Hides the separator under the last row only.
		if (position == ranks.size()-1)
		    holder.bottomLine.setVisibility(View.INVISIBLE);
		else holder.bottomLine.setVisibility(View.VISIBLE);
		return convertView;
	}

	private void fillRegionNames(ArrayList<RankModel> list){

		// Without areas no region names are filled in.
		if (areas == null) return;

		for (RankModel rankModel : list){
			// When no area matches a non-empty prefix, the rank keeps whatever region name it
			// already had.
			String areaId = getAreaPrefix(rankModel.getProxyAreaId());
		    if (StringUtils.isNotEmpty(areaId)) {
				for (BiggerAreaModel biggerAreaModel : areas) {
					if (areaId.equals(biggerAreaModel.id)) {
						rankModel.setRegionName(biggerAreaModel.name);
						break;
					}
				}
			}
			else rankModel.setRegionName("");
		}

	}

	/**
	 * Takes the first two characters, so "110105" gives "11"; a value that fails isNotEmpty or is
	 * shorter than 2 gives "".
	 */
	private String getAreaPrefix(String areaId){

		if (!StringUtils.isNotEmpty(areaId) || areaId.length() < 2) return "";
		return areaId.substring(0,2);
	}


	private class RankViewHolder {
		public ImageView rankImage;
		public TextView rankNumber;
		public TextView nameText;
		public TextView provinceText;
		public TextView valueText;
		public TextView unitText;
		public View bottomLine;
	}

}
