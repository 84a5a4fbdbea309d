/*
 * Converts text to uppercase, toneless pinyin through pinyin4j, with ü written as V. One output
 * format is shared by all calls and configured once in the static block. toPinyin walks the text
 * one char at a time and appends either the first reading of a Han character or the character
 * itself in uppercase.
 */
package com.pinyin.convert.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * 汉字转拼音（大写，无声调），由 pinyin4j 转换。用于按拼音排序、分组（如 "中国" -> "ZHONGGUO"）。
 */
public class PinyinUtil {

    /**
     * Mutable and shared by every call; toPinyin is synchronized, so calls never use it at the
     * same time.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 每个汉字取其（第一个）读音，其它字符原样保留（字母转大写）；相邻两个读音之间插入 separator。
     *
     * @param separator 各字拼音之间的分隔符
     */
    public static synchronized String toPinyin(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Separators go only between two consecutive readings: toPinyin("中国a", "-") gives
        // ZHONG-GUOA, with no separator before the plain A.
        boolean lastWasPinyin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] syllables = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    syllables = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error is handled like a character with no reading, so it is copied
                    // uppercased.
                    syllables = null;
                }
            }
            if (syllables != null && syllables.length > 0) {
                if (lastWasPinyin && separator != null) {
                    builder.append(separator);
                }
                builder.append(syllables[0]);
                lastWasPinyin = true;
            } else {
                builder.append(String.valueOf(c).toUpperCase(Locale.ROOT));
                lastWasPinyin = false;
            }
        }
        return builder.toString();
    }
}
