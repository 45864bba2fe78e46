package com.torderel.platform;

/**
 * 扫设备 SN 的二维码：扫到的文字原样交回（"bundle_scan_result"）
 */
public class QrScanFragment extends ProfileQRCodeScanBaseFragment {
}
