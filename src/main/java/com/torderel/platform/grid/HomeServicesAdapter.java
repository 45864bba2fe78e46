/*
 * Feeds a four-column grid of service entries and pads the caller's list with blank ServicesModel
 * placeholders: a divider at position 4 and, past twelve entries, a "more" entry at position 12.
 * populate or withPlaceholders builds the padded items list, and getItemCount caps it at 13. The
 * view-type, span and flag methods all key off position 4, so the divider must sit exactly there.
 * onCreateViewHolder picks LineHolder or ServiceHolder from that type, and onBindViewHolder fills
 * only the service cells.
 */
package com.torderel.platform.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.ServicesModel;

import java.util.ArrayList;
import java.util.List;

public class HomeServicesAdapter implements GridSpanAdapter<ServicesModel> {

    /**
     * Padded copy of the caller's list; placeholders are inserted here, never into the list that
     * was passed in.
     */
    private List<ServicesModel> items = new ArrayList<>();

    public HomeServicesAdapter(List<ServicesModel> items) {
        populate(items);
    }

    /**
     * A null list leaves the current items untouched; otherwise items are replaced, and size is
     * the caller's count taken before any insert.
     */
    private void populate(List<ServicesModel> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);

            int size = items.size();

            if (size >= 4) {
                ServicesModel lineView = new ServicesModel();
                // Index 4 is valid even with exactly four entries, because the divider is then
                // appended after them.
                this.items.add(4, lineView);
            }

            if (size > 12) { // 超过12个的更多 item
                ServicesModel more = new ServicesModel();// 更多 item
                more.setTitle("");
                // Runs after the divider insert, so index 12 is the thirteenth slot: with 14
                // entries the list grows to 16, and slot 12 holds "more", the last cell
                // getItemCount lets through.
                this.items.add(12, more);
            }
        }
    }

    /**
     * 在副本中插入分隔线和"更多"占位项，并同步到当前列表
     *
     * @param items items without placeholder items
     *
     * @return items with placeholder items
     */
    public List<ServicesModel> withPlaceholders(List<ServicesModel> items) {
        // Unlike populate, a null argument throws here; both the returned list and items end up
        // with the same placeholder layout.
        List<ServicesModel> returnValue = new ArrayList<>();
        returnValue.addAll(items);
        int size = items.size();

        if (size >= 4) {
            ServicesModel lineView = new ServicesModel();
            returnValue.add(4, lineView);
        }

        if (size > 12) {
            ServicesModel more = new ServicesModel();// 更多 item
            more.setTitle("");
            // Scans entries from index 11 on, which sit past the capped grid, and keeps the first
            // non-empty bubble name; if none is non-empty, the last entry's name stays set. E.g.
            // entries 11 and 12 with no bubble and entry 13 with "new" give "more" the bubble
            // "new".
            for (int i = 11; i < size; i++) {
                ServicesModel servicesModel = items.get(i);
                String bubbleName = servicesModel.getBubbleName();
                more.setBubbleName(bubbleName);
                if (!TextUtils.isEmpty(bubbleName)) {
                    break;
                }
            }

            returnValue.add(12, more);
        }
        this.items.clear();
        this.items.addAll(returnValue);
        return returnValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 comes only from position 4, the divider slot.
        if (viewType == 1) {
            return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_lineview, parent, false));
        } else {
            return new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_use, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider holders carry no data, so only service cells are bound.
        if (holder instanceof ServiceHolder) {
            ServiceHolder serviceHolder = (ServiceHolder) holder;
            ServicesModel servicesModel = items.get(position);
            serviceHolder.titleView.setText(servicesModel.getTitle());
            // Entries with an empty or null image get the bundled more icon instead of a loaded
            // URL.
            if (TextUtils.isEmpty(servicesModel.getImage())) {
                serviceHolder.iconView.setImageResource(R.drawable.ico_more);
            } else {
                serviceHolder.iconView.setImageURI(servicesModel.getImage());
            }
            String bubbleName = servicesModel.getBubbleName();
            // The badge is hidden when the name is empty, so a recycled cell does not keep a
            // previous badge.
            serviceHolder.tipView.setText(bubbleName);
            serviceHolder.tipView.setVisibility(org.feezu.liuli.timeselector.utils.TextUtil.isEmpty(bubbleName) ? View.GONE : View.VISIBLE);
            // Position is stored on the root view so code handling the cell can read which slot it
            // is.
            serviceHolder.itemView.setTag(position);
        }

    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        int itemsSize = items.size();
        // 13 = four entries, the divider, seven entries and the "more" cell, giving three rows of
        // four around the full-width divider.
        if (itemsSize > 13) {
            return 13;
        }
        return itemsSize;
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // In a four-column grid a service cell takes one column and the divider takes four, a full
        // row.
        switch (getItemViewType(position)) {
            case 0:
                return 1;
            case 1:
                return 4;
            default:
                return layoutManager.getSpanCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only slot 4 is the divider; with fewer than four entries that slot does not exist, so
        // every cell is a service.
        return position == 4 ? 1 : 0;
    }

    @Override
    public boolean isFullSpanPosition(int position) {
        return position == 4;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Same slot as the divider type, so the span, full-span and sticky checks stay in step.
        return position == 4;
    }

    class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the title, icon and bubble views of item_home_use so binding does not repeat the
     * lookups.
     */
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
