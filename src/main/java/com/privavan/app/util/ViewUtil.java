/*
 * View helpers for form checks, bulk visibility changes and toggling password masking on an
 * EditText.
 */
package com.privavan.app.util;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.galmetra.android.mc.character.StringUtils;

/**
 * ViewUtil
 */
public class ViewUtil {


    /**
     * 判断填写内容是否为空
     */
    public static boolean isInfoNotEmpty(Context context, EditText... views) {
        // Stops at the first blank field and toasts that field's content description, so every
        // EditText passed needs one set as its error text.
        for (EditText view : views) {
            if (StringUtils.isBlank(view.getText().toString())) {
                ActivityUtils.showShortToast(context, view.getContentDescription().toString());
                return false;
            }
        }
        return true;
    }

    /**
     * 设置可显示
     */
    public static void setViewVisibile(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置隐藏
     */
    public static void setViewGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 切换密码可视的方法
     *
     * @param state boolean,true-显示,false-隐藏
     */
    public static void setPwdVisibleState(EditText et, boolean state) {
        if (et != null) {
            // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod
            // masks it. The caret is then moved to the end of the text so typing continues after
            // the last character.
            et.setTransformationMethod(state ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            //设置光标位置
            et.setSelection(et.getText().length());
        }
    }
}
