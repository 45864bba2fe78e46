/*
 * Shows partner entries as RecyclerView rows with a name and an avatar that is either a remote
 * image or a tinted text badge, with an optional header view in front of the data rows.
 * getItemViewType, onCreateViewHolder, onBindViewHolder, getDataPosition and getItemCount all test
 * headerView the same way: when it is set, row 0 is the header (view type 0) and data row i sits
 * at layout position i + 1. Taps on data rows go to the registered listener together with the
 * bound model.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerSampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by whatever the constructor receives, and that reference is kept,
     * not copied.
     */
    private List<PartnerSampleModel> partners = new ArrayList<>();
    private View headerView;
    private PartnerSampleItemClickListener itemClickListener;
    private Context context;

    public PartnerSampleAdapter(List<PartnerSampleModel> partners, Context context) {
        this.partners = partners;
        this.context=context;
    }

    public void setOnItemClickListener(PartnerSampleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only for the header row; every data row is type 1.
        if (headerView != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0) {
            // Wraps the single existing header view instead of inflating one.
            return new PartnerSampleViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_member_search_item, parent, false);

        return new PartnerSampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind, and their holders carry no child views.
        if (getItemViewType(position) == 0) {
            return;
        }

        final int dataPosition = getDataPosition(holder);
        final PartnerSampleModel partnerModel = partners.get(dataPosition);
        if (holder instanceof PartnerSampleViewHolder) {
            ((PartnerSampleViewHolder) holder).nameView.setText(partnerModel.getName());
            // With no image URL the badge shows getLastName and the image view is hidden;
            // otherwise the reverse. Both branches set both visibilities because a recycled holder
            // may come from the other case.
            if (StringUtil.isEmpty(partnerModel.getImg())) {
                ((PartnerSampleViewHolder) holder).headTextView.setVisibility(View.VISIBLE);
                ((PartnerSampleViewHolder) holder).headImage.setVisibility(View.GONE);
                ((PartnerSampleViewHolder) holder).headTextView.setText(partnerModel.getLastName());
                ((PartnerSampleViewHolder) holder).headTextView.getBackground();
                // The cast requires the badge background in service_member_search_item to be a
                // GradientDrawable; setColor tints it for this row.
                GradientDrawable background = (GradientDrawable) ((PartnerSampleViewHolder) holder).headTextView.getBackground();
                if(StringUtil.isEmpty(partnerModel.getImgCol())){
                    background.setColor(context.getResources().getColor(R.color.service_head_default));
                }else {
                    // An imgCol that Color.parseColor does not accept falls back to the default
                    // colour.
                    try {
                        background.setColor(Color.parseColor(partnerModel.getImgCol()));
                    } catch (IllegalArgumentException e) {
                        background.setColor(context.getResources().getColor(R.color.service_head_default));
                    }
                }
            } else {
                ((PartnerSampleViewHolder) holder).headImage.setVisibility(View.VISIBLE);
                ((PartnerSampleViewHolder) holder).headTextView.setVisibility(View.GONE);
                ((PartnerSampleViewHolder) holder).headImage.setImageURI(partnerModel.getImg());
            }
            // The handler is attached on each bind and keeps dataPosition and partnerModel as they
            // were at that bind.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        itemClickListener.onItemClick(dataPosition, partnerModel);
                    }
                });
            }
        }

    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // Takes off the header row: with a header, layout position 3 maps to partners index 2;
        // without one the two are equal.
        return headerView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set.
        return headerView == null ? partners.size() : partners.size() + 1;
    }

    class PartnerSampleViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView nameView;
        TextView headTextView;

        public PartnerSampleViewHolder(View view) {
            super(view);
            // The header view has none of the item layout's ids, so its fields stay null.
            if (view == headerView) {
                return;
            }
            headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_head_img);
            headTextView = (TextView) view.findViewById(R.id.tv_head_img);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface PartnerSampleItemClickListener {
        void onItemClick(int position, PartnerSampleModel model);
    }
}
