package com.torderel.openmerchantsdk.ui;

import android.text.Editable;

import com.torderel.openmerchantsdk.base.BaseTextWatcher;

import io.reactivex.subjects.Subject;

/**
 * 把输入框的每次变化发送给subject
 */
public class EditTextMonitor extends BaseTextWatcher {

    private final Subject<String> mSubject;

    public EditTextMonitor(Subject<String> subject) {
        this.mSubject = subject;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mSubject.onNext(s.toString());
    }
}
