/*
 * Holds four final data-binding observables (image URL, description, boolean status and drawable),
 * so bound views see changes made through set() on each one.
 */
package com.torderel.openmerchantsdk.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

public class ProductServiceModel {

    public final ObservableField<String> imgUrl= new ObservableField<>();;
    public final ObservableField<String> des= new ObservableField<>();;
    public final ObservableBoolean status = new ObservableBoolean();;
    public final ObservableField<Drawable> img = new ObservableField<>();;

}
