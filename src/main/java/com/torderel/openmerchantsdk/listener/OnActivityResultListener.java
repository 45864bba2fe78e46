package com.torderel.openmerchantsdk.listener;

import android.content.Intent;

/**
 * 页面结果回调
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
