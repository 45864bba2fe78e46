/*
 * Lists newly joined team partners as RecyclerView rows with name, registration date, a
 * certification tag and an avatar. The tag text comes from getFlag and its look from getFlagVal.
 * When headerView is set it becomes row 0 (view type 0), and each method that maps positions
 * shifts data rows down by one. A bound row forwards taps to the listener with its data index and
 * model.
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
import com.torderel.platform.model.TeamNewPartnerModel;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamNewPartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument, which is kept by reference.
     */
    private List<TeamNewPartnerModel> partners = new ArrayList<>();
    private View headerView;
    private TeamNewPartnerItemClickListener itemClickListener;
    private Context context;

    public TeamNewPartnerAdapter(List<TeamNewPartnerModel> partners, Context context) {
        this.partners = partners;
        this.context=context;
    }

    public void setOnItemClickListener(TeamNewPartnerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the first row can be the header, and only when headerView is non-null.
        if(headerView != null && position == 0){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(headerView != null && viewType == 0){
            // The same header view instance backs the holder instead of a fresh inflation.
            return new TeamNewPartnerViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_new_partner_item, parent, false);

        return new TeamNewPartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows skip binding; their holder fields are null.
        if(getItemViewType(position) == 0){
            return;
        }

        // Converts layout position to list index: with a header, layout position 1 reads partners
        // index 0.
        final int dataPosition = getDataPosition(holder);
        final TeamNewPartnerModel partnerModel = partners.get(dataPosition);
        if (holder instanceof TeamNewPartnerViewHolder) {
            ((TeamNewPartnerViewHolder) holder).nameView.setText(partnerModel.getName());
            ((TeamNewPartnerViewHolder) holder).registeredDateView.setText(partnerModel.getRegisteredDate());
            ((TeamNewPartnerViewHolder) holder).certificationView.setText(partnerModel.getFlag());
            // No image URL shows the last-name badge in place of the picture; both visibilities
            // are set on each bind because holders are recycled across both cases.
            if (StringUtil.isEmpty(partnerModel.getImg())) {
                ((TeamNewPartnerViewHolder) holder).headTextView.setVisibility(View.VISIBLE);
                ((TeamNewPartnerViewHolder) holder).headImage.setVisibility(View.GONE);
                ((TeamNewPartnerViewHolder) holder).headTextView.setText(partnerModel.getLastName());
                ((TeamNewPartnerViewHolder) holder).headTextView.getBackground();
                // Requires a GradientDrawable background on tv_head_img; setColor tints it for
                // this row.
                GradientDrawable background = (GradientDrawable) ((TeamNewPartnerViewHolder) holder).headTextView.getBackground();
                if (StringUtil.isEmpty(partnerModel.getImgCol())) {
                    background.setColor(context.getResources().getColor(R.color.service_head_default));
                } else {
                    // An imgCol that Color.parseColor does not accept falls back to the default
                    // colour.
                    try {
                        background.setColor(Color.parseColor(partnerModel.getImgCol()));
                    } catch (IllegalArgumentException e) {
                        background.setColor(context.getResources().getColor(R.color.service_head_default));
                    }
                }
            } else {
                ((TeamNewPartnerViewHolder) holder).headImage.setVisibility(View.VISIBLE);
                ((TeamNewPartnerViewHolder) holder).headTextView.setVisibility(View.GONE);
                ((TeamNewPartnerViewHolder) holder).headImage.setImageURI(partnerModel.getImg());
            }
            // A flag value of "0" gets bg_person_tips with orange_press text; any other value,
            // including null since the literal is the receiver of equals, gets the not-certified
            // style. Both branches set background and colour so a recycled row does not keep the
            // other style.
            if ("0".equals(partnerModel.getFlagVal())) {
                ((TeamNewPartnerViewHolder) holder).certificationView.setBackgroundResource(R.drawable.bg_person_tips);
                ((TeamNewPartnerViewHolder) holder).certificationView.setTextColor(context.getResources().getColor(R.color.orange_press));
            } else {
                ((TeamNewPartnerViewHolder) holder).certificationView.setBackgroundResource(R.drawable.bg_person_tips_not_certification);
                ((TeamNewPartnerViewHolder) holder).certificationView.setTextColor(context.getResources().getColor(R.color.row_item));
            }
            // Attached per bind, capturing this bind's dataPosition and model; with no listener
            // nothing is attached.
            if(itemClickListener != null){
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

    public int getDataPosition(RecyclerView.ViewHolder holder){
        return headerView != null ? holder.getLayoutPosition() - 1: holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        // Plus one for the header row when present.
        return  headerView == null ? partners.size() : partners.size() + 1;
    }

    class TeamNewPartnerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView nameView;
        TextView registeredDateView;
        TextView certificationView;
        TextView headTextView;

        public TeamNewPartnerViewHolder(View view) {
            super(view);
            // The header lacks the row ids, so the lookups are skipped and the fields stay null.
            if(view == headerView){
                return;
            }
            headImage=(SimpleDraweeView)view.findViewById(R.id.sdv_head_img);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            registeredDateView = (TextView) view.findViewById(R.id.tv_registered_date);
            certificationView = (TextView) view.findViewById(R.id.tv_certification);
            headTextView = (TextView) view.findViewById(R.id.tv_head_img);
        }
    }

    public interface TeamNewPartnerItemClickListener {
        void onItemClick(int position, TeamNewPartnerModel model);
    }
}
