/*
 * Displays partners in a RecyclerView, with an optional caller-supplied header view at position 0.
 * When a header is set, every data row shifts by one: getItemCount adds one, and getDataPosition
 * subtracts one from the layout position. Each data row shows the partner's name and either an
 * image loaded from its URL or a colored initials badge when no image is set. A click listener, if
 * registered before binding, reports the data index and the partner.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerSampleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's own list instance.
     */
    private List<PartnerSampleModel> partners = new ArrayList<>();
    private PartnerSampleAdapter2.OnPartnerClickListener listener;
    private View headerView;

    public PartnerSampleAdapter2(List<PartnerSampleModel> partners, Context context) {
        this.partners = partners;
        this.context = context;
    }

    public void setOnItemClickListener(PartnerSampleAdapter2.OnPartnerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the view and notifies one insertion at position 0, which shifts all data rows down by
     * one.
     */
    public void addHeaderView(View view) {
        this.headerView = view;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header only when a header exists. Every other position is a data row of
        // type 1.
        if(headerView != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PartnerSampleAdapter2.PartnerViewHolder view;
        // The header holder wraps the supplied view itself rather than inflating a layout.
        if(headerView == null || viewType != 0) {
            View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_member_item, parent, false);
            view = new PartnerSampleAdapter2.PartnerViewHolder(adapterView);
        } else {
            view = new PartnerSampleAdapter2.PartnerViewHolder(this.headerView);
        }

        return view;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(this.getItemViewType(position) != 0) {
            // The index comes from the holder's layout position, not the position argument. With a
            // header and 3 partners, layout position 2 reads partners index 1.
            final int i = this.getDataPosition(viewHolder);
            final PartnerSampleModel partner = this.partners.get(i);
            if(viewHolder instanceof PartnerSampleAdapter2.PartnerViewHolder) {
                ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).nameView.setText(partner.getName());
                // With no image, the initials view shows the last name and the image view is
                // hidden.
                if(StringUtil.isEmpty(partner.getImg())) {
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).initialsView.setVisibility(View.VISIBLE);
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).avatarView.setVisibility(View.GONE);
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).initialsView.setText(partner.getLastName());
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).initialsView.getBackground();
                    // The initials background must be a GradientDrawable for this cast. Its fill
                    // comes from imgCol through Color.parseColor, which throws
                    // IllegalArgumentException on a malformed string, or from a default color when
                    // imgCol is empty.
                    GradientDrawable nameBg = (GradientDrawable) ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).initialsView.getBackground();
                    if(StringUtil.isEmpty(partner.getImgCol())) {
                        nameBg.setColor(this.context.getResources().getColor(R.color.service_head_default));
                    } else {
                        nameBg.setColor(Color.parseColor(partner.getImgCol()));
                    }
                } else {
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).avatarView.setVisibility(View.VISIBLE);
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).initialsView.setVisibility(View.GONE);
                    ((PartnerSampleAdapter2.PartnerViewHolder) viewHolder).avatarView.setImageURI(partner.getImg());
                }

                // The listener is checked at bind time, so rows bound while it is null get no
                // click handler until they are rebound.
                if(this.listener != null) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // i and partner are captured at bind time, so a click reports the data
                            // index from that bind.
                            PartnerSampleAdapter2.this.listener.onItemClick(i, partner);
                        }
                    });
                }
            }
        }

    }

    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        return this.headerView != null?position - 1:position;
    }

    public int getItemCount() {
        // With a header, 3 partners give 4 rows; without one, they give 3.
        return this.headerView == null?this.partners.size():this.partners.size() + 1;
    }

    public interface OnPartnerClickListener {
        void onItemClick(int position, PartnerSampleModel partner);
    }

    class PartnerViewHolder extends RecyclerView.ViewHolder {
        ImageView stateView;
        TextView nameView;
        TextView initialsView;
        SimpleDraweeView avatarView;

        public PartnerViewHolder(View itemView) {
            super(itemView);
            // For the header view the lookups are skipped and these fields stay null.
            // onBindViewHolder does not bind type 0 rows, so they are never read there.
            if(itemView != PartnerSampleAdapter2.this.headerView) {
                this.avatarView = (SimpleDraweeView)itemView.findViewById(R.id.sdv_head_img);
                this.initialsView = (TextView)itemView.findViewById(R.id.tv_head_img);
                this.nameView = (TextView)itemView.findViewById(R.id.tv_name);
                this.stateView = (ImageView)itemView.findViewById(R.id.iv_state);
            }

        }
    }
}
