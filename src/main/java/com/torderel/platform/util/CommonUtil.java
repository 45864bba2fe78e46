package com.torderel.platform.util;

import android.app.Activity;

import java.util.regex.Pattern;

/**
 * 注册登录信息页的校验
 */
public class CommonUtil {

    /** 登录账号：6-20 位字母、数字或下划线 */
    private static final Pattern LOGIN_ACCOUNT = Pattern.compile("^[A-Za-z0-9_]{6,20}$");

    public static boolean isValidLoginAccount(String account) {
        return account != null && LOGIN_ACCOUNT.matcher(account).matches();
    }

    /** 登录密码，规则同 StringUtils.isValidPassword */
    public static boolean isValidLoginPassword(String password) {
        return StringUtils.isValidPassword(password);
    }

    /** 跳转到下一页之前收起键盘 */
    public static void prepareNavigation(Activity activity) {
        StringUtils.hideSoftInput(activity);
    }
}
