/*
 * Shows the chosen payment methods as icon and name rows, in the order of a list of pay ids. Each
 * id is looked up in a second list of `PayListModel` entries. The icon is chosen from four
 * drawables by the pay id and loaded by resource URI. The status text is always hidden in this
 * preview. A click hands the listener the row position and the model found for that row's id.
 */
package com.torderel.openmerchantsdk.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PayListModel;

import java.util.List;

public class MerchantInfoPreviewAdapter extends RecyclerView.Adapter<MerchantInfoPreviewAdapter.PreviewHolder> {
    private List<String> mPayIdList;
    private List<PayListModel> mPayListModelList;
    private OnItemClickListener mItemClickListener;

    public MerchantInfoPreviewAdapter(List<String> payIdList, List<PayListModel> payListModelList) {
        mPayIdList = payIdList;
        mPayListModelList = payListModelList;
    }

    /**
     * Linear scan that returns the first model whose pay id equals `payId`, ignoring case, or null
     * when none does.
     */
    private PayListModel findPayListModelByPayId(String payId) {
        PayListModel result = null;
        for (PayListModel payListModel : mPayListModelList) {
            if (payListModel.getPayId().equalsIgnoreCase(payId)) {
                result = payListModel;
                break;
            }
        }

        return result;
    }

    private void showIcon(PreviewHolder previewHolder, String logoUrl) {
        String http_prefix = "res://" + previewHolder.itemView.getContext().getPackageName() + "/";
        String url = "";
        // The value passed in is the pay id. "1", "2" and "3" each pick one drawable, and any
        // other value falls back to the last one.
        if ("1".equalsIgnoreCase(logoUrl)) {
            url = http_prefix + R.drawable.icn_credit_card;
        } else if ("2".equalsIgnoreCase(logoUrl)) {
            url = http_prefix + R.drawable.icn_haoda;
        } else if ("3".equalsIgnoreCase(logoUrl)) {
            url = http_prefix + R.drawable.icn_wechat;
        } else {
            url = http_prefix + R.drawable.icn_alipay;
        }
        previewHolder.logoIv.setImageURI(Uri.parse(url));
    }


    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_service, parent, false);
        return new PreviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        String payId = mPayIdList.get(position);
        // Row order and count come from `mPayIdList`. The model list only supplies details, so
        // every listed id is expected to have a model.
        PayListModel payListModel = findPayListModelByPayId(payId);
        showIcon(holder, payListModel.getPayId());
        holder.nameTv.setText(payListModel.getPayName());
        // Hidden on every bind, so recycled rows never keep a status from another use of the
        // layout.
        holder.statusTv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts selected ids, not models. A model missing from the id list never gets a row.
        return mPayIdList.size();
    }

    public void setItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class PreviewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logoIv;
        TextView nameTv;
        TextView statusTv;

        PreviewHolder(View itemView) {
            super(itemView);
            logoIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_item_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                  VdsAgent.onClick(this,v);
                    if (mItemClickListener != null) {
                        // Position is read at click time, then the id and model are looked up
                        // again, so the listener gets the current row's data.
                        int adapterPosition = getLayoutPosition();
                        String payId = mPayIdList.get(adapterPosition);
                        PayListModel payListModel = findPayListModelByPayId(payId);
                        // `payListModel` is null when no model has this row's id.
                        mItemClickListener.onClick(adapterPosition, payListModel);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, PayListModel payListModel);
    }
}
