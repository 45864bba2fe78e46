/*
 * Holds data-binding text and color pairs for the address, business range and license type rows of
 * a business-information form. The constructor uses the activity only to read resources, reads
 * three colors once and fills each row with its hint string.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;

public class MerchantBusinessInfoViewModel {
    // 地址
    public ObservableField<String> addrText = new ObservableField<>();
    /**
     * Each text field is paired with the color field that follows it.
     */
    public ObservableField<ColorStateList> addrColor = new ObservableField<>();

    // 营业范围
    public ObservableField<String> businessRange = new ObservableField<>();
    public ObservableField<ColorStateList> businessRangeColor = new ObservableField<>();

    // 证件类型
    public ObservableField<String> licenseType = new ObservableField<>();
    public ObservableField<ColorStateList> licenseTypeColor = new ObservableField<>();

    public final ColorStateList mHintColor;
    public final ColorStateList mFontColor;
    /**
     * Red is read but not applied here; it is left for callers.
     */
    public final ColorStateList mRedColor;

    public MerchantBusinessInfoViewModel(OpenMerchantBaseActivity context) {
        final Resources res = context.getResources();
        /*============ 预加载所有颜色 ============*/
        mHintColor = res.getColorStateList(R.color.gray_edit_text_hint);
        mFontColor = res.getColorStateList(R.color.gray_deep_text);
        mRedColor = res.getColorStateList(R.color.red_badge);

        /*============ 初始状态设置 ============*/
        // 文本初始化
        addrText.set(res.getString(R.string.hint_addr));
        // Address and business range start in the hint color, while license type starts in the
        // regular text color even though it also shows a hint string.
        addrColor.set(mHintColor);
        businessRange.set(res.getString(R.string.hint_business_range));
        businessRangeColor.set(mHintColor);
        licenseType.set(res.getString(R.string.hint_license_type));
        licenseTypeColor.set(mFontColor);
    }
}
