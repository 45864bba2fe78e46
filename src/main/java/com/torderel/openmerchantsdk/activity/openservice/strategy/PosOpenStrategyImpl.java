/*
 * Strategy for the POS product: it fetches rates for the pay entry whose code is "posPay",
 * restores cached POS devices and rate, and checks serials with request type "0". Serials come
 * either from a scan, sent whole with an empty vCode, or from a bottom dialog whose field is
 * prefilled only with numeric content. A WeakHandler created in initData delays the keyboard in
 * that dialog, so the dialog needs initData to have run. The position chosen on the rate list
 * screen and the device list go into the shared model in onPause before the base class saves it.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.RateListActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.ui.ClearEditText;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;

import java.util.ArrayList;
import java.util.List;

public class PosOpenStrategyImpl extends AbsOpenStrategy implements IHandleMessage {
    private static final int REQUEST_CODE_RATE_LIST = 0x01;
    /**
     * Delay handed to the WeakHandler before the keyboard is requested in the serial dialog.
     */
    private static final int DELAY_TIME_SHOW_SOFT_KEYBOARD = 600;
    private WeakHandler<PosOpenStrategyImpl> mWeakHandler;

    @Override
    public void initData(int level, boolean isEditState) {
        super.initData(level, isEditState);
        // Created after super.initData, so it exists before showInputSnDialog can post to it.
        mWeakHandler = new WeakHandler<>(this);
    }

    @Override
    void showPayListResult(List<PayListModel> list) {
        int posPayId = 0;
        // 得到Pos支付Id
        for (PayListModel payListModel : list) {
            if ("posPay".equalsIgnoreCase(payListModel.getPayCode())) {
                posPayId = Integer.parseInt(payListModel.getPayId());
                break;
            }
        }
        // 请求当前费率
        requestPayRateBySn(posPayId, mLevel);
    }

    @Override
    void showSnCache() {
        List<CheckSnModel> snModelList = mDetailInfoModel.getPosSnList();
        if (snModelList != null && !snModelList.isEmpty()) {
            mSnAdapter.addSnModelList(snModelList);
        }
    }

    @Override
    void showPayRateBySn(List<PayRateBySnModel> list) {
        PayRateBySnModel cacheData = mDetailInfoModel.getPosRate();
        // A cached rate is shown in place of the list and its index is looked up by rateId; with
        // no match the position keeps its earlier value.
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
            // With no cache, the first rate is shown and mRateChoosePos stays at its current
            // value, 0 until a rate is picked.
            if (!list.isEmpty()) {
                // 默认取列表第一个
                PayRateBySnModel payRateBySnModel = list.get(0);
                mBinding.rateTv.setText(payRateBySnModel.getRateName());
                mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
            }
        }
    }

    @Override
    String getCheckSnRequestType() {
        return "0";
    }

    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        super.initView(binding, activity);
        mBinding.tvTipAddEquipment.setText(R.string.append_pos);
        mBinding.teiAddSn.setTvTitleText(R.string.SN);
        // The content field starts with a prompt, which is why the dialog below copies only
        // numeric content.
        mBinding.teiAddSn.setTvContentText(R.string.input_sn);
        mBinding.tvTipAddedEquipment.setText(R.string.has_add_pos);
        mBinding.tb.toolbarTitle.setText(R.string.start_open_pos);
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
    public void showInputSnDialog(View view, WindowManager windowManager) {
        // show input sn window
        View v = LayoutInflater.from(mActivity).inflate(R.layout.open_merchant_fragment_dialog_input_sn, null);
        final Dialog dialog = new Dialog(mActivity, R.style.custom_dialog);
        dialog.setContentView(v);
        final ClearEditText snEt = (ClearEditText) v.findViewById(R.id.et_sn);
        Button okBtn = (Button) v.findViewById(R.id.btn_ok);
        // Numeric content, a serial typed before, is copied into the edit box; the prompt text or
        // anything else leaves the box empty.
        if (CustomUtil.isNumeric(mBinding.teiAddSn.getTvContentText())) {
            snEt.setText(mBinding.teiAddSn.getTvContentText());
        } else {
            snEt.setText("");
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent even when empty; the keyboard hides and the dialog
                // closes before the check, and the vCode is always empty.
                String snContent = snEt.getText().toString().trim();
                CustomUtil.hideSoftKeyBoard(snEt);
                dialog.dismiss();
                String requestType = getCheckSnRequestType();
                requestCheckSn(snContent, requestType, "");
            }
        });
        // 设置显示在Dialog的底部
        Window dialogWindow = dialog.getWindow();
        // With no window the dialog is never shown and no keyboard is scheduled.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
            // Anchored bottom-left and stretched to the full width of the display from the given
            // WindowManager; touches outside do not close it.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.START);
            Display display = windowManager.getDefaultDisplay();
            lParams.width = display.getWidth();
            dialogWindow.setAttributes(lParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // 延时后显示软键盘
            mWeakHandler.postRunnableDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomUtil.showSoftKeyBoard(snEt);
                }
            }, DELAY_TIME_SHOW_SOFT_KEYBOARD);
        }
    }

    @Override
    public void onRateClick() {
        // Until rates have loaded, the rate list is not opened.
        if (mSnModelList == null || mSnModelList.isEmpty()) {
            return;
        }
        ArrayList<PayRateBySnModel> snModels = new ArrayList<>(mSnModelList);
        RateListActivity.navigateForResultByPos(mActivity, REQUEST_CODE_RATE_LIST, snModels, mRateChoosePos);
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
            mDetailInfoModel.setPosSnList(checkSnModels);
            if (mRateChoosePos >= 0 && mRateChoosePos < mSnModelList.size()) {
                PayRateBySnModel checkSnModel = mSnModelList.get(mRateChoosePos);
                mDetailInfoModel.setPosRate(checkSnModel);
            }
        }

        super.onPause();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showScanCode(String scanCode) {
        super.showScanCode(scanCode);

        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        // Unlike the haoda strategy, the whole scanned string is the serial, with an empty vCode
        // and no splitting or numeric check.
        requestCheckSn(scanCode, getCheckSnRequestType(), "");
    }
}
