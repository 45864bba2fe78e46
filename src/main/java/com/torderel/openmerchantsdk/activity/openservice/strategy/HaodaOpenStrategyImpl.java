/*
 * Strategy for the haoda product: it finds the pay entry whose code is "haodaPay", fetches its
 * rates, and restores the cached device list and rate from the shared detail model. A scanned code
 * is split at "&" into a serial and a vCode, checked with request type "1", and each successful
 * check adds a device. The rate list screen returns a position that indexes mSnModelList, and
 * onPause writes the devices and that rate back into the model before the base class saves it.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.RateListActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.wallet.kits.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HaodaOpenStrategyImpl extends AbsOpenStrategy {
    /**
     * Matched in onActivityResult to recognise the result of the rate list screen.
     */
    private static final int REQUEST_CODE_RATE_LIST = 0x01;

    @Override
    void showPayListResult(List<PayListModel> list) {
        // 得到haoda支付Id
        int haodaPayId = 0;
        // If no entry's code matches "haodaPay" ignoring case, the id stays 0 and rates are still
        // requested with 0.
        for (PayListModel payListModel : list) {
            if ("haodaPay".equalsIgnoreCase(payListModel.getPayCode())) {
                haodaPayId = Integer.parseInt(payListModel.getPayId());
                break;
            }
        }
        // 请求当前费率
        requestPayRateBySn(haodaPayId, mLevel);
    }

    @Override
    void showSnCache() {
        List<CheckSnModel> snModelList = mDetailInfoModel.getHaodaSnList();
        // A null or empty cache leaves the adapter as initData built it.
        if (snModelList != null && !snModelList.isEmpty()) {
            mSnAdapter.addSnModelList(snModelList);
        }
    }

    @Override
    void showPayRateBySn(List<PayRateBySnModel> list) {
        PayRateBySnModel cacheData = mDetailInfoModel.getHaodaRate();
        // A cached rate is shown in place of the list; for ids [a, b, c] with cached b the
        // position becomes 1, and with no match it keeps its earlier value.
        if (cacheData != null) {
            // 有缓存费率
            mBinding.rateTv.setText(cacheData.getRateName());
            mBinding.rateTitleTv.setText(cacheData.getCycleName());
            // 找到当前费率位置，方便费率列表使用
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getRateId(), cacheData.getRateId())) {
                    mRateChoosePos = i;
                    break;
                }
            }
        } else {
            // With no cache, the first rate is shown and mRateChoosePos is left as it is, which is
            // 0 until a rate is picked.
            if (!list.isEmpty()) {
                // 默认取列表第一个
                PayRateBySnModel payRateBySnModel = list.get(0);
                mBinding.rateTv.setText(payRateBySnModel.getRateName());
                mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
            }
        }
    }

    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        super.initView(binding, activity);

        mBinding.tvTipAddEquipment.setText(R.string.append_haoda);
        mBinding.teiAddSn.setTvTitleText(R.string.haoda_code);
        mBinding.teiAddSn.setTvContentText("");
        mBinding.tvTipAddedEquipment.setText(R.string.has_add_code);
        mBinding.tb.toolbarTitle.setText(R.string.start_open_haoda);
    }

    @Override
    public void onOpenClick() {
        List<CheckSnModel> cacheList = mSnAdapter.getSnModelList();
        // Opening needs at least one added device; otherwise a toast is shown and no result is
        // set.
        if (cacheList == null || cacheList.isEmpty()) {
            // 没有添加Sn，提示用户
            OpenMerchantAlerUtil.showToast(mActivity, R.string.open_merchant_insert_device_first);
            return;
        }
        super.onOpenClick();
    }

    @Override
    String getCheckSnRequestType() {
        return "1";
    }

    @Override
    public void showScanCode(String scanCode) {
        super.showScanCode(scanCode);

        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        String tl = null;
        String tmp = null;
        // "12345&678" gives serial "12345" and vCode "678"; "12345" and "12345&" both leave the
        // vCode null, since split drops trailing empty strings; "&678" gives an empty serial,
        // which is rejected below.
        String[] arr = scanCode.split("&");
        if (arr.length > 0) {
            tl = arr[0];
        }
        if (arr.length > 1) {
            tmp = arr[1];
        }
        if (TextUtils.isEmpty(tl)) {
            ToastUtil.show(mActivity, R.string.open_merchant_request_data_failed);
            return;
        }

        // An SN part that does not parse as a long is rejected with a toast. SNs numerically
        // above 19950008200 must also carry a vCode.
        long snValue;
        try {
            snValue = Long.parseLong(tl);
        } catch (NumberFormatException e) {
            ToastUtil.show(mActivity, R.string.open_merchant_request_data_failed);
            return;
        }
        if (snValue > 19950008200L && TextUtils.isEmpty(tmp)) {
            ToastUtil.show(mActivity, R.string.open_merchant_request_data_failed);
            return;
        }
        // The vCode may still be null here when the serial is at or below the threshold; it is
        // passed on as is.
        requestCheckSn(tl, getCheckSnRequestType(), tmp);
    }

    @Override
    public void showInputSnDialog(View view, WindowManager windowManager) {

    }

    @Override
    public void onRateClick() {
        // Until rates have loaded, the rate list is not opened.
        if (mSnModelList == null || mSnModelList.isEmpty()) {
            return;
        }
        ArrayList<PayRateBySnModel> snModels = new ArrayList<>(mSnModelList);
        RateListActivity.navigateForResultByHaoda(mActivity, REQUEST_CODE_RATE_LIST, snModels, mRateChoosePos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_RATE_LIST:
                if (Activity.RESULT_OK == resultCode) {
                    // A missing extra yields 0, and the position is used directly as an index into
                    // mSnModelList.
                    mRateChoosePos = data.getIntExtra("result_key_choose_pos", 0);
                    PayRateBySnModel payRateBySnModel = mSnModelList.get(mRateChoosePos);
                    mBinding.rateTv.setText(payRateBySnModel.getRateName());
                    mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // 把对应数据保存的Model里面
        if (mSnAdapter != null && mSnModelList != null) {
            List<CheckSnModel> checkSnModels = mSnAdapter.getSnModelList();
            mDetailInfoModel.setHaodaSnList(checkSnModels);
            if (mRateChoosePos >= 0 && mRateChoosePos < mSnModelList.size()) {
                PayRateBySnModel checkSnModel = mSnModelList.get(mRateChoosePos);
                mDetailInfoModel.setHaodaRate(checkSnModel);
            }
        }

        super.onPause();
    }
}
