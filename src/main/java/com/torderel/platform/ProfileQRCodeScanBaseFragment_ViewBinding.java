/*
 * Binds the scanner view of the base scan fragment by id and clears it on unbind. A missing or
 * wrongly typed view fails at construction, and a second unbind throws.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ProfileQRCodeScanBaseFragment_ViewBinding implements Unbinder {
    private ProfileQRCodeScanBaseFragment target;

    public ProfileQRCodeScanBaseFragment_ViewBinding(ProfileQRCodeScanBaseFragment target, View source) {
        this.target = target;

        target.mBarcodeScanner = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'mBarcodeScanner'", CompoundBarcodeView.class);
    }

    @Override
    public void unbind() {
        ProfileQRCodeScanBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment must not touch the scanner until it is bound again.
        target.mBarcodeScanner = null;
    }
}
