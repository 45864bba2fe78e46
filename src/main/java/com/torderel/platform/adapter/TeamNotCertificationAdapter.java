/*
 * Lists team partners awaiting certification, reusing TeamNewPartnerModel: each row has name,
 * registration date, an avatar and a status tag from getFlag styled by getFlagVal. Rows come from
 * team_not_certification_item, whose tag view is tv_not_certification. Position handling allows an
 * optional header view at row 0, so getItemViewType, onCreateViewHolder, onBindViewHolder,
 * getDataPosition and getItemCount must agree on whether headerView is set. Taps on data rows
 * reach the listener with the list index and model.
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

public class TeamNotCertificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten by the constructor argument, which is stored as given.
     */
    private List<TeamNewPartnerModel> partners = new ArrayList<>();
    private View headerView;
    private TeamNotCertificationItemClickListener itemClickListener;
    private Context context;

    public TeamNotCertificationAdapter(List<TeamNewPartnerModel> partners, Context context) {
        this.partners = partners;
        this.context=context;
    }

    public void setOnItemClickListener(TeamNotCertificationItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the header row; data rows are type 1.
        if(headerView != null && position == 0){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(headerView != null && viewType == 0){
            // The header holder wraps the existing header view, of which there is one instance.
            return new TeamNotCertificationViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_not_certification_item, parent, false);

        return new TeamNotCertificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing to bind on the header.
        if(getItemViewType(position) == 0){
            return;
        }

        // With a header present, layout position 4 reads partners index 3.
        final int dataPosition = getDataPosition(holder);
        final TeamNewPartnerModel partnerModel = partners.get(dataPosition);
        if (holder instanceof TeamNotCertificationViewHolder) {
            ((TeamNotCertificationViewHolder) holder).nameView.setText(partnerModel.getName());
            ((TeamNotCertificationViewHolder) holder).registeredDateView.setText(partnerModel.getRegisteredDate());
            // An empty image URL shows the badge with getLastName and hides the image; each branch
            // sets both visibilities so recycled holders show the right one.
            if (StringUtil.isEmpty(partnerModel.getImg())) {
                ((TeamNotCertificationViewHolder) holder).headTextView.setVisibility(View.VISIBLE);
                ((TeamNotCertificationViewHolder) holder).headImage.setVisibility(View.GONE);
                ((TeamNotCertificationViewHolder) holder).headTextView.setText(partnerModel.getLastName());
                ((TeamNotCertificationViewHolder) holder).headTextView.getBackground();
                // The cast assumes the background of tv_head_img is a GradientDrawable.
                GradientDrawable background = (GradientDrawable) ((TeamNotCertificationViewHolder) holder).headTextView.getBackground();
                if(StringUtil.isEmpty(partnerModel.getImgCol())) {
                    background.setColor(context.getResources().getColor(R.color.service_head_default));
                }else{
                    // An imgCol that Color.parseColor cannot read falls back to the default
                    // colour.
                    try {
                        background.setColor(Color.parseColor(partnerModel.getImgCol()));
                    } catch (IllegalArgumentException e) {
                        background.setColor(context.getResources().getColor(R.color.service_head_default));
                    }
                }
            } else {
                ((TeamNotCertificationViewHolder) holder).headImage.setVisibility(View.VISIBLE);
                ((TeamNotCertificationViewHolder) holder).headTextView.setVisibility(View.GONE);
                ((TeamNotCertificationViewHolder) holder).headImage.setImageURI(partnerModel.getImg());
            }
            ((TeamNotCertificationViewHolder) holder).certificationView.setText(partnerModel.getFlag());
            // A flag value of exactly "0" uses bg_person_tips and orange_press; null or anything
            // else uses the not-certified background and row_item colour.
            if("0".equals(partnerModel.getFlagVal())) {
                ((TeamNotCertificationViewHolder) holder).certificationView.setBackgroundResource(R.drawable.bg_person_tips);
                ((TeamNotCertificationViewHolder) holder).certificationView.setTextColor(context.getResources().getColor(R.color.orange_press));
            } else {
                ((TeamNotCertificationViewHolder) holder).certificationView.setBackgroundResource(R.drawable.bg_person_tips_not_certification);
                ((TeamNotCertificationViewHolder) holder).certificationView.setTextColor(context.getResources().getColor(R.color.row_item));
            }
            // A new click handler on each bind, fixed to this bind's dataPosition and model.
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
        // The row count includes the header when it is set.
        return  headerView == null ? partners.size() : partners.size() + 1;
    }

    class TeamNotCertificationViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView nameView;
        TextView registeredDateView;
        TextView certificationView;
        TextView headTextView;

        public TeamNotCertificationViewHolder(View view) {
            super(view);
            // The header view has no row ids; its fields stay null.
            if(view == headerView){
                return;
            }
            headImage=(SimpleDraweeView)view.findViewById(R.id.sdv_head_img);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            registeredDateView = (TextView) view.findViewById(R.id.tv_registered_date);
            certificationView = (TextView) view.findViewById(R.id.tv_not_certification);
            headTextView = (TextView) view.findViewById(R.id.tv_head_img);
        }
    }

    public interface TeamNotCertificationItemClickListener {
        void onItemClick(int position, TeamNewPartnerModel model);
    }
}
