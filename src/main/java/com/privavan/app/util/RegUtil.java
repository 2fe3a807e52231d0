/*
 * Regex checks for phone numbers and passwords; Pattern.matches requires the whole input to match
 * each pattern.
 */
package com.privavan.app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegUtil {

    /**
     * 手机号正则
     */
    public static final String TEL_REGEX = "^1[0-9]{10}";

    /**
     * 密码的正则(数字+字母6-16位)
     **/
    public static final String PWD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    /**
     * 密码的正则(小写字母或数字的6-16位密码)
     **/
    public static final String PWD_REGEX_TWO = "^[a-z0-9]{6,16}$";

    //验证手机号是否合法
    public static boolean isMobileValidate(String phone) {
        boolean isMobileValid;
        // Accepts exactly 11 digits beginning with 1. Any failure, including empty input, also
        // shows a format-error toast.
        if (!TextUtils.isEmpty(phone) && Pattern.matches(TEL_REGEX, phone)) {
            isMobileValid = true;
        } else {
            isMobileValid = false;
        }
        if (!isMobileValid) {
            ToastUtil.show("手机号格式错误");
        }
        return isMobileValid;
    }

    // 验证密码是否合法
    public static boolean isPwdValidate(String pwd) {
        boolean isPwdValid;
        // Checks against PWD_REGEX_TWO, not PWD_REGEX: 6 to 16 lowercase letters or digits, so
        // abc123 passes and Abc123 fails. Unlike the phone check, it shows no toast.
        if(!TextUtils.isEmpty(pwd) && Pattern.matches(PWD_REGEX_TWO, pwd)){
            isPwdValid = true;
        }else {
            isPwdValid = false;
        }
        return isPwdValid;
    }

}
