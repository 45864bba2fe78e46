/*
 * Holds a prompt's bindable title and visibility, visible by default.
 */
package com.torderel.platform.viewmodel;

import android.databinding.ObservableField;

public class PromptViewModel {

    public ObservableField<Boolean> visible = new ObservableField<>(true);
    public ObservableField<String> title = new ObservableField<>();
}
