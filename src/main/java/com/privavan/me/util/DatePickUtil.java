/*
 * Builds the picker, selects the date and shows it in one call, returning it already showing.
 */
package com.privavan.me.util;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * Shows a year-month-day picker on the given date (today when there is none).
 */
public class DatePickUtil {

    public static DatePicker show(Activity activity, Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        DatePicker picker = new DatePicker(activity);
        // Calendar months count from 0 and the picker's from 1: a March date has MONTH 2 and
        // selects month 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
        return picker;
    }
}
