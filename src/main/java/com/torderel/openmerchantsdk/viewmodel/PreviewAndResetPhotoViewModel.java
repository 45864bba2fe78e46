/*
 * Holds one bindable isReset flag, whose value stays null until a caller sets it.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

public class PreviewAndResetPhotoViewModel {
    public  ObservableField<Boolean> isReset = new ObservableField<>();
    public PreviewAndResetPhotoViewModel(){

    }
}
