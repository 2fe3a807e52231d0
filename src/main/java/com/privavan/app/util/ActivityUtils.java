package com.privavan.app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 页面提示: short toasts at the default place or in the middle of the screen.
 */
public class ActivityUtils {

    public static void showShortToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMiddleShortToast(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterShortToast(Context context, CharSequence text) {
        showMiddleShortToast(context, text);
    }
}
