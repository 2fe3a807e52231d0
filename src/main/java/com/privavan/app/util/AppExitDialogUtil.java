/*
 * The positive button finishes every activity of the task's affinity through
 * ApplicationUtil.exitApp; the negative one only closes the dialog.
 */
package com.privavan.app.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * 退出提示: asks before leaving the app.
 */
public class AppExitDialogUtil {

    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出应用吗？")
                .setPositiveButton("退出", (dialog, which) -> ApplicationUtil.exitApp(activity))
                .setNegativeButton("取消", null)
                .show();
    }
}
