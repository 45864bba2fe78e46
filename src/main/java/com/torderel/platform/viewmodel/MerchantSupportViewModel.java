/*
 * Drives a paged list of merchants for one support type. The type picks the title, and loadMore
 * fetches a page from MerchantApiManager. Each response updates the total, the count text, the
 * hasData flag and the items shared with MerchantSupportAdapter. Page 0 replaces the items and
 * later pages append, and the total from the last response decides whether another page may be
 * requested. A tap on a row opens the customer screen for that row's merchant id.
 */
package com.torderel.platform.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.android.volley.VolleyError;
import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.MerchantSupportAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.MerchantSupportDetailModel;
import com.torderel.platform.model.MerchantSupportModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;

public class MerchantSupportViewModel implements MerchantSupportAdapter.OnItemClickListener{

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> countText = new ObservableField<>();
    public ObservableBoolean hasData = new ObservableBoolean(false);
    /**
     * The total count reported by the last response. It is 0 until a response arrives, so only
     * page 0 can load before then.
     */
    private long total;
    private Context context;
    private MerchantSupportAdapter adapter;
    /**
     * Exposes the adapter to data binding once setupAdapter has built it.
     */
    public ObservableField<MerchantSupportAdapter> adapterField = new ObservableField<>();
    private ArrayList<MerchantSupportDetailModel> items = new ArrayList<>();
    /**
     * The support category, sent with every page request and used to pick the title.
     */
    private String type;

    public MerchantSupportViewModel(String type, Context context) {
        this.type = type;
        this.context = context;

        // Title and count text are filled in the constructor, so the bound header has values
        // before any response. The count starts at "0".
        setTitleByType();
        setCountText();

        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new MerchantSupportAdapter(items,10,type);
        adapter.setOnItemClickListener(this);
        adapterField.set(adapter);
    }

    private void setCountText() {
        countText.set(context.getResources().getString(R.string.merchant_support_num,"0"));
    }

    private void setTitleByType() {
        // Only "1", "2" and "3" have titles, and any other type leaves the title null. type must
        // not be null, because a String switch on null throws NullPointerException.
        switch (type) {
            case "1":
                title.set(context.getResources().getString(R.string.merchant_support_desc_reback));
                break;
            case "2":
                title.set(context.getResources().getString(R.string.merchant_support_desc_active));
                break;
            case "3":
                title.set(context.getResources().getString(R.string.merchant_support_desc_wait_open));
                break;
        }
    }

    // 返回是否发起了请求；没有更多数据时提示并返回 false
    public boolean  loadMore(final int page) {
        // Page 0 always requests, which is how a refresh works. For later pages: with total 45 and
        // 40 items, page 2 is requested; with all 45 items loaded, the toast shows and false is
        // returned.
        if (page ==0 || items.size() < total) {
            MerchantApiManager.getInstance().queryMerchantSupport(page + "", type, new ApiCallback2<MerchantSupportModel>() {

                @Override
                public void onSuccess(MerchantSupportModel model) {
                    handleSupport(model);
                }

                void handleSupport(MerchantSupportModel model) {
                    super.onSuccess(model);
                    // The count text and hasData come from the reported total, not from how many
                    // items have arrived so far.
                    total = model.getTotal();
                    countText.set(context.getResources().getString(R.string.merchant_support_num, model.getTotal()+""));
                    hasData.set(model.getTotal()>0);
                    // Items are cleared when the page-0 response arrives rather than when it is
                    // requested, so the old rows stay visible while a refresh is in flight.
                    if (page == 0) {
                        items.clear();
                    }
                    // A null list still updates the total and count text but adds no rows.
                    if (model.getList() != null) {
                        items.addAll(model.getList());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNetError(VolleyError error) {
                    MessageUtil.showShortToast(context, NetworkErrorHelper.getErrorMessage(error, context));
                }

                @Override
                public void onOtherStatus(String code, String message) {
                    MessageUtil.showShortToast(context, message+"["+code+"]");
                }
            });
            return true;
        } else {
            MessageUtil.showShortToast(context, R.string.records_toast_nomoredata);
            return false;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes items, which is the list the adapter shows, so it must be in range of
        // the current items.
        CustomerInfoActivity.nagtive(context,items.get(position).getMerchantId());
    }
}
