/*
 * Lets the user pick a second-level business category within a first-level group passed in by the
 * caller, then returns the updated merchant detail model. onCreate builds the views, reads the
 * group from the intent and requests that group's second-level list on an IO thread. The list is
 * filled on the main thread. A row click copies the chosen category's group id, names, id and
 * min/max counts into the MerchantDetailInfoModel taken from the application object. It clears the
 * industry license photos when the license description changes, then finishes with RESULT_OK and
 * the model under EXTRA_MCC_INFO.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.MccSmallSortAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MccSmallSortActivity extends OpenMerchantBaseActivity {

    /**
     * Key under which the updated MerchantDetailInfoModel goes back to the caller.
     */
    public static final String EXTRA_MCC_INFO = "extra_mcc_info";

    private ListView mMccSortLv;
    /**
     * Set only from the network response; a row click indexes into it by position, so it must be
     * the same list the adapter shows.
     */
    private List<BusinessSecondLevelModel> mMccInfoList;
    private MccSmallSortAdapter mMccSmallSortAdapter;
    private BusinessFirstLevelModel mMGModel;
    private TextView mTvTitle;
    private TextView mTvTip;
    /**
     * Group id sent in the second-level request; stays 0 when the intent carries no group model.
     */
    private int mMGCode;
    private MerchantDetailInfoModel mInfoModel;

    private String mDescr;

    /**
     * Photo map read from mInfoModel; license entries are removed from it, and it is written back
     * with setPhotoModels.
     */
    private HashMap<String, PhotoModel> mModels;

    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_mcc_sort);
        initToolbar();
        findViewById();
        initView();
        // Must run before loadData, because the request uses mMGCode, which is filled here.
        getIntentData();
        setListener();
        loadData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mMGModel = (BusinessFirstLevelModel) intent.getSerializableExtra("extra_group_model");
            if (mMGModel != null) {
                mMGCode = mMGModel.getGroupId();
            }
        }
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        dismissActionBarTitle();
    }

    private void findViewById() {
        mMccSortLv = (ListView) findViewById(R.id.mcc_sort_lv);
        mTvTitle = (TextView) findViewById(R.id.toolbar_title);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
    }

    private void initView() {
        mTvTitle.setText(R.string.title_choose_business_sort);
        mTvTip.setText(R.string.please_choose_your_business_sort);

        // The listener below edits this model instance and returns it in the result intent.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        mModels = mInfoModel.getPhotoModels();

        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
    }

    private void setListener() {
        mMccSortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                BusinessSecondLevelModel model = mMccInfoList.get(position);
                // The first-level name comes from the group read from the intent; every other
                // value comes from the clicked row.
                mInfoModel.setBusinessFirstLevelDes(mMGModel.getGrpBusName());
                mInfoModel.setMccGroup(model.getGroupId());
                mInfoModel.setBusinessSecondLevelDes(model.getBusinessName());
                mInfoModel.setMccId(model.getId());
                mInfoModel.setIndustryMaxCount(model.getMaxCount());
                mInfoModel.setIndustryMinCount(model.getMinCount());
                // For example, a stored description "A" and a row description "B" drop all ten
                // INDUSTRYLICENSE keys, write the map back and store "B". Stored "A" and row "A"
                // leave the photos and the description unchanged. An empty stored description only
                // stores the row's description and keeps the photos.
                if (CustomUtil.checkString(mInfoModel.getIndustryLicenseDesc())) {
                    if(!TextUtils.equals(mInfoModel.getIndustryLicenseDesc(),model.getDesc())){
                        //清空所有营业执照的图片重新设置
                        removeIndustryLicensePhoto("INDUSTRYLICENSE1");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE2");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE3");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE4");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE5");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE6");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE7");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE8");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE9");
                        removeIndustryLicensePhoto("INDUSTRYLICENSE10");
                        // Puts the trimmed map back on the model, so it no longer holds the old
                        // license photos.
                        mInfoModel.setPhotoModels(mModels);

                        mInfoModel.setIndustryLicenseDesc(model.getDesc());
                    }
                }else{
                    mInfoModel.setIndustryLicenseDesc(model.getDesc());
                }

                Intent intent = new Intent();
                intent.putExtra(EXTRA_MCC_INFO, mInfoModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void removeIndustryLicensePhoto(String key) {
        // Handles a null map and absent keys, so any of the ten keys may be missing without error.
        if (mModels != null && mModels.containsKey(key)) {
            mModels.remove(key);
        }
    }

    private void loadData() {
        fillListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any menu item, including the toolbar's home button, closes the screen without setResult,
        // so the caller receives the default canceled result.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void fillListView() {
        // Subscribes on the IO scheduler and delivers on the main thread, because the adapter and
        // ListView must be touched on the UI thread.
        Disposable disposable = mRepository.getBussinessSecondLevel(mMGCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BusinessSecondLevelModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BusinessSecondLevelModel>> listApiResponse) throws Exception {
                        // The response data becomes both the click lookup list and the adapter
                        // source; the adapter also receives mInfoModel.
                        mMccInfoList = listApiResponse.data;
                        mMccSmallSortAdapter = new MccSmallSortAdapter(mMccInfoList, MccSmallSortActivity.this, mInfoModel);
                        mMccSortLv.setAdapter(mMccSmallSortAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only logged; no adapter is set, so no rows appear and no
                        // click can happen.
                        Logger.log("发生异常");
                    }
                });
        // Held in the composite together with the screen's other subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
