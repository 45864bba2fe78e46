package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

/**
 * 进件列表-item 内容区域
 */

public class MerchantGroupDetailInfoViewModel {
    //姓名
    public ObservableField<String> name = new ObservableField<>();
    //电话号码
    public ObservableField<String> telNum = new ObservableField<>();
    //商户名称
    public ObservableField<String> merchantName = new ObservableField<>();
    //联系人电话
    public ObservableField<String> contactTel = new ObservableField<>();
    //商户经营信息
    public ObservableField<String> merchantBusinessInfo = new ObservableField<>();
    //账户类型
    public ObservableField<String> accounType = new ObservableField<>();
    //提交日期
    public ObservableField<String> commitTime = new ObservableField<>();
}
