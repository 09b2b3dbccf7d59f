/*
 * Validates a phone string, showing the reason and returning false on failure: emptiness is
 * checked first, then the pattern.
 */
package com.ixvanor.mine.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input validation that shows its own message.
 */
public class ValidateUtils {

    /**
     * 11 digits: a 1, then a digit from 3 to 9, then nine more. 13912345678 passes; 12912345678
     * and 1391234567 fail.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号码，不通过时提示
     * @param phone
     * @return
     */
    public static boolean checkPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号码不能为空!");
            return false;
        }
        if (!PHONE_NUMBER.matcher(phone).matches()) {
            ToastUtils.showShort("请输入正确的手机号码!");
            return false;
        }
        return true;
    }
}
