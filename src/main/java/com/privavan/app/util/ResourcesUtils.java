/*
 * Reads values from the application's Resources via MainApplication.getInstance(), so callers need
 * no Context of their own.
 */
package com.privavan.app.util;

import android.graphics.drawable.Drawable;

import com.privavan.MainApplication;
import com.galmetra.android.mc.character.StringUtils;

/**
 * Resources相关操作类
 */
public class ResourcesUtils {

    /**
     * 根据id返回相对应的值
     */
    public static String getString(int id) {
        String temp = MainApplication.getInstance().getResources().getString(id);
        // Text that StringUtils.isNotBlank rejects comes back as an empty string; the formatted
        // overload below applies the same rule.
        return !StringUtils.isNotBlank(temp) ? "" : temp;
    }

    /**
     * 根据string的id返回相对应的string值
     */
    public static String getString(int id, Object... formatArgs) {
        String temp = MainApplication.getInstance().getResources().getString(id, formatArgs);
        return !StringUtils.isNotBlank(temp) ? "" : temp;
    }

    /**
     * 根据id返回相对应的Integer值
     */
    public static int getInt(int id) {
        Integer returnValue = MainApplication.getInstance().getResources().getInteger(id);
        return returnValue != null ? returnValue : 0;
    }

    /**
     * 根据id返回相对应的boolean值
     */
    public static boolean getBoolean(int id) {
        Boolean returnValue = MainApplication.getInstance().getResources().getBoolean(id);
        return returnValue != null ? returnValue : false;
    }

    /**
     * 根据id返回相对应的int 类型的color
     */
    public static int getColor(int id) {
        return MainApplication.getInstance().getResources().getColor(id);
    }

    /**
     * 返回某一个值的dimen
     */
    public static int getDimen(int id) {
        // getDimension returns pixels as a float and the cast truncates, e.g. 4.5 becomes 4.
        return (int) MainApplication.getInstance().getResources().getDimension(id);
    }

    /**
     * 获取drawable
     */
    public static Drawable getDrawable(int id) {
        return MainApplication.getInstance().getResources().getDrawable(id);
    }
}
