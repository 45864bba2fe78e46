/*
 * Shows service entries in an adapter view, each with a title, a subtitle, an icon, a hot mark and
 * a new-order mark; the three images load by URL into SimpleDraweeView instances. loadImage hides
 * an image as INVISIBLE when its URL is empty. Otherwise it builds a fresh drawee hierarchy whose
 * placeholder and failure image are the given default drawable, then sets the URI. Rows are
 * recycled through a ServiceHolder kept in each view's tag.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.ServicesModel;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private List<ServicesModel> services;

    public ServiceAdapter(Context context, List<ServicesModel> services) {
        this.services = services;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows instead of failing.
        return services == null || services.size() == 0 ? 0 : services.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this assumes the list is non-null.
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // The parent's context is used for inflation and for building image hierarchies.
        Context context = viewGroup.getContext();
        ServiceHolder holder;
        if (contentView == null) {
            holder = new ServiceHolder();
            contentView = View.inflate(context, R.layout.item_homefragment_holder, null);
            holder.titleText = (TextView) contentView.findViewById(R.id.tv_homefragment_item_title);
            holder.subtitleText = (TextView) contentView.findViewById(R.id.tv_homefragment_item_secondtitle);
            holder.iconImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_homefragment_item_icon);
            holder.hotImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_homefragment_item_hot);
            holder.newOrderImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_homefragment_item_new_order);
            holder.rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root);
            contentView.setTag(holder);
        } else {
            holder = (ServiceHolder) contentView.getTag();
        }
        ServicesModel service = services.get(i);
        holder.titleText.setText(service.getTitle());
        holder.subtitleText.setText(service.getSubtitled());
        // Each image has its own fallback: the icon uses an avatar drawable, while the two marks
        // share an index default.
        loadImage(context, service.getImage(), holder.iconImage, R.drawable.ic_more_avatar);
        loadImage(context, service.getMarkImage(), holder.hotImage, R.drawable.ic_index_default);
        loadImage(context, service.getNewOrderImg(), holder.newOrderImage, R.drawable.ic_index_default);
        return contentView;

    }

    private void loadImage(Context context, String url, SimpleDraweeView image, int defaultResId) {

        if (TextUtils.isEmpty(url)) {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // when a mark is missing.
            image.setVisibility(View.INVISIBLE);
        } else {
            image.setVisibility(View.VISIBLE);
            // A new hierarchy is built on each bind, so even a recycled view gets this call's
            // default as placeholder and failure image.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setPlaceholderImage(defaultResId).setFailureImage(defaultResId).build();
            image.setHierarchy(hierarchy);
            // The URI is set after the hierarchy, so the placeholder shows while the image loads.
            image.setImageURI(url);
        }
    }


    public static class ServiceHolder {
        TextView titleText;
        TextView subtitleText;
        SimpleDraweeView iconImage;
        SimpleDraweeView hotImage;
        SimpleDraweeView newOrderImage;
        RelativeLayout rootLayout;
    }

}
