package com.torderel.platform.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 汉字转拼音（不带声调，大写），用于联系人排序
 */
public class PinyinHelper {

    /** 一个字符及其拼音；非汉字的拼音就是它本身 */
    public static class PinyinResult {
        public String source;
        public String pinyin;

        PinyinResult(String source, String pinyin) {
            this.source = source;
            this.pinyin = pinyin;
        }
    }

    private static PinyinHelper instance;
    private final Transliterator transliterator;

    private PinyinHelper() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /** 逐个字符转换；text 为 null 时返回空列表 */
    public List<PinyinResult> convert(String text) {
        List<PinyinResult> results = new ArrayList<>();
        if (text == null) {
            return results;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String source = String.valueOf(c);
            String pinyin = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(source).trim().toUpperCase(Locale.US)
                    : source;
            results.add(new PinyinResult(source, pinyin));
        }
        return results;
    }
}
