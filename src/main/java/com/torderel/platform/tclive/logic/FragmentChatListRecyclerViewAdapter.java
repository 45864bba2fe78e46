/*
 * Shows a live room's chat entries in a RecyclerView, using the fragment_chat_list_item row layout
 * and an optional header at position 0. The constructor's list is kept by reference, and addDatas
 * appends to it before refreshing every row. A set header shifts every data row down by one.
 * getItemViewType, getItemCount and getRealPosition each apply that same offset, so changing one
 * without the others misaligns the binding. Each entry's userAction selects either a message row,
 * with the sender name and text in separate views, or a system notice row.
 */
package com.torderel.platform.tclive.logic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.CustomerSampleModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentChatListRecyclerViewAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor overwrites this initial list, so the adapter works on the caller's list
	 * object.
	 */
	private List<ChatInfo> mDatas = new ArrayList<ChatInfo>();
	private Context mContext;

	public final static int TYPE_HEADER = 0;
	public final static int TYPE_NORMAL = 1;
	/**
	 * Its userId is compared with each sender's id to decide whether the role marker is shown.
	 */
	private LiveInfo mLiveInfo;

	private View mHeaderView;

	private OnItemClickListener mListener;

	public FragmentChatListRecyclerViewAdapter(List<ChatInfo> datas, Context context, LiveInfo liveInfo) {
		mDatas = datas;
		mContext = context;
		mLiveInfo=liveInfo;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Calling notifyItemInserted(0) lets the RecyclerView shift the existing rows down to make
	 * room for the header.
	 */
	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		notifyItemInserted(0);
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	public void addDatas(List< ChatInfo> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();

	}

	/**
	 * Returns TYPE_HEADER only for position 0 while a header is set.
	 */
	@Override
	public int getItemViewType(int position) {
		if (mHeaderView == null)
			return TYPE_NORMAL;
		if (position == 0)
			return TYPE_HEADER;

		return TYPE_NORMAL;
	}

	/**
	 * When i is TYPE_HEADER, the existing header view is reused instead of inflating a new one.
	 * Data rows inflate fragment_chat_list_item.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Holder holder = null;
		if (mHeaderView != null && i == TYPE_HEADER) {
			holder = new Holder(mHeaderView);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fragment_chat_list_item, parent, false);
			holder = new Holder(view);
		}
		return holder;
	}



	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
	    // Position 0 holds the header when one is set, so there is nothing to bind.
	    if (getItemViewType(position) == TYPE_HEADER)
	        return;
		 // Computed from the holder's layout position. For example, with a header, layout position
		 // 1 maps to mDatas index 0.
		 final int pos = getRealPosition(holder);


		final ChatInfo chatInfo = mDatas.get(pos);

		if(holder instanceof Holder){

			// Action 1 fills the separate name and text views in the message row. Actions 2, 3, 6,
			// 7 and 8 put the name plus a fixed phrase into the system row. Unlisted codes leave
			// the row's views unchanged.
			switch (chatInfo.userAction){
				case 1://普通消息
					((Holder) holder).mLLSystem.setVisibility(View.GONE);
					((Holder) holder).mLLMsg.setVisibility(View.VISIBLE);
					((Holder) holder).mTvName.setText(chatInfo.userName);
					((Holder) holder).mTvMsg.setText(chatInfo.msg);
					// The role marker is shown only for entries sent by the live's own userId. The
					// entry's userid must be non-null for this equals call.
					if (chatInfo.userid.equals(mLiveInfo.userId)) {
						((Holder) holder).mTvRole.setVisibility(View.VISIBLE);
					} else{
						((Holder) holder).mTvRole.setVisibility(View.GONE);
					}
					break;
				case 2://加入房间
					((Holder) holder).mLLSystem.setVisibility(View.VISIBLE);
					((Holder) holder).mLLMsg.setVisibility(View.GONE);
					((Holder) holder).mTvSystemMsg.setText(chatInfo.userName+"进入了房间");
					((Holder) holder).mTvRole.setVisibility(View.GONE);
					break;
				case 3://退出房间
					((Holder) holder).mLLSystem.setVisibility(View.VISIBLE);
					((Holder) holder).mLLMsg.setVisibility(View.GONE);
					((Holder) holder).mTvSystemMsg.setText(chatInfo.userName+"退出了房间");
					((Holder) holder).mTvRole.setVisibility(View.GONE);
					break;
				case 6://开始直播
					((Holder) holder).mLLSystem.setVisibility(View.VISIBLE);
					((Holder) holder).mLLMsg.setVisibility(View.GONE);
					((Holder) holder).mTvSystemMsg.setText(chatInfo.userName+"开启了直播");
					((Holder) holder).mTvRole.setVisibility(View.GONE);
					break;
				case 7://结束直播
					((Holder) holder).mLLSystem.setVisibility(View.VISIBLE);
					((Holder) holder).mLLMsg.setVisibility(View.GONE);
					((Holder) holder).mTvSystemMsg.setText(chatInfo.userName+"结束了直播");
					((Holder) holder).mTvRole.setVisibility(View.GONE);
					break;
				case 8://开启群聊
					((Holder) holder).mLLSystem.setVisibility(View.VISIBLE);
					((Holder) holder).mLLMsg.setVisibility(View.GONE);
					((Holder) holder).mTvSystemMsg.setText(chatInfo.userName+"开启了群聊");
					((Holder) holder).mTvRole.setVisibility(View.GONE);
					break;



				default:
					break;
			}
		}


	}

	/**
	 * Subtracts one for the header so that layout positions index mDatas. Without a header, the
	 * position is used as is.
	 */
	public int getRealPosition(RecyclerView.ViewHolder holder) {
		int position = holder.getLayoutPosition();
	    return mHeaderView == null ? position : position - 1;
	}

	@Override
	public int getItemCount() {
		// Data size plus one when a header exists. For example, 0 entries with a header gives 1.
		return mHeaderView == null ? mDatas.size() : mDatas.size()+1;
	}

	/**
	 * This callback type is held by setOnItemClickListener and takes a position and a
	 * CustomerSampleModel.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, CustomerSampleModel data);
	}

	class Holder extends RecyclerView.ViewHolder {
		TextView mTvName;
		TextView mTvMsg;
		TextView mTvSystemMsg;
		TextView mTvRole;
		LinearLayout mLLMsg;
		LinearLayout mLLSystem;

		public Holder(View itemView) {
			super(itemView);
			// Only data rows look up their child views. The header holder keeps null fields, and
			// onBindViewHolder never reaches them.
			if (itemView != mHeaderView) {
				mTvRole=(TextView)itemView.findViewById(R.id.tv_role);
				mTvName = (TextView) itemView.findViewById(R.id.tv_name);
				mTvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
				mTvSystemMsg=(TextView)itemView.findViewById(R.id.tv_system_msg);
				mLLMsg=(LinearLayout)itemView.findViewById(R.id.ll_msg);
				mLLSystem=(LinearLayout)itemView.findViewById(R.id.ll_system);
			}
		}
	}

}
