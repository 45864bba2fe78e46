/*
 * Holds binding state for three license documents (business license, tax registration and
 * organization code), each with a label color, an input color, a text field and a bitmap. The
 * constructor reads three colors and sets only the label colors to white, so input colors, texts
 * and bitmaps start null. Each setter replaces one label color.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;

/**
 * viewModel
 */

public class MerchantBusinessLicenseViewModel {

    //文本颜色
    public ObservableField<ColorStateList> colorBusinessLicense = new ObservableField<>();
    public ObservableField<ColorStateList> colorTaxReg = new ObservableField<>();
    public ObservableField<ColorStateList> colorOrgCode = new ObservableField<>();
    //文本框颜色
    public ObservableField<ColorStateList> colorBusinessLicenseEt = new ObservableField<>();
    public ObservableField<ColorStateList> colorTaxRegEt = new ObservableField<>();
    public ObservableField<ColorStateList> colorOrgCodeEt = new ObservableField<>();
    //文本提示
    public ObservableField<String> txBusinessLicense = new ObservableField<>();
    public ObservableField<String> txTaxReg = new ObservableField<>();
    public ObservableField<String> txOrgCode = new ObservableField<>();

    /**
     * Document images; each stays null until a caller sets it.
     */
    public ObservableField<Bitmap> srcBusinessLicense = new ObservableField<>();
    public ObservableField<Bitmap> srcTaxReg = new ObservableField<>();
    public ObservableField<Bitmap> srcOrgCode = new ObservableField<>();

    /**
     * Holds the activity for as long as this object is kept.
     */
    public OpenMerchantBusinessLicenseActivity mContext;

    /**
     * Read once in the constructor so callers can pass them to the setters.
     */
    public ColorStateList whiteColor;
    public ColorStateList redColor;
    public ColorStateList firstFontColor;

    public MerchantBusinessLicenseViewModel(OpenMerchantBusinessLicenseActivity context) {
        mContext = context;

        final Resources res = context.getResources();

        /*============ 预加载所有颜色 ============*/
        whiteColor = res.getColorStateList(R.color.white);
        redColor = res.getColorStateList(R.color.red_badge);
        firstFontColor = res.getColorStateList(R.color.gray_deep_text);

        /*============ 初始状态设置 ============*/

        // 文本字体颜色初始化为白色
        colorBusinessLicense.set(whiteColor);
        colorTaxReg.set(whiteColor);
        colorOrgCode.set(whiteColor);
    }


    /**
     * Takes any ColorStateList, including null, and the ObservableField notifies bound views of
     * the change.
     */
    public void setColorBusinessLicense(ColorStateList data) {
        colorBusinessLicense.set(data);
    }

    public void setColorTaxReg(ColorStateList data) {
        colorTaxReg.set(data);
    }

    public void setColorOrgCode(ColorStateList data) {
        colorOrgCode.set(data);
    }
}
