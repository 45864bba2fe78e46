/*
 * Classifies a scanned box code in interceptResult and stores the kind in codeType, which
 * convertResult then reads to extract the value, so both must see the same scan in that order.
 * Valid twelve-character SNs and strings holding twelve consecutive digits yield those digits;
 * strings starting with "http" of 20 or more characters yield boxSn and s joined by "&".
 */
package com.torderel.platform;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描盒子条码
 */
public class SnQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    // -1:非盒子sn码
    // 0为12位数字sn码
    // 1为以http开头的串
    private int codeType = -1;

    @Override
    protected boolean interceptResult(String scanResult) {
        boolean intercept = false;
        Log.d("ProfileQRAndSnScanFragm", "qrCodeFormat: " + scanResult);
        int length = scanResult.length();
        // Tests run in order; "box 123456789012 ok" is neither 12 long nor starts with http, so
        // the digit search takes it as type 0.
        if (length == 12 && !StringUtils.isInvalidSn(scanResult)) {
            this.codeType = 0;
        } else if (scanResult.startsWith("http") && length >= 20) {
            this.codeType = 1;
        } else {
            String result = handleScanResult(scanResult);
            Log.d("ProfileQRAndSnScanFragm", "qrCodeFormat: ____:" + result);
            if (TextUtils.isEmpty(result)) {
                MessageUtil.showShortToast(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
                // codeType is not changed on rejection, so it keeps the previous scan's kind.
                intercept = true;
            } else {
                this.codeType = 0;
            }
        }
        return intercept;
    }

    private String handleScanResult(String scanResult) {
        String result = null;
        // find returns the first run of 12 digits, so "1234567890123" gives "123456789012".
        Matcher matcher = Pattern.compile("[0-9]{12}").matcher(scanResult);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    @Override
    protected String convertResult(String scanResult) {
        Log.d("ProfileQRAndSnScanFragm", "parseResultString: " + scanResult);
        String result = null;
        // -1, the starting value, matches no case, so null comes back.
        switch (codeType) {
            case 0:
                result = handleScanResult(scanResult);
                break;
            case 1:
                Uri uri = Uri.parse(scanResult);
                result = uri.getQueryParameter("boxSn") + "&" + uri.getQueryParameter("s");
                break;
        }
        return result;
    }

}
