/*
 * Drives a verification-code button and two merchant-type check icons through bound fields.
 * enableReget disables the button, runs a countdown that rewrites the button's label and color on
 * each tick, and re-enables it when the countdown finishes. The check methods push true to a
 * caller's subject and then show the chosen icon, while the uncheck methods only restore the
 * unchosen icon.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.res.ColorStateList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity;
import com.torderel.openmerchantsdk.util.CountDownTimer;

import io.reactivex.subjects.PublishSubject;

public class MerchantTypeChooseViewModel {
    /**
     * This starts true so the button is usable before any countdown begins.
     */
    public ObservableBoolean isGetVerifyCode =new ObservableBoolean(true);
    public ObservableField<String> getVerifyCode = new ObservableField<>();
    public ObservableField<ColorStateList> verifyCodeColor = new ObservableField<>();

    public ObservableField<Drawable> checkHaodaDrawable = new ObservableField<>();
    public ObservableField<Drawable> checkCashboxDrawable = new ObservableField<>();

    private MerchantTypeChooseActivity mContext;

    public MerchantTypeChooseViewModel(MerchantTypeChooseActivity context){
        mContext = context;
    }


    public void enableReget(long time){
        isGetVerifyCode.set(false);
        // The second argument sets a tick interval of 1000 ms, which matches the whole seconds
        // that onTick shows.
        CountDownTimer countDownTimer = new CountDownTimer(time,1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyCodeColor.set(mContext.getResources().getColorStateList(R.color.gray_tip_text));
                // Integer division truncates, so 59400 ms remaining shows as "59s".
                getVerifyCode.set(millisUntilFinished / 1000L + "s");
            }

            @Override
            public void onFinish() {
                verifyCodeColor.set(mContext.getResources().getColorStateList(R.color.orange_custom));
                getVerifyCode.set(mContext.getResources().getString(R.string.get_again));
                isGetVerifyCode.set(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * This emits on the subject before changing the icon, so subscribers react before the drawable
     * swaps; the uncheck methods emit nothing.
     */
    public void cashMerchantCheck(PublishSubject<Boolean> stringPublishSubject) {
        stringPublishSubject.onNext(true);
        checkCashboxDrawable.set(mContext.getResources().getDrawable(R.drawable.icn_choose));
    }

    public void cashMerchantUnCheck() {
        checkCashboxDrawable.set(mContext.getResources().getDrawable(R.drawable.icn_not_choose));
    }

    public void haodaMerchantCheck(PublishSubject<Boolean> stringPublishSubject) {
        stringPublishSubject.onNext(true);
        checkHaodaDrawable.set(mContext.getResources().getDrawable(R.drawable.icn_choose));
    }

    public void haodaMerchantUnCheck() {
        checkHaodaDrawable.set(mContext.getResources().getDrawable(R.drawable.icn_not_choose));
    }


}
