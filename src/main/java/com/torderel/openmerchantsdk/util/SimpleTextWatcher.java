package com.torderel.openmerchantsdk.util;

import com.torderel.openmerchantsdk.base.BaseTextWatcher;

/**
 * 空实现的TextWatcher，子类只需覆写关心的方法
 */
public class SimpleTextWatcher extends BaseTextWatcher {
}
