/*
 * Feeds a four-column grid of services headed by title rows: a blank title placeholder at position
 * 0 and, once there are four or more entries, a blank divider that lands at position 5. Both
 * placeholders use view type 1, inflate item_home_title and span all four columns; every other
 * position is a one-column service cell. populate or withPlaceholders builds the items list, and
 * every position-based method assumes that layout.
 */
package com.torderel.platform.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.ServicesModel;

import java.util.ArrayList;
import java.util.List;

public class TitledServicesAdapter implements GridSpanAdapter<ServicesModel> {

    private List<ServicesModel> items = new ArrayList<>();

    public TitledServicesAdapter(List<ServicesModel> items) {
        populate(items);
    }

    /**
     * A null list keeps the current items. Order matters: the divider goes in at 4 first, then the
     * title at 0 pushes it to 5. With 6 entries the result is title, four entries, divider, two
     * entries.
     */
    private void populate(List<ServicesModel> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            if (items.size() >= 4) {
                ServicesModel lineView = new ServicesModel();
                lineView.setTitle("");
                this.items.add(4, lineView);
            }
            ServicesModel titleModel = new ServicesModel();
            titleModel.setTitle("");
            this.items.add(0, titleModel);
        }
    }


    /**
     * Builds the same layout as populate in both items and the returned list, and the two share
     * the same placeholder objects; a null argument throws.
     */
    public List<ServicesModel> withPlaceholders(List<ServicesModel> items) {
        List<ServicesModel> returnValue = new ArrayList<>();
        returnValue.addAll(items);
        this.items.clear();
        this.items.addAll(returnValue);
        if (items.size() >= 4) {
            ServicesModel lineView = new ServicesModel();
            lineView.setTitle("");
            this.items.add(4, lineView);
            returnValue.add(4, lineView);
        }
        ServicesModel titleModel = new ServicesModel();
        titleModel.setTitle("");
        this.items.add(0, titleModel);
        returnValue.add(0, titleModel);

        return returnValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false));
        } else {
            return new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_use, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is fetched for both holder kinds; header placeholders bind their empty title.
        ServicesModel servicesModel = items.get(position);
        if (holder instanceof ServiceHolder) {
            ServiceHolder serviceHolder = (ServiceHolder) holder;
            serviceHolder.titleView.setText(servicesModel.getTitle());
            // There is no fallback icon here, unlike the home grid, so the image is passed as it
            // is.
            serviceHolder.iconView.setImageURI(servicesModel.getImage());
            serviceHolder.itemView.setTag(position);
            String bubbleName = servicesModel.getBubbleName();
            serviceHolder.tipView.setText(bubbleName);
            // The badge is hidden when the bubble name is empty, which clears any badge left on a
            // recycled cell.
            serviceHolder.tipView.setVisibility(org.feezu.liuli.timeselector.utils.TextUtil.isEmpty(bubbleName) ? View.GONE : View.VISIBLE);
        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleView.setText(servicesModel.getTitle());
            titleHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // No cap: every entry plus the placeholders is shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // Header rows take all four columns; every other cell takes one.
        switch (getItemViewType(position)) {
            case 1: //header
                return 4;
            default:
                return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 exists only when the divider was inserted, since fewer than four entries give
        // at most four positions.
        return position == 5 || position == 0 ? 1 : 0;
    }

    @Override
    public boolean isFullSpanPosition(int position) {
        return position == 0 || position == 5;
    }

    @Override
    public boolean isStickyHeader(int position) {
        return position == 0 || position == 5;
    }

    /**
     * Holds the single text view of item_home_title, used for both the title row and the divider.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        TextView tipView;

        ServiceHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_homefragment_item_title);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_homefragment_item_icon);
            tipView = (TextView) itemView.findViewById(R.id.iv_homefragment_item_tip);

        }
    }
}
