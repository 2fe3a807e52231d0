// Stand-in for the AndroidPicker library (not served): a year-month-day picker handed on to the
// platform's DatePickerDialog; it reports the picked date as strings, month and day two digits, month from 1.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    private final DatePickerDialog dialog;
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                        String.format(Locale.US, "%02d", month + 1), String.format(Locale.US, "%02d", day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** Month from 1. */
    public void setSelectedItem(int year, int month, int day) {
        dialog.updateDate(year, month - 1, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {

        void onDatePicked(String year, String month, String day);
    }
}
