package com.torderel.platform.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，子类只重写需要的方法
 */
public class SimpleTextWatcher2 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
