/*
 * Declares the UI helpers a screen offers: toasts and one progress dialog, each by text or
 * resource id, plus action-bar visibility and title control.
 */
package com.torderel.openmerchantsdk.base;

import android.app.ProgressDialog;

public interface BaseUIAction {
    void displayToast(String message);

    void displayToast(int resourceId);

    ProgressDialog showProgressDialog(int msg, boolean cancelable);

    ProgressDialog showProgressDialog(String msg, boolean cancelable);

    void dismissProgressDialog();

    void dismissActionBarTitle();

    void showActionBar();

    void hideActionBar();
}
