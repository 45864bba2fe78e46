/*
 * Static helpers used around merchant forms: building a query string or callback URL, showing and
 * hiding the soft keyboard, turning part of a string resource into a clickable colored link, and
 * checking input formats. The validators cover 11-digit numbers starting with 1, 18-character ID
 * numbers with a weighted check digit, names, short names, license, organization and tax codes,
 * plus masking of ID numbers for display. Most checks first call checkString, which treats null,
 * an empty string and the text "null" as missing. No state is shared between methods.
 */
package com.torderel.openmerchantsdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.logging.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.command.Command;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Description : 工具类
 */
public class CustomUtil {

    /**
     * Returns "" when url is missing, the url alone when param is missing, and otherwise joins
     * them with '?', so "a/b" with "x=1" gives "a/b?x=1".
     */
    public static String getCallbackUrl(String url, String param) {
        String str = "";
        if (checkString(url)) {
            str = url;
            try {
                if (checkString(param)) {
                    StringBuilder builder = new StringBuilder();
                    str = builder.append(url).append("?").append(param).toString();
                }
            } catch (Exception e) {
                Logger.log(e.getMessage());
                str = "";
            }
        }
        return str;
    }


    /**
     * Treats null, "" and the word "null" in any case, such as "NULL", as missing.
     */
    public static boolean checkString(String param){
        boolean flag = false;
        if(!TextUtils.isEmpty(param) && !param.equalsIgnoreCase("null"))
            flag = true;

        return flag;
    }

