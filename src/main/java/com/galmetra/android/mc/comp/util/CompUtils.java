package com.galmetra.android.mc.comp.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 控件工具: a release counts as a click when it lies inside the view.
 */
public class CompUtils {

    public static boolean isClick(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
    }
}
