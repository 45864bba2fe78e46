/*
 * Rejects scanned strings lacking the account and mobile query markers, warning the user with a
 * toast.
 */
package com.torderel.platform;

import com.torderel.platform.util.MessageUtil;

public class AccountQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    @Override
    protected boolean interceptResult(String scanResult) {
        boolean intercept = false;
        // Both substrings must appear exactly as written, so "a?mobile=2&account=1" is rejected:
        // the toast shows and true is returned.
        if (!(scanResult.contains("?account=") && scanResult.contains("&mobile="))) {
            MessageUtil.showShortToast(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            intercept = true;
        }
        return intercept;
    }
}
