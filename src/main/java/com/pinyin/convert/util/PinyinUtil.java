package com.pinyin.convert.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 汉字转拼音（大写，无声调），用系统 ICU 的 Han-Latin 转换。
 */
public class PinyinUtil {

    private static Transliterator transliterator;

    /**
     * @param separator 各字拼音之间的分隔符
     */
    public static synchronized String toPinyin(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String item = String.valueOf(text.charAt(i));
            String pinyin = transliterator.transliterate(item).trim();
            if (builder.length() > 0 && separator != null && !item.equals(pinyin)) {
                builder.append(separator);
            }
            builder.append(pinyin);
        }
        return builder.toString().toUpperCase(Locale.ROOT);
    }
}
