/*
 * Turns a millisecond duration into a countdown string, either hours:minutes:seconds by default or
 * seconds only.
 */
package com.privavan.app.util;

public class TimeUtil {

    public static final String DEFAULT_PATTERN = "%02d:%02d:%02d";
    public static final String SECOND_PATTERN = "%02ds";
    public static final int HOUR_SECONDS = 3600;                        // 1 hour
    public static final int MINUTE_SECONDS = 60;

    public static String getCountTimeByLong(long finishTime) {
        return getCountTimeByLong(finishTime, DEFAULT_PATTERN);
    }

    public static String getCountTimeByLong(long finishTime, String pattern) {
        // Milliseconds are cut to whole seconds before hours and minutes are peeled off, e.g.
        // 3725000 ms gives 3725 s, that is 1 hour, 2 minutes and 5 seconds, printed as 01:02:05.
        int totalTime = (int) (finishTime / 1000);//秒
        int hour = 0, minute = 0, second = 0;

        if (HOUR_SECONDS <= totalTime) {
            hour = totalTime / HOUR_SECONDS;
            totalTime = totalTime - hour * HOUR_SECONDS;
        }
        if (MINUTE_SECONDS <= totalTime) {
            minute = totalTime / MINUTE_SECONDS;
            totalTime = totalTime - minute * MINUTE_SECONDS;
        }
        // A negative duration leaves every part at 0, giving 00:00:00.
        if (0 <= totalTime) {
            second = totalTime;
        }
        if(second < 0){
            second = 0;
        }

        // SECOND_PATTERN prints only the seconds left over after hours and minutes, so 125000 ms
        // gives 05s, not 125s.
        if(SECOND_PATTERN.equals(pattern)){
            return String.format(pattern, second);
        }
        return String.format(pattern, hour, minute, second);
    }

}
