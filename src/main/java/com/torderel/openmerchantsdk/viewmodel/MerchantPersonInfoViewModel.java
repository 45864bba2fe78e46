/*
 * Backs a person-identity screen through data binding, where views bind to its observable texts,
 * picture and colors. The constructor resolves three colors once from resources and fills in the
 * initial status, photo labels and colors. Callers then recolor any field through the update
 * methods, which only copy one of the cached colors, and record the outcome with the success or
 * failure method.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;

public class MerchantPersonInfoViewModel {

    //person
    public ObservableField<String> name = new ObservableField<>();
    /**
     * name, idCard and pic get no starting value here, so they stay null until a caller sets them.
     */
    public ObservableField<String> idCard = new ObservableField<>();
    public ObservableField<String> status = new ObservableField<>();
    public ObservableField<Drawable> pic = new ObservableField<>();
    public ObservableField<String> desIdCardPositive = new ObservableField<>();
    public ObservableField<String> desIdCardNegative = new ObservableField<>();
    public ObservableField<String> desIdCardHeld = new ObservableField<>();
    public ObservableInt colorIdCardPositive = new ObservableInt();
    public ObservableInt colorIdCardNegative = new ObservableInt();
    public ObservableInt colorIdCardHeld = new ObservableInt();
    /**
     * nameColor and idCardColor are not set in the constructor, so they hold 0 until an update
     * method is called on them.
     */
    public ObservableInt nameColor = new ObservableInt();
    public ObservableInt idCardColor = new ObservableInt();
    public ObservableInt statusColor = new ObservableInt();

    /**
     * These are resolved once at construction, and the update methods reuse them instead of
     * reading resources again.
     */
    public int mWhiteColor;
    public int mFirstFontColor;
    public int mRedColor;

    public MerchantPersonInfoViewModel(OpenMerchantPersonInfoActivity context) {

        mWhiteColor = ContextCompat.getColor(context, R.color.white);
        mFirstFontColor = ContextCompat.getColor(context, R.color.gray_deep_text);
        mRedColor = ContextCompat.getColor(context, R.color.red_badge);
        int hintColor = ContextCompat.getColor(context, R.color.gray_edit_text_hint);

        status.set(context.getResources().getString(R.string.no_status_identify));
        desIdCardPositive.set(context.getResources().getString(R.string.photo_id_card_positive));
        desIdCardNegative.set(context.getResources().getString(R.string.photo_id_card_negative));
        desIdCardHeld.set(context.getResources().getString(R.string.photo_id_card_handheld));
        colorIdCardPositive.set(mWhiteColor);
        colorIdCardNegative.set(mWhiteColor);
        colorIdCardHeld.set(mWhiteColor);
        // The status starts in the hint color, and both identify methods later replace it with
        // mFirstFontColor.
        statusColor.set(hintColor);
    }

    /**
     * This works on any ObservableInt passed in; for example, updateRedColor(nameColor) turns the
     * name field's color to the red_badge value.
     */
    public void updateWhiteColor(ObservableInt color){
        color.set(mWhiteColor);
    }
    public void updateRedColor(ObservableInt color){
        color.set(mRedColor);
    }
    public void updateFirstFontColor(ObservableInt color){
        color.set(mFirstFontColor);
    }
    public void updateSuccessIdentify(Context context){
        statusColor.set(mFirstFontColor);
        status.set(context.getResources().getString(R.string.finish_status_identify));
    }

    public void updateFailedIdentify(Context context){
        statusColor.set(mFirstFontColor);
        status.set(context.getResources().getString(R.string.failed_identify));
    }

}