    /**
     * 封装参数
     */
    public static String getParamString(TreeMap<String, String> params) {
        // Returns "" for a null or empty map; otherwise entries are joined as key=value with '&',
        // and TreeMap yields keys in ascending order, so {b=2, a=1} becomes "a=1&b=2".
        String sign = "";
        if (params == null || params.isEmpty())
            return sign;

        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            // The map is non-empty here, so there is always exactly one trailing '&' to remove.
            sb.delete(sb.length() - 1, sb.length());
            sign = sb.toString();

        } catch (Exception e) {
            Logger.log(e.getMessage());
            return "";
        }
        return sign;
    }

    public static void showSoftKeyBoard(View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The view is focused before the keyboard is requested so that the input goes to
                // it.
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    public static void hideSoftKeyBoard(View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 hides the keyboard however it was shown, using the window the view is
                // attached to.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so "" returns true while "12a" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * 设置单个连接 高亮显示
     */
    public static void setHighlightLink(final Activity context, final int string, TextView tvAgreement, int fromIndex, int endIndex, final Command command) {
        // string is a resource id; fromIndex and endIndex are offsets into the resolved text with
        // endIndex exclusive, and offsets outside it make setSpan throw.
        final SpannableStringBuilder style = new SpannableStringBuilder(context.getString(string));
        //设置文字的单击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this,widget);
                command.execute();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline so the link shows only through the color span applied
                // below.
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the span.
        style.setSpan(clickableSpan, fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_detail));
        style.setSpan(foregroundColorSpan, fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将文字添加到textview上
        tvAgreement.setText(style);
        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered to onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 验证手机号码
     */
    public static boolean checkMobile(String mobiles) {
        if(TextUtils.isEmpty(mobiles))
            return false;

        boolean flag = false;
        try{
            // Accepts exactly 11 characters: a leading 1 followed by ten digits, so "10000000000"
            // passes and "20000000000" fails.
            if(mobiles.length() == 11) {
                Pattern p = Pattern.compile("^[1][0-9]{10}$");
                Matcher m = p.matcher(mobiles);
                flag = m.matches();
            }
        }catch(PatternSyntaxException e){
            flag = false;
        }
        return flag;
    }

    /**
     * 验证身份证号码
     */
    public static boolean checkIdCard(String idcard){
        boolean flag = false;
        try{
            if(!checkString(idcard))
                return false;

            // Only 18-character input gets past this, so a value passes when it has 17 digits
            // followed by a digit or x/X and the check digit also matches.
            if(idcard.length() != 18)
                return false;

            Pattern p = Pattern.compile("^\\d{15}$|^\\d{17}(?:\\d|x|X)$");
            Matcher m = p.matcher(idcard);
            boolean boo = m.matches();
            if(boo){
                boolean isIdCheckBit = checkIdCheckbit(idcard);
                if(isIdCheckBit)
                    flag = true;
            }
        }catch(PatternSyntaxException e){
            flag = false;
        }
        return flag;
    }


    /**
     * 校验18位身份证证件是否匹配
     */
    private static boolean checkIdCheckbit(String identificationNo) {
        // Each of the first 17 digits is multiplied by its weight and the sum mod 11 selects the
        // expected last character; with all seventeen zero the sum is 0, giving "1", and with a
        // leading 1 and the rest zero the sum is 7, giving "5".
        final int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        final String[] validate = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
        int sum = 0;
        for(int i = 0;i<identificationNo.length()-1;i++)
        {
            // Each character is parsed on its own, which relies on the caller's pattern having
            // ensured the first 17 are digits.
            sum += Integer.valueOf(identificationNo.substring(i,i+1)) * weight[i];
        }

        int index = sum % 11;
        String ss = validate[index];
        // The comparison ignores case, so a lowercase x is accepted where X is expected.
        return ss.equalsIgnoreCase(identificationNo.substring(identificationNo.length()-1,identificationNo.length()));
    }

    /**
     * 检查姓名长度 和字符
     */
    public static boolean checkName(String userName) {
        boolean flag = false;
        // Null input or fewer than 2 characters is rejected before the character check.
        if (userName == null || userName.length() < 2) {
            return flag;
        }

        flag = checkChineseXinJiang(userName);
        return flag;
    }

    /**
     * 校验汉字范围
     */
    public static boolean checkChineseXinJiang(String userName){
        // Accepts characters in the u4e00–u9fa5 range, '.', and the three listed extra code
        // points; because of {0,}, calling this directly with "" returns true.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5.\u36c3\u3002\u00b7]{0,}$");//16进制 u4e00 到u9fa5
        Matcher m = p.matcher(userName);
        boolean boo = m.matches();
        return boo;
    }

    /**
     * 验证简称
     */
    public static boolean checkSimpleName(String companyName) {
        boolean flag = false;
        if(companyName == null)
            return flag;

        int length = companyName.length();
        // Length is counted in UTF-16 chars and must be between 4 and 15 inclusive.
        if(length >=4 && length<=15){
            try{
                // matches() requires the whole string to fit, so only CJK characters in that
                // range, ASCII letters and digits are allowed.
                Pattern p = Pattern.compile("[\\u4e00-\\u9fa5A-Z0-9a-z]*$"); //16进制 u4e00 到u9fa5
                Matcher m = p.matcher(companyName);
                boolean boo = m.matches();
                if(boo){
                    // An all-digit short name is rejected, so "1234" fails and "ab12" passes.
                    flag = checkUnAllNumber(companyName);
                }
            }catch(PatternSyntaxException e){
                flag = false;
            }
        }
        return flag;
    }


    /**
     * 验证非纯数字
     */
    public static boolean checkUnAllNumber(String idcard){
        boolean flag = false;
        try{
            // The empty string also matches, so checkUnAllNumber("") returns false.
            Pattern p = Pattern.compile("^[0-9]*$");
            Matcher m = p.matcher(idcard);
            if(!m.matches())
                flag = true;
        }catch(PatternSyntaxException e){
            flag = false;
        }
        return flag;
    }

    /**
     * 判断是否为直辖市
     */
    public static boolean isZhiXiaCity(String cityCode) {
        boolean flag = false;
        if(cityCode == null || cityCode.length() < 2)
            return flag;

        // Only the first two characters are compared against the four listed codes, so "310100"
        // returns true and "32" returns false.
        String parCode = cityCode.substring(0, 2);//取前两位

        if(TextUtils.equals(parCode,"11") || TextUtils.equals(parCode,"12") || TextUtils.equals(parCode,"31") || TextUtils.equals(parCode,"50")){
            flag = true;
        }
        return flag;
    }

    /**
     * 校验营业执照编码
     */
    public static boolean checkBusinessLicenseCode(String code) {
        boolean flag = checkString(code);
        if(!flag){
            return false;
        }

        // The whole code must be 18, 15 or 13 characters of letters, digits or hyphens.
        Pattern p = Pattern.compile("[0-9A-Za-z-]{18}|[0-9A-Za-z-]{15}|[0-9A-Za-z-]{13}");
        Matcher m = p.matcher(code);
        boolean isOrganizationStructCode = m.matches();
        return isOrganizationStructCode;
    }

    /**
     * 组织机构代码验证
     */
    public static boolean checkOrganizationStructCode(String code) {
        boolean flag = checkString(code);
        if(!flag){
            return false;
        }
        boolean isOrganizationStructCodeFormat = checkOrganizationStructCodeFormat(code);
        return isOrganizationStructCodeFormat;
    }

    /**
     * 组织机构代码 验证格式
     */
    public static boolean checkOrganizationStructCodeFormat(String code){
        // Eight letters or digits, an optional hyphen, then one more, giving a total of 9 or 10
        // characters.
        Pattern p = Pattern.compile("[0-9A-Za-z]{8}[-]?[0-9A-Za-z]");
        Matcher m = p.matcher(code);
        boolean isOrganizationStructCode = m.matches();
        return isOrganizationStructCode;
    }

    /**
     * 税务登记证验证
     */
    public static boolean checkTaxRegistrationNum(String code) {
        boolean flag = checkString(code);
        if(!flag){
            return false;
        }
        boolean isOrganizationStructCodeFormat = checkTaxRegisterationNumFormat(code);
        return isOrganizationStructCodeFormat;
    }

    /**
     * 税务登记证 验证格式
     */
    public static boolean checkTaxRegisterationNumFormat(String code){
        Pattern pattern2 = Pattern.compile("[0-9A-Za-z]+-[0-9A-Za-z]+");
        Matcher isOrganizationStructCode2 = pattern2.matcher(code);
        Pattern pattern1 = Pattern.compile("[0-9A-Za-z]{20}|[0-9A-Za-z]{18}|[0-9A-Za-z]{17}|[0-9A-Za-z]{15}");
        Matcher isOrganizationStructCode1 = pattern1.matcher(code);
        // The hyphenated form counts only when the total is 21 characters; otherwise the code must
        // be plain alphanumeric of length 20, 18, 17 or 15.
        if((isOrganizationStructCode2.matches() && code.length() == 21) || isOrganizationStructCode1.matches()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 身份证号码隐私显示
     */
    public static String getMaskIdCard4V1(String IdCard){
        // Null, empty and any length other than 15 or 18 are returned unchanged.
        String maskIdCard = IdCard;
        if (!TextUtils.isEmpty(IdCard)){
            if(IdCard.length()==15){
                char[] id = IdCard.toCharArray();
                String temp =  "";
                for(int i = 0; i < id.length; i++){
                    // For 15 characters the first 11 become '*' and the last 4 are kept.
                    if(i < 11){
                        temp+="*";
                    }else{
                        temp+=id[i];
                    }
                }
                maskIdCard = temp;

            }else if(IdCard.length()==18){
                char[] id = IdCard.toCharArray();
                String temp =  "";
                for(int i = 0; i < id.length; i++){
                    // For 18 characters the first 4 and last 4 are kept and indices 4 to 13, ten
                    // characters, become '*'.
                    if(i < 4){
                        temp+=id[i];
                    }
                    else if(i >= 4 && i < 14){
                        temp+="*";
                    }else{
                        temp+=id[i];
                    }
                }
                maskIdCard = temp;
            }
        }
        return maskIdCard;
    }

}
