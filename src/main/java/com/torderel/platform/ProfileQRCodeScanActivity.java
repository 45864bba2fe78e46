/*
 * Hosts one of four scan fragments, chosen by an int extra, in a container; onCreate reads the
 * extra, builds the fragment and adds it only on a fresh start.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ProfileQRCodeScanActivity extends BaseActivity {
    private int qrCodeType;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_qr_code_scan);
        call();
        createFragment();
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second one.
        if (null != fragment && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    }

    private void call() {
        qrCodeType = getIntent().getIntExtra("qrode_type", 0);
    }

    private void createFragment() {
        switch (qrCodeType) {
            case 0:
                fragment = new ProfileQRCodeScanBaseFragment();
                break;
            case 1:
                fragment = new AccountQRCodeScanFragment();
                break;
            case 2:
                fragment = new BoxSnQRCodeScanFragment();
                break;
            // Any other value, such as 5 or -1, gets the SN scanner; a missing extra reads as 0.
            default:
                fragment = new SnQRCodeScanFragment();
                break;
        }
    }
}
