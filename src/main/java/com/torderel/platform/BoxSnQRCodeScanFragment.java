/*
 * Accepts only scans that carry a boxSn query parameter, and turns them into the boxSn and s
 * values joined by "&".
 */
package com.torderel.platform;

import android.net.Uri;

import com.torderel.platform.util.MessageUtil;

public class BoxSnQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    @Override
    protected boolean interceptResult(String scanResult) {
        boolean intercept = false;
        if (!(scanResult.contains("?boxSn=") || scanResult.contains("&boxSn="))) {
            MessageUtil.showShortToast(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            intercept = true;
        }
        return intercept;
    }

    @Override
    protected String convertResult(String scanResult) {
        Uri uri = Uri.parse(scanResult);
        // An absent parameter is appended as the text "null", so a code with boxSn 7 and no s
        // parameter gives "7&null".
        return uri.getQueryParameter("boxSn") + "&" + uri.getQueryParameter("s");
    }
}
