/*
 * Shows a merchant's payment services as a vertical list, one row per PayStatusBean with an icon,
 * the service name and a colored opening-status label. The adapter keeps the caller's list and two
 * colors that the constructor resolves once. onBindViewHolder picks the icon by service type and
 * the label by status code. Each holder installs its click listener when it is created, looks up
 * the bean when a row is clicked, and passes it to the optional OnItemClickListener.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.MchtDetailModel;

import java.util.List;

public class PayStatusAdapter extends RecyclerView.Adapter<PayStatusAdapter.PayStatusHolder> {
    private static final String TAG = "PayStatusAdapter";

    /**
     * Held by reference, not copied, and adapter positions index straight into it, so it must be
     * non-null and stay in step with what the RecyclerView was last told.
     */
    private List<MchtDetailModel.PayStatusBean> mPayStatusList;

    /**
     * Both colors are resolved from resources once per adapter rather than on every bind.
     */
    private int mGrayColor;
    private int mRedColor;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public PayStatusAdapter(Context context, List<MchtDetailModel.PayStatusBean> list) {
        mGrayColor = ContextCompat.getColor(context, R.color.gray_tip_text);
        mRedColor = ContextCompat.getColor(context, R.color.red_badge);
        mPayStatusList = list;
    }

    @Override
    public PayStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own params apply.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_status_view, parent, false);
        return new PayStatusHolder(root);
    }

    @Override
    public void onBindViewHolder(PayStatusHolder holder, int position) {
        MchtDetailModel.PayStatusBean bean = mPayStatusList.get(position);

        showIcon(holder, bean);

        //支付方式
        holder.nameTv.setText(bean.getServiceName());

        //开通状态
        showPayStatus(bean.getStatus(), holder);
    }

    private void showIcon(PayStatusHolder holder, MchtDetailModel.PayStatusBean bean) {
        String type = bean.getServiceType();
        String uriStr = "res://" + holder.itemView.getContext().getPackageName() + "/";
        //支付方式
        if ("1".equalsIgnoreCase(type)) {
            uriStr = uriStr + R.drawable.icn_credit_card;

        } else if ("2".equalsIgnoreCase(type)) {
            uriStr = uriStr + R.drawable.icn_haoda;
        } else if ("3".equalsIgnoreCase(type)) {
            uriStr = uriStr + R.drawable.icn_wechat;
        } else {
            uriStr = uriStr + R.drawable.icn_alipay;
        }
        holder.iconIv.setImageURI(Uri.parse(uriStr));

    }

    private void showPayStatus(String status, PayStatusHolder holder) {
        // Codes "0" to "2" show not opened, opening and opened in gray, and "3" shows failed in
        // red. Null or any other code shows disabled in gray.
        if ("0".equalsIgnoreCase(status)) {
            holder.statusTv.setText("未开通");
            holder.statusTv.setTextColor(mGrayColor);
        } else if ("1".equalsIgnoreCase(status)) {
            holder.statusTv.setText("开通中");
            holder.statusTv.setTextColor(mGrayColor);
        } else if ("2".equalsIgnoreCase(status)) {
            holder.statusTv.setText("已开通");
            holder.statusTv.setTextColor(mGrayColor);
        } else if ("3".equalsIgnoreCase(status)) {
            holder.statusTv.setText("开通失败");
            holder.statusTv.setTextColor(mRedColor);
        } else {
            holder.statusTv.setText("停用");
            holder.statusTv.setTextColor(mGrayColor);
        }
    }

    @Override
    public int getItemCount() {
        return mPayStatusList.size();
    }

    /**
     * The holder reads this field when a row is clicked, so setting it after setAdapter still
     * takes effect for rows already created.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Inner (non-static) class so its click handler can reach the adapter's listener and list.
     */
    class PayStatusHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconIv;
        TextView nameTv;
        TextView statusTv;

        PayStatusHolder(View itemView) {
            super(itemView);
            iconIv = (SimpleDraweeView) itemView.findViewById(R.id.icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv);

            // Installed once per holder. The position is resolved on each click with
            // getLayoutPosition, so a recycled holder reports the bean it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Forwards the click to the analytics agent before any app handling.
                    VdsAgent.onClick(this, v);
                    if (mItemClickListener != null) {
                        int position = getLayoutPosition();
                        MchtDetailModel.PayStatusBean bean = mPayStatusList.get(position);
                        mItemClickListener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MchtDetailModel.PayStatusBean bean);
    }
}
