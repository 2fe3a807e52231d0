package com.privavan.app.util;

import android.content.Context;
import android.widget.Toast;

import com.privavan.MainApplication;

/**
 * 提示: short toasts of a (formatted) text or a string resource, and long ones.
 */
public class ToastUtil {

    public static void show(String format, Object... args) {
        String text = args.length == 0 ? format : String.format(format, args);
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
