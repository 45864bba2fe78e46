/*
 * Lists bank names in a ListView as single-choice checkable rows, plus one extra trailing row that
 * shows a "cannot find branch" prompt with no check mark. getCount reports one more than the bank
 * list, and getView recognises the extra row because its position equals banks.size().
 */
package com.torderel.platform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.platform.R;
import com.torderel.platform.model.BankModel;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	
	private final List<BankModel> banks;
	private final Activity activity;

	public BankListAdapter(Activity activity, List<BankModel> banks) {
		this.banks = banks;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The extra one is the trailing prompt row.
		return banks.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_type, null);
		}

		CheckedTextView textView = (CheckedTextView)convertView.findViewById(R.id.service_type_tv);

		// Each bank row resets its colour and check mark, because a recycled view may come from
		// the prompt row, which cleared them.
		if (position != banks.size()) {
			textView.setTextColor(activity.getResources().getColor(R.color.buy_box_checked_text_color));
			textView.setCheckMarkDrawable(activity.getResources().
					getDrawable(R.drawable.radio_btn_orange_selector));
			BankModel model = banks.get(position);
			textView.setText(model.unionName);
		} else {
			textView.setText(R.string.cannot_find_branch);
			textView.setTextColor(activity.getResources().getColor(R.color.common_orange_text_color_selector));
			// Removing the check mark leaves the prompt row looking like a link rather than a
			// choice.
			textView.setCheckMarkDrawable(null);
		}

		return convertView;
	}
}
