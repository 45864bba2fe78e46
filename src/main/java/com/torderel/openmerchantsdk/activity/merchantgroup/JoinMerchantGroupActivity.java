/*
 * Lets the user search merchant groups by the text in the input field and pick one from the
 * results. search runs a repository query off the main thread. On the expected return code it
 * replaces the contents of the list the adapter was built around, so the RecyclerView redraws from
 * that same list. Tapping a row sets isSelect, opens MerchantGroupDetailInfoActivity with that
 * row's model and the tag "JoinMerchantGroupActivity", then closes this screen. initData must run
 * before search, because it creates the repository and the disposable container that search uses.
 */
package com.torderel.openmerchantsdk.activity.merchantgroup;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.CustomAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityJoinMerchantGroupBinding;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class JoinMerchantGroupActivity extends OpenMerchantBaseActivity {

    private ActivityJoinMerchantGroupBinding mBinding;
    private CustomAdapter<GroupMerchantModel> mCustomAdapter;
    /**
     * Backing list shared with mCustomAdapter; it is changed in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<GroupMerchantModel> mModels;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Public observable flag, set to true when a result row is tapped; nothing in this class sets
     * it back to false.
     */
    public ObservableField<Boolean> isSelect = new ObservableField<>(false);

    public static void navigate(Context context) {
        Intent intent = new Intent(context, JoinMerchantGroupActivity.class);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_join_merchant_group);
        mBinding.setAct(this);
        // Both init calls come after setContentView because each reads views from mBinding.
        initData();
        initToolbar();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.join_group_merchant);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public LinearLayoutManager mManager;

    private void initData() {
        mManager = new LinearLayoutManager(this);
        mModels = new ArrayList<>();
        // Each row layout gets its model under BR.model and this activity under BR.act, so row
        // bindings can reach the activity.
        mCustomAdapter = new CustomAdapter<>(mModels, R.layout.item_join_merchant_group,
                BR.model, this, BR.act);
        mCustomAdapter.setOnItemClickLister(new CustomAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                isSelect.set(true);
                // The tag must equal the string MerchantGroupDetailInfoActivity compares against,
                // otherwise that screen ignores the passed model.
                MerchantGroupDetailInfoActivity.navigate(JoinMerchantGroupActivity.this,
                        "JoinMerchantGroupActivity", mModels.get(position));
                // Finishing here drops the search screen from the back stack once a group is
                // chosen.
                finish();
            }
        });
        mBinding.setAdapter(mCustomAdapter);

        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance()
                .getMerchantListService());
        // Holds the search subscriptions; each call to search adds one more.
        mCompositeDisposable = new CompositeDisposable();
    }


    public void search(View view) {
        // Reads the input field's text through VdsAgent.trackEditTextSilent and toString, runs the
        // request on the io scheduler and delivers the result on the main thread, where the list
        // and adapter are touched.
        mCompositeDisposable.add(mRepository.getBrandMchtInfo(VdsAgent.trackEditTextSilent(mBinding.inputEt).toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<GroupMerchantModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<GroupMerchantModel>> response) throws
                            Exception {
                        // Only the return code "PN-0000" counts as success; any other code toasts
                        // its message with the code in brackets, so message M with code C shows
                        // "M[C]".
                        if ("PN-0000".equals(response
                                .returnCode)) {
                            if (mModels != null) {
                                mModels.clear();
                                // Clearing first drops results from an earlier search; an empty
                                // result leaves the list empty.
                                mModels.addAll(response.data);
                            }
                            mCustomAdapter.notifyDataSetChanged();
                        } else {
                            displayToast(response.returnMsg + "[" + response.returnCode + "]");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or parsing failures land here and show the generic network toast
                        // instead of a response message.
                        Log.d(TAG, "accept: " + throwable.getMessage());
                        ToastUtils.toastByNetWork(mContext);
                    }
                }));
    }
}
