/*
 * Supplies bindable labels and colors for a shop-photo screen. The constructor caches three colors
 * from the activity, starts all five photo colors at white, and then builds the five label fields
 * from the btype argument. The update methods later copy a cached color into whichever
 * ObservableInt they are given. Labels are fixed once built, because the text fields are only
 * created inside the constructor.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;

public class MerchantShopPhotoViewModel {

    /**
     * These are declared without a value, so they stay null until setTextByType runs, and each is
     * created once, during construction.
     */
    public ObservableField<String> shopDoorTx;
    public ObservableField<String> shopAllTx;
    public ObservableField<String> shopGoodsTx;
    public ObservableField<String> shopCashTx;
    public ObservableField<String> merchantPicTx;

    public ObservableField<Drawable> pic = new ObservableField<>();

    public int mWhiteColor;
    public int mFirstFontColor;
    public int mRedColor;

    public ObservableInt shopDoorColor;
    public ObservableInt shopAllColor;
    public ObservableInt shopGoodsColor;
    public ObservableInt shopCashColor;
    public ObservableInt merchantPicColor;

    /**
     * This is kept for the lifetime of the model and is read by setTextByType to look up string
     * resources.
     */
    private MerchantShopPhotoActivity mContext;

    public MerchantShopPhotoViewModel(MerchantShopPhotoActivity context, int btype) {

        mContext = context;
        mWhiteColor = ContextCompat.getColor(mContext, R.color.white);
        mFirstFontColor = ContextCompat.getColor(mContext, R.color.gray_deep_text);
        mRedColor = ContextCompat.getColor(mContext, R.color.red_badge);

        shopDoorColor = new ObservableInt(mWhiteColor);
        shopAllColor = new ObservableInt(mWhiteColor);
        shopGoodsColor = new ObservableInt(mWhiteColor);
        shopCashColor = new ObservableInt(mWhiteColor);
        merchantPicColor = new ObservableInt(mWhiteColor);

        // This call must come after mContext is assigned, because setTextByType reads resources
        // through it and would dereference null if called earlier.
        setTextByType(btype);
    }
    /**
     * Chooses the label set: 0 picks the _no variants, 1 and 2 pick the same plain variants, and
     * any other value, such as -1, creates the fields with no value, so the bound text is null.
     */
    private void setTextByType(int btype) {
        switch (btype) {
            case 0:
                shopDoorTx = new ObservableField<>(mContext.getResources().getString(R.string.name_shop_door_photo_no));
                shopAllTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_of_shop_no));
                shopGoodsTx = new ObservableField<>(mContext.getResources().getString(R.string.name_commodity_photo_no));
                shopCashTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_checkout_counter_no));
                merchantPicTx = new ObservableField<>(mContext.getResources().getString(R.string.name_merchant_photo_shoot_no));
                break;
            case 1:
                shopDoorTx = new ObservableField<>(mContext.getResources().getString(R.string.name_shop_door_photo));
                shopAllTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_of_shop));
                shopGoodsTx = new ObservableField<>(mContext.getResources().getString(R.string.name_commodity_photo));
                shopCashTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_checkout_counter));
                merchantPicTx = new ObservableField<>(mContext.getResources().getString(R.string.name_merchant_photo_shoot));
                break;
            case 2:
                shopDoorTx = new ObservableField<>(mContext.getResources().getString(R.string.name_shop_door_photo));
                shopAllTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_of_shop));
                shopGoodsTx = new ObservableField<>(mContext.getResources().getString(R.string.name_commodity_photo));
                shopCashTx = new ObservableField<>(mContext.getResources().getString(R.string.name_photo_checkout_counter));
                merchantPicTx = new ObservableField<>(mContext.getResources().getString(R.string.name_merchant_photo_shoot));
                break;
            // The fields are still created here, so later access never finds a null field, only
            // null content.
            default:
                shopDoorTx = new ObservableField<>();
                shopAllTx = new ObservableField<>();
                shopGoodsTx = new ObservableField<>();
                shopCashTx = new ObservableField<>();
                merchantPicTx = new ObservableField<>();
        }
    }


    /**
     * Like the other two update methods, this overwrites the field passed in; for example,
     * updateRedColor(shopCashColor) replaces its starting white with the red_badge color.
     */
    public void updateWhiteColor(ObservableInt color) {
        color.set(mWhiteColor);
    }

    public void updateRedColor(ObservableInt color) {
        color.set(mRedColor);
    }

    public void updateFirstFontColor(ObservableInt color) {
        color.set(mFirstFontColor);
    }


}
