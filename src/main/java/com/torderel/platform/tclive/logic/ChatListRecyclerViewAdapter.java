/*
 * Shows a live room's chat entries in a RecyclerView, with an optional header view at position 0.
 * The list passed to the constructor is used directly, and addDatas appends to that same list
 * before refreshing every row. When a header is set, every adapter position is shifted by one.
 * getItemViewType, getItemCount and getRealPosition must all agree on that shift, or rows would
 * bind the wrong entry or go out of bounds. Each entry's userAction decides whether its row shows
 * a user message or a one-line system notice.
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

public class ChatListRecyclerViewAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * This field is replaced by the constructor argument, so the caller and the adapter share one
	 * list.
	 */
	private List<ChatInfo> mDatas = new ArrayList<ChatInfo>();
	private Context mContext;

	public final static int TYPE_HEADER = 0;
	public final static int TYPE_NORMAL = 1;
	/**
	 * Its userId marks which chat senders get the role badge.
	 */
	private LiveInfo mLiveInfo;

	private View mHeaderView;

	private OnItemClickListener mListener;

	public ChatListRecyclerViewAdapter(List<ChatInfo> datas, Context context,LiveInfo liveInfo) {
		mDatas = datas;
		mContext = context;
		mLiveInfo=liveInfo;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * The header takes position 0. notifyItemInserted(0) tells the RecyclerView that the count
	 * grew by one and that existing rows moved down.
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
	 * With a header, only position 0 is TYPE_HEADER. Without one, every position is TYPE_NORMAL.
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
	 * The header holder wraps the one shared header view. Every other row inflates a fresh
	 * chat_list_item layout.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Holder holder = null;
		if (mHeaderView != null && i == TYPE_HEADER) {
			holder = new Holder(mHeaderView);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.chat_list_item, parent, false);
			holder = new Holder(view);
		}
		return holder;
	}



	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
	    // The header row has no ChatInfo to bind.
	    if (getItemViewType(position) == TYPE_HEADER)
	        return;
		 // Uses the holder's layout position, not the position argument. For example, with a
		 // header, layout position 3 gives data index 2.
		 final int pos = getRealPosition(holder);


		final ChatInfo chatInfo = mDatas.get(pos);

		if(holder instanceof Holder){

			// Action 1 shows the message row as "name: text". Actions 2, 3, 6, 7 and 8 show the
			// system row with the name followed by a fixed phrase. Any other code changes no
			// views.
			switch (chatInfo.userAction){
				case 1://普通消息
					((Holder) holder).mLLSystem.setVisibility(View.GONE);
					((Holder) holder).mLLMsg.setVisibility(View.VISIBLE);
					((Holder) holder).mTvMsg.setText(chatInfo.userName+": "+chatInfo.msg);
					// The badge appears only when the sender id equals the live's owner id.
					// Calling equals on chatInfo.userid means userid must not be null.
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
	 * Converts a holder's layout position into an index in mDatas by removing the header offset.
	 */
	public int getRealPosition(RecyclerView.ViewHolder holder) {
		int position = holder.getLayoutPosition();
	    return mHeaderView == null ? position : position - 1;
	}

	@Override
	public int getItemCount() {
		// Counts one extra item for the header. For example, 5 entries with a header gives 6.
		return mHeaderView == null ? mDatas.size() : mDatas.size()+1;
	}

	/**
	 * setOnItemClickListener stores this callback type, and it receives a position and a
	 * CustomerSampleModel.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, CustomerSampleModel data);
	}

	class Holder extends RecyclerView.ViewHolder {
		TextView mTvMsg;
		TextView mTvSystemMsg;
		TextView mTvRole;
		LinearLayout mLLMsg;
		LinearLayout mLLSystem;

		public Holder(View itemView) {
			super(itemView);
			// The header holder skips the view lookups, so its fields stay null. Binding never
			// reads them, because header rows return early.
			if (itemView != mHeaderView) {
				mTvRole=(TextView)itemView.findViewById(R.id.tv_role);
				mTvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
				mTvSystemMsg=(TextView)itemView.findViewById(R.id.tv_system_msg);
				mLLMsg=(LinearLayout)itemView.findViewById(R.id.ll_msg);
				mLLSystem=(LinearLayout)itemView.findViewById(R.id.ll_system);
			}
		}
	}

}
