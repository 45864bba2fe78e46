package com.torderel.platform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.merchantsupport.MerchantSupportActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.UserModel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 打开应用内网页，以及生成邀请二维码
 */
public class BrowserUtil {

    private static final int QR_SIZE = 400;

    /** 在应用内浏览器打开，非 http/https 地址忽略 */
    public static void openUrl(Context context, String url) {
        if (StringUtils.isSupportedUrl(url)) {
            InnerBrowserActivity.show(context, url, true, true);
        }
    }

    /** 打开学习页，带上登录令牌和设备信息 */
    public static void openStudyUrl(Context context, String url) {
        openPageWithUserParams(context, url);
    }

    /** 打开网页并带上 access_token、version、clentOs、osVersion、modelNumber */
    public static void openPageWithUserParams(Context context, String url) {
        if (!StringUtils.isSupportedUrl(url)) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        UserModel user = IApplication.getApplication().getUserInfo();
        params.put("access_token", user == null ? "" : StringUtils.nullToEmpty(user.getAccessToken()));
        DeviceInfoModel device = DeviceInfoManager.getInstance().getDeviceInfo();
        params.put("version", StringUtils.nullToEmpty(device.getAppVersion()));
        params.put("clentOs", StringUtils.nullToEmpty(device.getOs()));
        params.put("osVersion", StringUtils.nullToEmpty(device.getOsVersion()));
        params.put("modelNumber", StringUtils.nullToEmpty(device.getModel()));
        InnerBrowserActivity.show(context, url, params, true, true);
    }

    /** 合伙人等级说明页 */
    public static void openStaticHzryPage(Context context) {
        InnerBrowserActivity.show(context, AppConfig.H5_BASE_URL + "static/hzry/index.html", true, true);
    }

    /** 商户维护（需回访、活跃、待激活客户） */
    public static void openMerchantSupport(Context context) {
        MerchantSupportActivity.nagtive(context);
    }

    /**
     * 邀请二维码：内容为带 account、oprInviteCode、mobile 参数的分享页地址，扫码注册时读取这些参数。
     * 生成失败返回 null。
     */
    public static Bitmap createShareQrCode(UserModel user) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", StringUtils.nullToEmpty(user.getSystemName()));
        params.put("oprInviteCode", StringUtils.nullToEmpty(user.getOprInviteCode()));
        params.put("mobile", StringUtils.nullToEmpty(user.getMobile()));
        String content = StringUtils.appendParams(AppConfig.H5_BASE_URL + "share/index.html", StringUtils.toQueryString(params));
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
