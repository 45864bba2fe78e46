package com.torderel.platform.util;

import android.app.Application;

import com.torderel.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The validators and formatters the input screens rely on. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void idCardNeedsEighteenCharsAndTheRightCheckDigit() {
        assertTrue(StringUtils.isValidIdCard("11010519491231002X"));
        assertTrue(StringUtils.isValidIdCard("11010519491231002x"));
        assertFalse(StringUtils.isValidIdCard("110105194912310021"));
        assertFalse(StringUtils.isValidIdCard("110105491231002"));
        assertFalse(StringUtils.isValidIdCard(null));
    }

    @Test
    public void phoneAndCardNumbersIgnoreGroupingSpaces() {
        assertTrue(StringUtils.isValidMobile("138 0013 8000"));
        assertFalse(StringUtils.isMobile("23800138000"));
        assertTrue(StringUtils.isPhoneNumber("010-88886666"));
        assertTrue(StringUtils.isValidBankCard("6222 0202 0000 1234 567"));
        assertFalse(StringUtils.isValidBankCard("6222 0202 0000"));
        assertEquals("13800138000", StringUtils.normalizePhone("138-0013 8000"));
        assertEquals("", StringUtils.normalizePhone("1380013"));
    }

    @Test
    public void namesPasswordsAndCodes() {
        assertTrue(StringUtils.isValidName("张三"));
        assertTrue(StringUtils.isValidName("买买提·艾力"));
        assertFalse(StringUtils.isValidName("张"));
        assertFalse(StringUtils.isValidName("Tom"));
        assertTrue(StringUtils.isValidPassword("a123456"));
        assertFalse(StringUtils.isValidPassword("123456"));
        assertFalse(StringUtils.isValidPassword("abcdefg"));
        assertTrue(StringUtils.isValidSimpleName("好店123"));
        assertFalse(StringUtils.isValidSimpleName("12345"));
        assertTrue(StringUtils.isValidOrgStructCode("12345678-9"));
        assertTrue(StringUtils.isValidTaxRegisterNum("123456789012345"));
        assertFalse(StringUtils.isValidTaxRegisterNum("1234567890"));
        assertTrue(StringUtils.isValidBusinessLicence("91110000123456789X"));
        assertFalse(StringUtils.isInvalidSn("123456789012"));
        assertTrue(StringUtils.isInvalidSn("12345678901A"));
        assertTrue(StringUtils.isAuthForbidden("17"));
        assertFalse(StringUtils.isAuthForbidden("7"));
    }

    @Test
    public void formattersAndMasks() throws Exception {
        assertEquals("6222 0202 0000 1234", StringUtils.formatCardNumber("6222020200001234"));
        assertEquals("138 0013 8000", StringUtils.formatPhoneNumber("13800138000"));
        assertEquals("622202******1234", StringUtils.maskCardNumber("6222 0202 0000 1234"));
        assertEquals("138****8000", StringUtils.maskMobile("13800138000"));
        assertEquals("110***********002X", StringUtils.maskIdCard("11010519491231002X"));
        assertEquals("1234", StringUtils.formatAmount("1234.56"));
        assertEquals("", StringUtils.formatAmount(null));
        assertEquals("1,234,567", StringUtils.formatThousands("1234567"));
        assertEquals("12.50", StringUtils.toYuan("1250"));
        assertEquals("05", StringUtils.formatTwoDigits(5));
    }

    @Test
    public void queryStringIsSortedEncodedAndAppended() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("b", "x y");
        params.put("a", "1");
        assertEquals("a=1&b=x+y", StringUtils.toQueryString(params));
        assertEquals("http://h/p?a=1", StringUtils.appendParams("http://h/p", "a=1"));
        assertEquals("http://h/p?t=2&a=1", StringUtils.appendParams("http://h/p?t=2", "a=1"));
        assertEquals("http://h/p", StringUtils.appendParams("http://h/p", StringUtils.toQueryString(null)));
    }
}
