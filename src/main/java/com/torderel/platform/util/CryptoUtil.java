package com.torderel.platform.util;

import android.util.Base64;

/**
 * 登录/注册时密码的传输编码：UTF-8 字节的 Base64（不换行），服务端按同样方式比对
 */
public class CryptoUtil {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encrypt(byte[] data) {
        return encode(data);
    }
}
