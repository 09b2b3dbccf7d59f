package com.ixvanor.school.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 根据汉字返回汉字拼音
 */
public class PinYinUtils {


    public static String getCharPinYin(char character) {
        return getCharPinYin(character, false);
    }

    /**
     * @param character   汉字字符
     * @param isWithTones 拼音是否加音调
     */
    public static String getCharPinYin(char character, boolean isWithTones) {
        // A character with several readings yields only the first one; one with no pinyin returns
        // null.
        String[] strings = PinyinHelper.toHanyuPinyinStringArray(character);
        if (strings == null || strings.length == 0) {
            return null;
        }
        //取第一个读音
        String pinyin = strings[0];
        if (!isWithTones) {
            // Drops the last character, the tone digit, e.g. "zhong1" becomes "zhong".
            pinyin = pinyin.substring(0, pinyin.length() - 1);
        }
        return pinyin;
    }

    /**
     * 获取单个字符的首字母
     */
    public static String getCharInitials(char character) {
        return getCharInitials(character, false);
    }

    /**
     * 获取单个字符的首字母
     *
     * @param isUpperCase 首字母大小写
     */
    public static String getCharInitials(char character, boolean isUpperCase) {
        String pinyin = getCharPinYin(character);
        if (TextUtils.isEmpty(pinyin)) {
            return null;
        }
        String pinyinInitials = pinyin.substring(0, 1);
        if (isUpperCase) {
            pinyinInitials = pinyinInitials.toUpperCase();
        }
        return pinyinInitials;
    }


    /**
     * 获取所有拼音，除第一个字外，每个字拼音的首字母大写
     */
    public static String getStringPinYin(String hanzi) {
        // A null string throws. Example: "中国" gives "zhongGuo", with every syllable after the
        // first capitalized; a character with no pinyin, such as "A" or "1", is kept as it is.
        char[] chars = hanzi.toCharArray();
        StringBuilder pinYinAll = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            char character = hanzi.charAt(i);
            String pinyin = getCharPinYin(character);
            if (i != 0 && !TextUtils.isEmpty(pinyin)) {
                String firstLetter = pinyin.substring(0, 1);
                pinyin = pinyin.replaceFirst(firstLetter, firstLetter.toUpperCase());
            }
            pinYinAll.append(pinyin == null ? String.valueOf(character) : pinyin);
        }
        return pinYinAll.toString();
    }
}
