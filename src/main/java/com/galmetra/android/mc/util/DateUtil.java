package com.galmetra.android.mc.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.impl.cookie.DateUtils;

public class DateUtil {
	public final static String YYYY_MM_DD_HH_MM_SS_24h = "yyyy-MM-dd HH:mm:ss";
	public final static String YYYY_MM_DD_HH_MM_SS_12h = "yyyy-MM-dd hh:mm:ss";
	public final static String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
	public final static String YYYY_MM_DD_HH_MM_CHINESE = "yyyy年MM月dd日 HH:mm";
	public final static String YYYY_MM_DD = "yyyy-MM-dd";
	public final static String YYYY_MM = "yyyy-MM";
	//yyyy.MM.dd
	public final static String YYYY_MM_DD_POINT="yyyy.MM.dd";
	
	public static String getCurrentDate() {
	   return getCurrentDate(YYYY_MM_DD);
	}
	public static String getCurrentTime() {
		return getCurrentDate(YYYY_MM_DD_HH_MM_SS_24h);
	}
	
	public static String getCurrentDate(String format) {
		Calendar calendar = Calendar.getInstance();
		// Adding 0 days leaves the date as now.
		calendar.add(Calendar.DATE, 0);
	    return new SimpleDateFormat(format).format(calendar.getTime());
    }
	/**
	 * 获取昨天的时间
	 * @param format 格式
	 * @return 按指定格式表示的昨天的日期
	 */
	public static String getYesterdayDate(String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
	    return new SimpleDateFormat(format).format(calendar.getTime());
    }
	/**
	 * 判断日期字符串是否符合指定格式
	 * @param date 日期字符串
	 * @param formatStr 格式
	 * @return 是，返回true；否，返回false
	 */
	public static boolean isDateFormat(String date, String formatStr) {
		if (date != null) {
			SimpleDateFormat simpleDate = new SimpleDateFormat(formatStr);
			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over.
			simpleDate.setLenient(false);
			// The parse must succeed and use the whole text: trailing characters do not match.
			ParsePosition position = new ParsePosition(0);
			return simpleDate.parse(date, position) != null && position.getIndex() == date.length();
		}
		return false;
	}

	/**
	 * 
	 * @description 将日期字符串按照指定格式转为日期对象
	 * @param strDate 日期字符串
	 * @param formatStr 格式
	 * @return 日期对象，解析失败时返回null
	 */
	public static Date formatDate(String strDate, String formatStr) {
		// The English locale makes month and day names parse the same whatever the device language
		// is.
		DateFormat df = new SimpleDateFormat(formatStr, Locale.ENGLISH);
		df.setLenient(false);
		Date date = null;
		try {
			 date = df.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null when parsing fails or strDate cannot be parsed.
		return date == null ? null : new Date(date.getTime());
	}

	/**
	 * 将日期转为指定格式的字符串
	 * @param date 日期
	 * @param formatStr 格式
	 * @return 字符串
	 */
	public static String formatDate(Date date, String formatStr) {
		if (date != null && formatStr != null) {
			DateFormat df = new SimpleDateFormat(formatStr);
			return df.format(date);
		}
		return null;
	}

	/**
	 * 将日期转为指定格式的字符串
	 * @param time 日期的毫秒数
	 * @param formatStr 格式
	 * @return 字符串
	 */
	public static String formatDate(long time, String formatStr) {
		// The long is boxed and formatted as milliseconds since the epoch.
		return new SimpleDateFormat(formatStr).format(time);
	}

	
	/**
	 * 获取给定时间到当前时间的时间跨度
	 * @param past 给定时间，一般为过去的时间
	 * @return 时间跨度，如："2天前","10分钟前"
	 */
	public static String formatDateSpace(Date past) {
		if (past == null) {
			return "未知时间";
		}
		//获取给定时间到当前时间跨度的毫秒数
		long time = System.currentTimeMillis() - past.getTime();
		// Integer seconds. A past date in the future gives zero or less, which shows as "刚刚".
		long value = time / 1000;

		if (value <= 0) {
			return "刚刚";
		} 
		else if (value < 60) {
			return value + "秒前";
		}
		else if (value < 3600) {
			return value / 60 + "分钟前";
		}
		else if (value < 86400) {
			return value / 3600 + "小时前";
		}
		else if ((value /= 86400) < 10) {
			return value + "天前";
		}

		// Apache's DateUtils formats in GMT, so the date can differ by a day from the local one.
		return DateUtils.formatDate(past, YYYY_MM_DD);
	}

	/**
	 * 将一个时间段格式化 12小时格式
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @return 时间段
	 */
	public static String formatDuration12H(Date startDate, Date endDate) {
		DateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_12h);
		StringBuilder builder = new StringBuilder();
		builder.append(df.format(startDate));
		builder.append("~");
		builder.append(df.format(endDate));
		return builder.toString();
	}

	/**
	 * 将一个时间段格式化 24小时格式
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @return 时间段 
	 */
	public static String formatDuration24H(Date startDate, Date endDate) {
		DateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_24h);
		StringBuilder builder = new StringBuilder();
		builder.append(df.format(startDate));
		builder.append("~");
		builder.append(df.format(endDate));
		return builder.toString();
	}

	/**
	 * 将一个时间段格式化 年月日
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @return 时间段
	 */
	public static String formatDurationYMD(Date startDate, Date endDate) {
		DateFormat df = new SimpleDateFormat(YYYY_MM_DD);
		StringBuilder builder = new StringBuilder();
		builder.append(df.format(startDate));
		builder.append("~");
		builder.append(df.format(endDate));
		return builder.toString();
	}

	public static String getTimestamp() {
		// 得到当前系统时间
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		return String.valueOf(timestamp.getTime());
	}
	/**
	 * 将日期字符串转换成 yyyy-MM-dd HH:mm 格式
	 * @param dateTimes 日期字符串
	 * @return 格式化后的字符串
	 */
	public static String formatDate(String dateTimes){   
		// The deprecated Date(String) constructor takes only its legacy formats and throws
		// IllegalArgumentException on other text.
		Date date = new Date(dateTimes);
		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_HH_MM);      
		return sdf.format(date); 
	}

	/**
	 * 将日期字符串转换成中文风格的时间
	 * @param dateTimes 日期字符串
	 * @return 格式化后的字符串
	 */
	public static String formatDateCH(String dateTimes){
		Date date = new Date(dateTimes);
		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_HH_MM_CHINESE);      
		return sdf.format(date); 
	}
	
	/**
	 * 将考试时长以秒格式化（x天x小时x分钟x秒）
	 * @param seconds 秒数
	 * @return 字符串
	 */
	public static String formatExamDuration(int seconds) {
		// Zero means no limit. Negative input yields an empty string because every part is zero or
		// less.
		if (seconds == 0) {
			return "不限制";
		}

		StringBuilder builder = new StringBuilder();
		// For example, 3725 seconds gives 62 minutes and 1 hour, printed as "1小时2分钟5秒". Zero parts
		// are left out.
		int minute = seconds / 60;
		int hour = minute / 60;

		long day = hour / 24;
		long hour_ = (hour % 24);
		long minute_ = (minute % 60);
		long second_ = (seconds % 60);

		return builder.append((day <= 0) ? "" : day + "天").append((hour_ <= 0) ? "" : hour_ + "小时").append((minute_ <= 0) ? "" : minute_ + "分钟").append((second_ > 0) ? second_ + "秒" : "").toString();
	}
}
