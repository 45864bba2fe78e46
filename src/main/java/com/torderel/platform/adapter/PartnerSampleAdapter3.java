/*
 * Shows partner members in a RecyclerView for edit mode, with an optional header view at position
 * 0. Each row has an avatar or a coloured initial, a name and a state icon. A member whose model
 * is already marked checked shows a fixed chosen icon and cannot be toggled. Any other member is
 * toggled in and out of checkedMerchantIds by tapping its row or by toggleChecked, and shows a
 * finished icon while its id is in that list. getCheckedIds hands out the live list, and every
 * toggle refreshes the whole list.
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

/**
 * PartnerSampleAdapter3
 * <p/>
 * 编辑模式里的成员列表(合作伙伴对象)
 */
public class PartnerSampleAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any other view type (1) is a data row.
     */
    private static final int TYPE_HEADER = 0;

    /**
     * 合作伙伴数据集合
     */
    private List<PartnerSampleModel> samples = new ArrayList<>();

    /**
     * 已选中的成员列表
     */
    private ArrayList<String> checkedMerchantIds = new ArrayList<>();

    private View headerView;
    private Context context;
    private PartnerItemClickListener itemClickListener;

    public PartnerSampleAdapter3(List<PartnerSampleModel> samples, Context context) {
        // Keeps the caller's list, so later changes to it appear after a notify call.
        this.samples = samples;
        this.context = context;
    }

    /**
     * 点击事件回调
     */
    public interface PartnerItemClickListener {
        void onItemClick(int position, PartnerSampleModel content);
    }

    public void setOnItemClickListener(PartnerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (null != headerView) {
            if (position == 0) {
                return TYPE_HEADER;
            }
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (null != headerView && viewType == TYPE_HEADER) {
            // The header view becomes the holder's item view; the holder constructor skips child
            // lookups for it.
            holder = new PartnerViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_member_item, parent, false);
            holder = new PartnerViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, layout position 1 is samples index 0.
        final int dataPosition = getDataPosition(holder);
        final PartnerSampleModel model = samples.get(dataPosition);

        if (holder instanceof PartnerViewHolder) {
            ((PartnerViewHolder) holder).nameText.setText(model.getName());

            //如果没有头像，显示姓，以及头像颜色
            if (StringUtil.isEmpty(model.getImg())) {
                ((PartnerViewHolder) holder).headText.setVisibility(View.VISIBLE);
                ((PartnerViewHolder) holder).headImage.setVisibility(View.GONE);
                ((PartnerViewHolder) holder).headText.setText(model.getLastName());

                ((PartnerViewHolder) holder).headText.getBackground();
                // The initial's background must be a GradientDrawable so its fill can be
                // recoloured for each member; the cast fails otherwise.
                GradientDrawable drawable = (GradientDrawable) ((PartnerViewHolder) holder).headText.getBackground();
                if (StringUtil.isEmpty(model.getImgCol())) {
                    //当没有头像颜色，显示默认头像颜色
                    drawable.setColor(context.getResources().getColor(R.color.service_head_default));
                } else {
                    try {
                        // parseColor throws IllegalArgumentException on a colour string it cannot
                        // read, which falls back to the default head colour.
                        drawable.setColor(Color.parseColor(model.getImgCol()));
                    } catch (IllegalArgumentException e) {
                        drawable.setColor(context.getResources().getColor(R.color.service_head_default));
                    }
                }
            } else {
                //有头像
                ((PartnerViewHolder) holder).headImage.setVisibility(View.VISIBLE);
                ((PartnerViewHolder) holder).headText.setVisibility(View.GONE);
                ((PartnerViewHolder) holder).headImage.setImageURI(model.getImg());
            }

            // Members whose model is already checked keep the chosen icon, whatever
            // checkedMerchantIds holds.
            final boolean checked = model.isCheck();
            if (checked) {
                ((PartnerViewHolder) holder).stateIcon.setImageResource(R.drawable.icon_choosen);
            } else {
                String id = getMerchantKey(model);
                // Only for members that are not pre-checked does membership in checkedMerchantIds
                // decide between the finished and unchosen icons.
                if (checkedMerchantIds.contains(id)) {
                    ((PartnerViewHolder) holder).stateIcon.setImageResource(R.drawable.icon_down_finish);
                } else {
                    ((PartnerViewHolder) holder).stateIcon.setImageResource(R.drawable.icon_unchoose);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //已选中的成员不切换选中状态
                    if (!checked) {
                        // Toggles by removing the id if present and adding it otherwise; contains
                        // and remove compare with equals, so ids must match exactly.
                        if (checkedMerchantIds.contains(getMerchantKey(model))) {
                            checkedMerchantIds.remove(getMerchantKey(model));
                        } else {
                            checkedMerchantIds.add(getMerchantKey(model));
                        }
                        // Redraws all rows so the tapped row's state icon updates.
                        notifyDataSetChanged();
                    }
                    // The listener runs on every tap, including taps on pre-checked members that
                    // were not toggled.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataPosition, model);
                    }
                }
            });
        }
    }

    protected String getMerchantKey(PartnerSampleModel model) {
        // The selection key is the merchant id; since the method is protected, a subclass can
        // choose another key.
        return model.getMerchantId();
    }


    /**
     * 获取数据集合的位置
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Same mapping from layout position to data index that onBindViewHolder relies on.
        return null == headerView ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        return null == headerView ? samples.size() : samples.size() + 1;
    }

    // 已选中的列表
    public ArrayList<String> getCheckedIds() {
        // Returns the live list, so changes a caller makes show in the rows on the next refresh.
        return checkedMerchantIds;
    }

    //点选
    public boolean toggleChecked(String merchantId) {
        // Returns true when the id is now selected and false when it was removed.
        boolean retVal;
        if (checkedMerchantIds.contains(merchantId)) {
            checkedMerchantIds.remove(merchantId);
            notifyDataSetChanged();
            retVal = false;
        } else {
            checkedMerchantIds.add(merchantId);
            notifyDataSetChanged();
            retVal = true;
        }
        return retVal;
    }

    //添加全部
    public void addCheckedIds(List<String> ids) {
        // Appends the ids as given, with no duplicate check and no refresh; rows show the new
        // state only after the next notify call.
        checkedMerchantIds.addAll(ids);
    }

    class PartnerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView headText;
        TextView nameText;
        ImageView stateIcon;

        public PartnerViewHolder(View itemView) {
            super(itemView);
            // Header holders keep all view fields null, which is why onBindViewHolder returns
            // early for the header type.
            if (itemView != headerView) {
                headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_img);
                headText = (TextView) itemView.findViewById(R.id.tv_head_img);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            }
        }
    }
}
