/*
 * Holds data-binding state for an account-information form: five image slots with a label color
 * each, three bank rows with hint text and color, and free-text account fields. The constructor
 * reads four color state lists once, sets every image label to white, and sets the bank rows to
 * the hint color and their hint strings. The update methods then switch any color field passed to
 * them to one of the colors read earlier, so callers pass in this object's own fields.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;

/**
 * 账户信息视图Model
 */

public class MerchantAccountInfoViewModel {
    /**
     * A single Drawable slot that nothing here sets, so it starts null.
     */
    public ObservableField<Drawable> pic = new ObservableField<>();

    /**
     * Image slots; each stays null until a caller sets it.
     */
    public ObservableField<Bitmap> picBankCardPositive = new ObservableField<>();
    public ObservableField<Bitmap> picPrivateProtocol = new ObservableField<>();
    public ObservableField<Bitmap> picOpenAccount = new ObservableField<>();
    public ObservableField<Bitmap> picHeldIdCard = new ObservableField<>();
    public ObservableField<Bitmap> picProtocol = new ObservableField<>();

    /**
     * Label colors for the five image slots, matched by name to the bitmaps above; each starts
     * white.
     */
    public ObservableField<ColorStateList> textColorBankCardPositive = new ObservableField<>();
    public ObservableField<ColorStateList> textColorPrivateProtocol = new ObservableField<>();
    public ObservableField<ColorStateList> textColorOpenAccount = new ObservableField<>();
    public ObservableField<ColorStateList> textColorHeldIdCard = new ObservableField<>();
    public ObservableField<ColorStateList> textColorProtocol = new ObservableField<>();

    /**
     * Bank row colors start in the hint color while the rows show their hint strings.
     */
    public ObservableField<ColorStateList> textColorBankName = new ObservableField<>();
    public ObservableField<ColorStateList> textColorBankAddr = new ObservableField<>();
    public ObservableField<ColorStateList> textColorBankBranch = new ObservableField<>();

    public ObservableField<String> textBankName = new ObservableField<>();
    public ObservableField<String> textBankAddr = new ObservableField<>();
    public ObservableField<String> textBankBranch = new ObservableField<>();
    /**
     * Account name, ID card and card number get no starting value and are null.
     */
    public ObservableField<String> textAccountName = new ObservableField<>();
    public ObservableField<String> textAccountIdCard = new ObservableField<>();
    public ObservableField<String> textBankCardNum = new ObservableField<>();

    /**
     * Read once in the constructor and reused by the update methods, so later updates don't go
     * back to resources.
     */
    public ColorStateList mWhiteColorStateList;
    public ColorStateList mRedColorStateList;
    public ColorStateList mFirstFontColorStateList;
    public ColorStateList mHintColorStateList;

    public MerchantAccountInfoViewModel(Context context) {
        final Resources res = context.getResources();

        /*============ 预加载所有颜色 ============*/
        mWhiteColorStateList = res.getColorStateList(R.color.white);
        mRedColorStateList = res.getColorStateList(R.color.red_badge);
        mFirstFontColorStateList = res.getColorStateList(R.color.gray_deep_text);
        // No update method applies the hint color; it is set only here in the constructor.
        mHintColorStateList = res.getColorStateList(R.color.gray_edit_text_hint);

        /*============ 初始状态设置 ============*/
        // 文本字体颜色初始化为白色
        textColorBankCardPositive.set(mWhiteColorStateList);
        textColorPrivateProtocol.set(mWhiteColorStateList);
        textColorOpenAccount.set(mWhiteColorStateList);
        textColorHeldIdCard.set(mWhiteColorStateList);
        textColorProtocol.set(mWhiteColorStateList);

        // 文本字体颜色初始化为提示色
        textColorBankName.set(mHintColorStateList);
        textColorBankAddr.set(mHintColorStateList);
        textColorBankBranch.set(mHintColorStateList);

        // 文本内容初始化
        textBankName.set(res.getString(R.string.hint_bank_name));
        textBankAddr.set(res.getString(R.string.hint_bank_addr));
        textBankBranch.set(res.getString(R.string.hint_bank_branch));
    }

    /**
     * Sets whichever field is passed, such as textColorHeldIdCard, to white.
     */
    public void updateWhiteColor(ObservableField<ColorStateList> obsFieldColor) {
        obsFieldColor.set(mWhiteColorStateList);
    }

    /**
     * Sets the passed field to red.
     */
    public void updateRedColor(ObservableField<ColorStateList> obsFieldColor) {
        obsFieldColor.set(mRedColorStateList);
    }

    /**
     * Sets the passed field to deep gray.
     */
    public void updateFirstFontColor(ObservableField<ColorStateList> obsFieldColor) {
        obsFieldColor.set(mFirstFontColorStateList);
    }

}
