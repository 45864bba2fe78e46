/*
 * Binds a list of PayRateBySnModel to rows that show the cycle name and the rate name, with a
 * check icon on the one row whose index equals the chosen position. Row taps become listener calls
 * that carry the tapped index and its model. The list is held by reference, and nothing here
 * changes the chosen position after construction.
 */
package com.torderel.openmerchantsdk.activity.openservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;

import java.util.List;

public class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.RateListHolder> {

    /**
     * Held as given, not copied, so changes the owner makes appear after a refresh.
     */
    private List<PayRateBySnModel> mSnModelList;
    private OnItemClickListener mItemClickListener;
    /**
     * This is the index of the row that gets the check icon, and a value outside 0 to size-1 marks
     * no row.
     */
    private int mChoosePos;

    public RateListAdapter(List<PayRateBySnModel> snModelList, int choosePos) {
        mSnModelList = snModelList;
        mChoosePos = choosePos;
    }

    @Override
    public RateListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rate_view, parent, false);
        return new RateListHolder(view);
    }

    @Override
    public void onBindViewHolder(RateListHolder holder, int position) {
        PayRateBySnModel payRateBySnModel = mSnModelList.get(position);
        holder.tvTitle.setText(payRateBySnModel.getCycleName());
        holder.tvContent.setText(payRateBySnModel.getRateName());

        // For example, with choosePos 1 only the second row shows the icon.
        if (mChoosePos == position) {
            holder.ivImg.setImageResource(R.drawable.icn_mcc_choose);
        } else {
            // Resource 0 clears the image, which is needed because a recycled holder may still
            // show the icon from another row.
            holder.ivImg.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mSnModelList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PayRateBySnModel payRateBySnModel);
    }

    class RateListHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView ivImg;

        RateListHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that happen before a listener is set are ignored.
                    if (mItemClickListener != null) {
                        // getLayoutPosition gives the row's current laid-out index, and that index
                        // is used directly on mSnModelList.
                        int pos = getLayoutPosition();
                        PayRateBySnModel payRateBySnModel = mSnModelList.get(pos);
                        mItemClickListener.onItemClick(pos, payRateBySnModel);
                    }
                }
            });
        }
    }
}
