/*
 * Feeds one RecyclerView of pay services. The constructor copies the given list, and addPayModel
 * and removeModel change that copy, matching entries by pay name. Each row shows the name, an icon
 * picked from the pay id, and a status text that depends on the open flag. A row click reports its
 * position and model to the listener set through setItemClickListener.
 */
package com.torderel.openmerchantsdk.activity.productservice.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class ProductServiceAdapter extends RecyclerView.Adapter<ProductServiceAdapter.ProductServiceHolder> {
    private List<PayListModel> mPayListModelList;
    private OnItemClickListener mItemClickListener;
    /**
     * True for the opened list, whose rows get an empty status instead of not_open.
     */
    private boolean mIsOpenState;

    /**
     * Copies the list, so later changes to the caller's list do not appear here and changes made
     * here do not reach it.
     */
    public ProductServiceAdapter(List<PayListModel> list,boolean isOpenState) {
        mIsOpenState = isOpenState;
        mPayListModelList = new ArrayList<>();
        mPayListModelList.addAll(list);
    }

    /**
     * Names are compared ignoring case, so adding a service whose name is already listed does
     * nothing and the rows are not refreshed.
     */
    public void addPayModel(PayListModel payModel) {
        boolean isExistPayModel = false;
        for (PayListModel model : mPayListModelList) {
            if (model.getPayName().equalsIgnoreCase(payModel.getPayName())) {
                isExistPayModel = true;
                break;
            }
        }

        if (!isExistPayModel) {
            mPayListModelList.add(payModel);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first row whose name matches ignoring case; with no match nothing changes.
     */
    public void removeModel(PayListModel model) {
        int removeIndex = -1;
        for (int i = 0; i < mPayListModelList.size(); i++) {
            PayListModel payListModel = mPayListModelList.get(i);
            if (payListModel.getPayName().equalsIgnoreCase(model.getPayName())) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            notifyDataSetChanged();
            mPayListModelList.remove(removeIndex);
        }
    }

    @Override
    public ProductServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_service, parent, false);
        return new ProductServiceHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProductServiceHolder holder, int position) {
        PayListModel payListModel = mPayListModelList.get(position);
        holder.nameTv.setText(payListModel.getPayName());
        if (mIsOpenState){
            holder.statusTv.setText("");
        }else{
            holder.statusTv.setText(R.string.not_open);
        }

        showIcon(holder, payListModel.getPayId());

    }

    private void showIcon(ProductServiceHolder holder, String payId) {
        String uriStr = "res://" + holder.itemView.getContext().getPackageName() + "/";
        // Pay ids 1, 2 and 3 pick their own icons; any other id, including null, gets icn_alipay.
        if ("1".equalsIgnoreCase(payId)) {
            uriStr += R.drawable.icn_credit_card;
        } else if ("2".equalsIgnoreCase(payId)) {
            uriStr += R.drawable.icn_haoda;
        } else if ("3".equalsIgnoreCase(payId)) {
            uriStr += R.drawable.icn_wechat;
        } else {
            uriStr += R.drawable.icn_alipay;
        }
        holder.logoIv.setImageURI(Uri.parse(uriStr));
    }

    @Override
    public int getItemCount() {
        return mPayListModelList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class ProductServiceHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logoIv;
        TextView nameTv;
        TextView statusTv;

        ProductServiceHolder(View itemView) {
            super(itemView);
            logoIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_item_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (null != mItemClickListener) {
                        // Reads the model at the row's current layout position from the adapter's
                        // own list.
                        int layoutPosition = getLayoutPosition();
                        mItemClickListener.onClick(layoutPosition, mPayListModelList.get(layoutPosition));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the strategy's click listeners, which start the opening flow for the clicked
     * model.
     */
    public interface OnItemClickListener {
        void onClick(int position, PayListModel payListModel);
    }
}
