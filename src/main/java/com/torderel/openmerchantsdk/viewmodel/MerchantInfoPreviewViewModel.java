/*
 * Holds the summary strings for each section of a merchant application preview, plus a flag and a
 * count for priority withdrawal.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

/*
 * 全数据预览viewModel
 */

public class MerchantInfoPreviewViewModel {
    //商户类型
    public ObservableField<String> merchantType = new ObservableField<>();
    //法人信息
    public ObservableField<String> legalPersonInfo = new ObservableField<>();
    //经营信息
    public ObservableField<String> businessInfo = new ObservableField<>();
    //地址
    public ObservableField<String> addr = new ObservableField<>();
    //账户信息
    public ObservableField<String> accountInfo = new ObservableField<>();
    //支行信息
    public ObservableField<String> branchInfo = new ObservableField<>();

    //是否显示优先提款
    public ObservableField<Boolean> isHavePriority = new ObservableField<>(false);
    /**
     * Starts null; the flag above starts false, not null, so bindings that read it get a real
     * Boolean from the start.
     */
    public ObservableField<String> priorityNum = new ObservableField<>();

}
