/*
 * Converts between dp and px using the display density, rounding to the nearest value. It also
 * tells whether a navigation bar takes screen height, and reads the bar height the system
 * declares.
 */
package com.galmetra.android.mc.comp.convenientbanner.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕工具: dp/px conversion and the navigation bar.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 3dp at
        // density 1.5 is 4.5 + 0.5 = 5.0, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The bar shows when the real screen is taller than the area apps may use.
     */
    public static boolean isNavigationBarShow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Point realSize = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        windowManager.getDefaultDisplay().getRealSize(realSize);
        // getSize leaves out the area the bar covers and getRealSize includes it. Only the heights
        // are compared, so a bar that takes width instead is not detected.
        return realSize.y > size.y;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the declared height whether or not the bar is showing; it is 0 only when the
        // resource does not exist.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
