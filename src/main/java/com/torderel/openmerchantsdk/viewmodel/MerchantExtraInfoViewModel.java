/*
 * Holds three label colors, a remark text and a Drawable for a supplementary-information form. The
 * constructor reads white and red once and sets all three labels to white; remark and pic start
 * null.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;

public class MerchantExtraInfoViewModel {
    // 文本字体颜色
    public ObservableField<ColorStateList> colorGroupFirst = new ObservableField<>();
    public ObservableField<ColorStateList> colorGroupSecond = new ObservableField<>();
    public ObservableField<ColorStateList> colorGroupThird = new ObservableField<>();

    // 对应其余信息
    public ObservableField<String> remark = new ObservableField<>();

    public ObservableField<Drawable> pic = new ObservableField<>();

    public final ColorStateList mWhiteColor;
    /**
     * Red is kept for callers to apply; nothing here sets it.
     */
    public final ColorStateList mRedColor;

    public MerchantExtraInfoViewModel(Context context) {
        final Resources res = context.getResources();
        /*============ 预加载所有颜色 ============*/
        mWhiteColor = res.getColorStateList(R.color.white);
        mRedColor = res.getColorStateList(R.color.red_badge);
        /*============ 初始状态设置 ============*/
        // 所有文本颜色初始化为白色
        colorGroupFirst.set(mWhiteColor);
        colorGroupSecond.set(mWhiteColor);
        colorGroupThird.set(mWhiteColor);
    }
}
