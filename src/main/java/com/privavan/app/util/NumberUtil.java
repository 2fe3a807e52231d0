/*
 * Formatting helpers: locale-aware decimal formatting, index-to-letter mapping and conversion of
 * an int to Chinese numerals.
 */
package com.privavan.app.util;

import java.text.NumberFormat;

/**
 * 数字工具类
 */
public class NumberUtil {

    /**
     * 默认2位小数
     */
    public static String digitsFormat(double value) {
        return digitsFormat(value, 2);
    }

    /**
     * 数字格式化，小数位
     */
    public static String digitsFormat(double value, int digit) {
        // Uses the default locale's number format, so grouping and separators follow the device.
        // digit caps the fraction digits and trailing zeros are dropped, e.g. 2.5 stays 2.5 with a
        // cap of 2.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(digit);
        return nf.format(value);
    }

    /**
     * 数字转换为字母
     */
    public static String number2Char(int i) {
        // Offsets from the char A, so 0 gives A and 1 gives B.
        return String.valueOf((char) (i + 65));
    }

    /**
     * 转成中文
     */
    private static final String[] NUM_UNIT = {"十", "百", "千",
            "万", "十", "百", "千",
            "亿", "十", "百", "千",};
    private static final String[] NUM_ARRAY = {"零", "一", "二", "三", "四",
            "五", "六", "七", "八", "九",};

    public static String toChinese(int number) {
        String temp = String.valueOf(number);
        int len = temp.length();
        int num;
        String chineseNum = "";
        for (int i = 0; i < len; i++) {
            // Subtracting the char 0 gives the digit's value, and NUM_UNIT[len - 2 - i] picks that
            // position's unit, starting at 十 for tens. For example, 105 gives 一百零五, and the while
            // loop below strips trailing 零, so 100 gives 一百 while 0 stays 零.
            num = temp.charAt(i) - 48;
            if(i != len-1 && num != 0){
                chineseNum += NUM_ARRAY[num] + NUM_UNIT[len -2 - i];
            } else if (num != 0 || !chineseNum.endsWith(NUM_ARRAY[0])) {
                chineseNum += NUM_ARRAY[num];
            }
        }
        while (chineseNum.endsWith(NUM_ARRAY[0]) && chineseNum.length() > 1){
            chineseNum = chineseNum.substring(0, chineseNum.length()-1);
        }
        return chineseNum;
    }
}
