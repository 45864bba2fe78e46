/*
 * Feeds a RecyclerView with PartnerSampleModel rows, with room for an optional header view at
 * position 0. When headerView is set, position 0 uses view type 0 and wraps that view, and every
 * other position is shifted down by one through getPartnerPosition. Each partner row shows either
 * an image or an initial on a tinted circle, depending on whether the partner has an image. Clicks
 * go to the OnPartnerClickListener registered before binding.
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

public class PartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The constructor replaces this empty list with the list passed in.
     */
    private List<PartnerSampleModel> partners = new ArrayList<>();
    private Context context;
    private OnPartnerClickListener listener;
    private View headerView;

    public PartnerAdapter(List<PartnerSampleModel> partners, Context context) {
        this.partners = partners;
        this.context = context;
    }

    public void setOnItemClickListener(OnPartnerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means the header, and it is used only when headerView is set and the position is
        // 0. Every other row is type 1.
        return headerView != null && position == 0 ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        PartnerViewHolder viewHolder;
        // The header holder wraps the one shared headerView instance. PartnerViewHolder skips its
        // view lookups for that instance.
        if (headerView != null && viewType == 0) {
            viewHolder = new PartnerViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_member_search_item, parent, false);
            viewHolder = new PartnerViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header row has no partner data, so binding stops here.
        if (getItemViewType(position) == 0) {
            return;
        }
        // Uses the holder's layout position minus the header offset rather than the position
        // argument.
        final int partnerPosition = getPartnerPosition(holder);
        final PartnerSampleModel partner = partners.get(partnerPosition);

        if (holder instanceof PartnerViewHolder) {
            ((PartnerViewHolder) holder).nameView.setText(partner.getName());
            // With no image URL, the initial text is shown on the view's background. That
            // background must be a GradientDrawable, or the cast below throws.
            if (StringUtil.isEmpty(partner.getImg())) {
                ((PartnerViewHolder) holder).initialView.setVisibility(View.VISIBLE);
                ((PartnerViewHolder) holder).avatarView.setVisibility(View.GONE);
                ((PartnerViewHolder) holder).initialView.setText(partner.getLastName());
                ((PartnerViewHolder) holder).initialView.getBackground();
                GradientDrawable myGrad = (GradientDrawable) ((PartnerViewHolder) holder).initialView.getBackground();
                if (StringUtil.isEmpty(partner.getImgCol())) {
                    myGrad.setColor(context.getResources().getColor(R.color.service_head_default));
                } else {
                    // Color.parseColor throws IllegalArgumentException for an unrecognised string
                    // such as "#12", so the default head colour is used instead.
                    try {
                        myGrad.setColor(Color.parseColor(partner.getImgCol()));
                    } catch (IllegalArgumentException e) {
                        myGrad.setColor(context.getResources().getColor(R.color.service_head_default));
                    }
                }
            } else {
                ((PartnerViewHolder) holder).avatarView.setVisibility(View.VISIBLE);
                ((PartnerViewHolder) holder).initialView.setVisibility(View.GONE);
                ((PartnerViewHolder) holder).avatarView.setImageURI(partner.getImg());
            }
            // The listener is only attached when one is set at bind time. The click reports the
            // partner index and model captured during this bind.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the analytics agent before passing it to the
                        // listener.
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(partnerPosition, partner);
                    }
                });
            }
        }
    }

    /**
     * Example: with a header present, layout position 3 maps to partner index 2. Without a header,
     * the position is returned unchanged.
     */
    public int getPartnerPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            return position - 1;
        } else {
            return position;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one to the partner count for the header row.
        return headerView == null ? partners.size() : partners.size() + 1;
    }

    public interface OnPartnerClickListener {
        void onItemClick(int position, PartnerSampleModel partner);
    }

    class PartnerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView initialView;
        TextView nameView;

        public PartnerViewHolder(View v) {
            super(v);
            // The header view has no avatar, initial or name views, so those fields stay null for
            // it.
            if (v == headerView) {
                return;
            }
            avatarView = (SimpleDraweeView) v.findViewById(R.id.sdv_head_img);
            initialView = (TextView) v.findViewById(R.id.tv_head_img);
            nameView = (TextView) v.findViewById(R.id.tv_name);
        }
    }


}
