package com.torderel.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.b.Callback;
import com.torderel.platform.model.SpanModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 字符串校验、格式化以及界面上常用的小工具
 */
public class StringUtils {

    private static final String TAG = "StringUtils";

    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$|^0[0-9]{2,3}-?[0-9]{7,8}$|^[0-9]{7,8}$");
    private static final Pattern ID_CARD = Pattern.compile("^[0-9]{17}[0-9xX]$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\u4e00-\u9fa5\u00b7\u3002.]{2,}$");
    private static final Pattern SIMPLE_NAME = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9]{4,15}$");
    private static final Pattern BANK_CARD = Pattern.compile("^[0-9]{15,19}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^[0-9]{6}$");
    private static final Pattern BUSINESS_LICENCE = Pattern.compile("^[0-9A-Za-z-]{18}$|^[0-9A-Za-z-]{15}$|^[0-9A-Za-z-]{13}$");
    private static final Pattern ORG_STRUCT_CODE = Pattern.compile("^[0-9A-Za-z]{8}-?[0-9A-Za-z]$");
    private static final Pattern TAX_NUM = Pattern.compile("^[0-9A-Za-z]{20}$|^[0-9A-Za-z]{18}$|^[0-9A-Za-z]{17}$|^[0-9A-Za-z]{15}$");
    private static final Pattern TAX_NUM_HYPHEN = Pattern.compile("^[0-9A-Za-z]+-[0-9A-Za-z]+$");
    private static final Pattern SN = Pattern.compile("^[0-9]{12}$");

    /** 禁用/受限的认证状态 */
    private static final String[] FORBIDDEN_AUTH_STATUS = {"10", "11", "12", "17", "18"};

    // ---------------------------------------------------------------- empty checks

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /** 非空、非空白且不是 "null" */
    public static boolean isValid(String str) {
        return isNotBlank(str) && !"null".equalsIgnoreCase(str.trim());
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    // ---------------------------------------------------------------- cleaning

    /** 去掉所有空白字符 */
    public static String removeSpaces(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static String stripSpaces(String str) {
        return removeSpaces(str);
    }

    /** 去掉空格和 "-" 分隔符 */
    public static String stripSeparators(String str) {
        return str == null ? "" : str.replaceAll("[\\s-]", "");
    }

    public static String cleanNumber(String str) {
        return stripSeparators(str);
    }

    public static String stripCardNum(String str) {
        return removeSpaces(str);
    }

    public static String normalizeCardNumber(String str) {
        return removeSpaces(str);
    }

    public static String toPlainPhone(String str) {
        return stripSeparators(str);
    }

    /** 去掉分隔符后为合法手机号时返回该号码，否则返回空串 */
    public static String normalizePhone(String str) {
        String phone = stripSeparators(str);
        return isMobile(phone) ? phone : "";
    }

    // ---------------------------------------------------------------- validators

    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isValidMobile(String str) {
        return isMobile(removeSpaces(str));
    }

    public static boolean isMobileNumber(String str) {
        return isMobile(str);
    }

    public static boolean isPhoneValid(String str) {
        return isMobile(toPlainPhone(str));
    }

    /** 手机号或固定电话（可带区号） */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(removeSpaces(str)).matches();
    }

    public static boolean isValidPhone(String str) {
        return isPhoneNumber(str);
    }

    /** 18 位身份证号：格式和第 18 位校验码都正确 */
    public static boolean isValidIdCard(String str) {
        if (str == null || !ID_CARD.matcher(str).matches()) {
            return false;
        }
        final int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        final char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(str.charAt(17)) == check[sum % 11];
    }

    public static boolean isValidCardId(String str) {
        return isValidIdCard(str);
    }

    /** 姓名：至少两个汉字，可含间隔号 */
    public static boolean isValidName(String str) {
        return str != null && CHINESE_NAME.matcher(str).matches();
    }

    public static boolean isValidRealName(String str) {
        return isValidName(str);
    }

    public static boolean isLegalName(String str) {
        return isValidName(str);
    }

    public static boolean isValidContact(String str) {
        return isValidName(str);
    }

    /** 简称：4-15 位汉字、字母或数字，且不能全是数字 */
    public static boolean isValidSimpleName(String str) {
        return str != null && SIMPLE_NAME.matcher(str).matches() && !str.matches("^[0-9]*$");
    }

    /** 银行卡号：去掉空格后 15-19 位数字 */
    public static boolean isValidBankCard(String str) {
        return str != null && BANK_CARD.matcher(removeSpaces(str)).matches();
    }

    public static boolean isBankCardNum(String str) {
        return isValidBankCard(str);
    }

    public static boolean isBankCardValid(String str) {
        return isValidBankCard(str);
    }

    public static boolean checkBankCardNum(String str) {
        return isValidBankCard(str);
    }

    /** 登录密码：6-16 位字母和数字的组合 */
    public static boolean isValidPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /** 短信验证码：6 位数字 */
    public static boolean isValidVerifyCode(String str) {
        return str != null && VERIFY_CODE.matcher(str).matches();
    }

    /** 营业执照号：13、15 或 18 位字母、数字或 "-" */
    public static boolean isValidBusinessLicence(String str) {
        return str != null && BUSINESS_LICENCE.matcher(str).matches();
    }

    public static boolean isValidBusinessLicense(String str) {
        return isValidBusinessLicence(str);
    }

    public static boolean isValidBusinessLicenseNum(String str) {
        return isValidBusinessLicence(str);
    }

    public static boolean isBusinessLicenceNo(String str) {
        return isValidBusinessLicence(str);
    }

    /** 组织机构代码：8 位字母或数字，可选 "-"，再 1 位字母或数字 */
    public static boolean isValidOrgStructCode(String str) {
        return str != null && ORG_STRUCT_CODE.matcher(str).matches();
    }

    /** 税务登记证号：15、17、18、20 位字母或数字，或含一个 "-" 的 21 位 */
    public static boolean isValidTaxRegisterNum(String str) {
        if (str == null) {
            return false;
        }
        return TAX_NUM.matcher(str).matches() || (str.length() == 21 && TAX_NUM_HYPHEN.matcher(str).matches());
    }

    /** 12 位机具 SN 码只能是数字 */
    public static boolean isInvalidSn(String str) {
        return str == null || !SN.matcher(str).matches();
    }

    /** 只支持 http/https 地址 */
    public static boolean isSupportedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isAuthForbidden(String authStatus) {
        for (String status : FORBIDDEN_AUTH_STATUS) {
            if (status.equals(authStatus)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRestrictedAuthStatus(String authStatus) {
        return isAuthForbidden(authStatus);
    }

    // ---------------------------------------------------------------- formatters

    /**
     * 按模式插入空格：0 每 4 位一组（银行卡），16 按 6-4-4-4，其余按 3-4-4（手机号）。
     */
    public static String formatNumber(String str, int mode) {
        if (str == null) {
            return "";
        }
        String digits = removeSpaces(str);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            boolean split;
            if (mode == 0) {
                split = i > 0 && i % 4 == 0;
            } else if (mode == 16) {
                split = i == 6 || i == 10 || i == 14;
            } else {
                split = i == 3 || i == 7;
            }
            if (split) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String formatCardNumber(String str) {
        return formatNumber(str, 0);
    }

    public static String formatCardNumber(String str, int mode) {
        return formatNumber(str, mode);
    }

    public static String formatCardNum(String str, int mode) {
        return formatNumber(str, mode);
    }

    public static String formatBankCardNum(String str, int mode) {
        return formatNumber(str, mode);
    }

    public static String formatMobile(String str, int mode) {
        return formatNumber(str, mode);
    }

    /** 手机号按 3-4-4 分组 */
    public static String formatPhoneNumber(String str) {
        return formatNumber(str, 1);
    }

    /** 身份证号去掉空格，末位 x 转大写 */
    public static String formatIdCard(String str) {
        return removeSpaces(str).toUpperCase(Locale.US);
    }

    /** 只留前 6 位和后 4 位，中间用 * 代替 */
    public static String maskCardNumber(String str) {
        String card = removeSpaces(str);
        if (card.length() <= 10) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 6));
        for (int i = 6; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    /** 身份证号只显示前 3 位和后 4 位 */
    public static String maskIdCard(String str) {
        if (str == null || str.length() <= 7) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, 3));
        for (int i = 3; i < str.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - 4)).toString();
    }

    /** 手机号中间 4 位用 * 代替 */
    public static String maskMobile(String str) {
        if (str == null || str.length() != 11) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(7);
    }

    /** 金额取整数部分（不分组），空值返回空串，非数字返回空串 */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim().replace(",", ""));
            return value.setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 整数部分加千分位：1234567 -> 1,234,567 */
    public static String formatThousands(String number) throws ParseException {
        Number value = NumberFormat.getInstance(Locale.US).parse(number);
        return new DecimalFormat("#,##0").format(value);
    }

    /** 统计数值：空值为 0，数字加千分位并最多保留两位小数，其余原样返回 */
    public static String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** 分转元，保留两位小数 */
    public static String toYuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    public static String formatTwoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** "yyyy-MM-dd HH:mm:ss" 或毫秒时间戳转为 "yyyy-MM-dd HH:mm"，无法解析时原样返回 */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (time.matches("^[0-9]{10,13}$")) {
            long millis = Long.parseLong(time);
            return out.format(new Date(time.length() == 10 ? millis * 1000 : millis));
        }
        Date date = parseDate(time);
        return date == null ? time : out.format(date);
    }

    /** 解析 "yyyy-MM-dd HH:mm:ss"，失败返回 null */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getErrorMessage(Context context, String message, String status) {
        if (TextUtils.isEmpty(status)) {
            return nullToEmpty(message);
        }
        return nullToEmpty(message) + "[" + status + "]";
    }

    /** 把 tips 中每个 SpanModel 的 colorString 着色 */
    public static CharSequence highlightText(String text, SpanModel... models) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        for (SpanModel model : models) {
            if (model == null || TextUtils.isEmpty(model.colorString)) {
                continue;
            }
            int start = span.toString().indexOf(model.colorString);
            while (start >= 0) {
                int end = start + model.colorString.length();
                span.setSpan(new ForegroundColorSpan(model.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = span.toString().indexOf(model.colorString, end);
            }
        }
        return span;
    }

    /** 文本中 [start, end) 这一段可点击，点击时回调 */
    public static void setClickableText(Context context, int stringId, TextView textView, int start, int end, final Callback callback) {
        SpannableString span = new SpannableString(context.getString(stringId));
        end = Math.min(end, span.length());
        start = Math.min(start, end);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.call();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setAgreementLink(Context context, int stringId, TextView textView, int start, int end, Callback callback) {
        setClickableText(context, stringId, textView, start, end, callback);
    }

    // ---------------------------------------------------------------- url

    /** 按 key 顺序拼成 a=1&b=2，值做 UTF-8 编码 */
    public static String toQueryString(TreeMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                try {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(entry.getValue());
                }
            }
        }
        return sb.toString();
    }

    public static String buildParams(TreeMap<String, String> params) {
        return toQueryString(params);
    }

    /** 把查询串接到 url 后，url 已有 "?" 时用 "&" */
    public static String appendParams(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url == null) {
            return "?" + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String buildGetUrl(String url, String query) {
        return appendParams(url, query);
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- reflection

    /** 对象所属类（或其父类/接口）声明的第 index 个泛型实参 */
    public static Class<?> getTypeArgument(Object object, int index) {
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return rawClass(((ParameterizedType) superType).getActualTypeArguments()[index]);
            }
            for (Type type : clazz.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return rawClass(((ParameterizedType) type).getActualTypeArguments()[index]);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    // ---------------------------------------------------------------- device

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "wifi"、"mobile" 或 "none" */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasDefaultCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    /** 应用内部存储剩余字节数 */
    public static long getAvailableInternalSize(Context context) {
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    /** path 所在分区剩余空间，如 "1.2 GB" */
    public static String getAvailableSpace(Context context, String path) {
        StatFs stat = new StatFs(path);
        return Formatter.formatFileSize(context, (long) stat.getAvailableBlocks() * stat.getBlockSize());
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    // ---------------------------------------------------------------- soft input

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    public static void requestSoftInput(View view) {
        showSoftInput(view);
    }

    /** 获得焦点并弹出键盘 */
    public static void setupSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboardFromView(View view) {
        hideSoftInput(view);
    }

    public static void closeKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void closeSoftInput(Activity activity) {
        hideSoftInput(activity);
    }

    public static void clearText(EditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }

    // ---------------------------------------------------------------- bitmaps and files

    public static Bitmap decodeBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBytes(byte[] bytes) {
        return decodeBitmap(bytes);
    }

    /** 本地图片不存在或无法解码时返回 null */
    public static Bitmap loadLocalBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** 保存图片的目录（系统相册目录） */
    public static String getPictureCacheDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 以 url 的文件名存到保存图片的目录 */
    public static File saveBitmap(Bitmap bitmap, String url) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getPictureCacheDir(), getFileNameFromUrl(url));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap", e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /** 把图片按不超过 maxWidth x maxHeight 压缩成 JPEG 存到 destPath */
    public static File compressImage(String srcPath, String destPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return new File(srcPath);
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return dest;
        } catch (IOException e) {
            Log.e(TAG, "compressImage", e);
            return new File(srcPath);
        } finally {
            closeQuietly(out);
        }
    }

    /** 压缩到应用缓存目录下的同名文件 */
    public static File compressImageFile(Context context, String path, String name, int maxWidth, int maxHeight) {
        return compressImage(path, new File(context.getCacheDir(), "compress_" + name).getAbsolutePath(), maxWidth, maxHeight);
    }

    /** 文件的 MD5（小写十六进制），失败返回 null */
    public static String getFileMd5(String path) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------------------------------------------------------------- logging

    public static void log(String tag, String msg) {
        Log.d(tag, nullToEmpty(msg));
    }

    public static void logPath(String tag, String path) {
        log(tag, path);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void writeLog(String tag, String msg) {
        log(tag, msg);
    }
}
