/*
 * RecyclerView adapter for a list of service staff, with an optional header view at position 0.
 * When a header is set, view type 0 wraps the header and type 1 inflates a staff row, and each
 * data index is the layout position minus one; without a header, every position is a staff row.
 * Each staff row shows a name and either a loaded avatar image or, when no image URL is given, a
 * text avatar from the last name on a colored background. Clicks report the adjusted data index
 * and the model to an optional listener.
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

/**
 * 我们的服务人员
 */
public class ServiceMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the one passed in, which must not be null
     * because getItemCount reads its size.
     */
    private List<PartnerSampleModel> sampleModels = new ArrayList<>();
    private View headerView;
    private OnItemClickListener itemClickListener;
    private Context context;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the header and tells the RecyclerView that a row was inserted at 0, which moves every
     * staff row down by one.
     */
    public void setHeaderView(View headView) {
        this.headerView = headView;
        notifyItemInserted(0);
    }

    public ServiceMemberAdapter(List<PartnerSampleModel> models, Context context) {
        this.sampleModels = models;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is type 1; with a header, only position 0 is type 0.
        if (headerView == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Without a header viewType is ignored and a staff row is always inflated.
        if (headerView == null) {
            return new ServiceMemberViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate
                    (R.layout.service_member_item, viewGroup, false));
        }
        if (viewType == 0) {
            // The same header View object is wrapped each time; its holder leaves the staff fields
            // null because the holder's constructor compares itemView with headerView.
            return new ServiceMemberViewHolder(headerView);
        } else {
            return new ServiceMemberViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate
                    (R.layout.service_member_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Header rows are skipped because their holder has no text or image views.
        if (getItemViewType(i) != 0) {
            // The index comes from the holder's layout position with the header offset removed:
            // with a header, layout position 3 binds sampleModels.get(2); without one it binds
            // index 3.
            final int adjPosition = getAdjustedPosition(viewHolder);
            final PartnerSampleModel model = sampleModels.get(adjPosition);
            if (viewHolder instanceof ServiceMemberViewHolder) {
                ((ServiceMemberViewHolder) viewHolder).nameText.setText(model.getName());

                if (StringUtil.isEmpty(model.getImg())) {
                    ((ServiceMemberViewHolder) viewHolder).lastNameText.setVisibility(View.VISIBLE);
                    ((ServiceMemberViewHolder) viewHolder).imageView.setVisibility(View.GONE);
                    ((ServiceMemberViewHolder) viewHolder).lastNameText.setText(model.getLastName());

                    // The background of tv_head_img is cast to GradientDrawable, so the layout
                    // must give it a shape drawable or this cast throws.
                    GradientDrawable drawable = (GradientDrawable) ((ServiceMemberViewHolder) viewHolder)
                            .lastNameText.getBackground();

                    if (StringUtil.isEmpty(model.getImgCol())) {
                        drawable.setColor(context.getResources().getColor(R.color.service_head_default));
                    } else {
                        // imgCol goes through Color.parseColor, which accepts forms such as
                        // "#RRGGBB" and throws IllegalArgumentException on a string it does not
                        // know.
                        drawable.setColor(Color.parseColor(model.getImgCol()));
                    }
                } else {
                    ((ServiceMemberViewHolder) viewHolder).imageView.setVisibility(View.VISIBLE);
                    ((ServiceMemberViewHolder) viewHolder).lastNameText.setVisibility(View.GONE);
                    ((ServiceMemberViewHolder) viewHolder).imageView.setImageURI(model.getImg());
                }

                // A new click listener is attached on each bind, holding adjPosition and model as
                // they were when the row was bound.
                if (itemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            itemClickListener.onItemClick(adjPosition, model);
                        }
                    });
                }
            }
        }
    }

    /**
     * Important for bind position if header exist
     */
    public int getAdjustedPosition(RecyclerView.ViewHolder vh) {
        // With a header present, each data index is one less than the layout position.
        if (headerView == null) {
            return vh.getLayoutPosition();
        }
        return vh.getLayoutPosition() - 1;
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return sampleModels.size();
        }
        // The header adds one row to the count.
        return sampleModels.size() + 1;
    }

    class ServiceMemberViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;
        TextView nameText;
        TextView lastNameText;

        public ServiceMemberViewHolder(View itemView) {
            super(itemView);
            // Header holders skip the lookups, so imageView, nameText and lastNameText stay null.
            if (itemView != headerView) {
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_img);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                lastNameText = (TextView) itemView.findViewById(R.id.tv_head_img);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PartnerSampleModel model);
    }

}
