/*
 * Static time helpers. They format a second count as mm:ss, as hh:mm:ss or as Chinese minutes and
 * seconds. They give today as yyyyMMdd text or as a yyyyMMddHHmmss number, and they measure day,
 * minute or second gaps between dates. The shared formatters sit in ThreadLocals. Each method that
 * parses builds its own SimpleDateFormat, and all of them use the default time zone.
 */
package com.le.game;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeDate {
	/**
	 * SimpleDateFormat keeps mutable state, so each thread gets its own instance through
	 * initialValue instead of sharing one.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() { 
		protected SimpleDateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMdd"); 
		} 
	};
	
	/**
	 * 当前时间
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() { 
		protected SimpleDateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMddHHmmss"); 
		} 
	};
	/**
	 * string转换到数字
	 * 
	 * @param intstr
	 * @return
	 */
	public static int stringToInt(String intstr) {
		// Throws NumberFormatException on null, empty or non-numeric text.
		return Integer.valueOf(intstr);
	}
	
	/**
	 * 返回时间格式
	 * 
	 * @param time
	 * @return
	 */
	public static String getTimeFormat(int time){
		// Minutes are not capped at 59. For example, 125 gives "02:05" and 3700 gives "61:40". A
		// one-digit part is padded with a leading zero.
		String timeFormat="";
		/**分*/
		if (String.valueOf(time/60).length()==1)
		{
			timeFormat += "0"+time/60;
		}
		else
		{
			timeFormat += time/60;
		}
		timeFormat += ":";
		/**秒*/
		if (String.valueOf(time%60).length()==1)
		{
			timeFormat += "0"+time%60;
		}
		else
		{
			timeFormat += time%60;
		}
		
		return timeFormat;
	}
	/**
	 * 按中文返回时间
	 * @param time
	 * @return
	 */
	public static String getTimeAsChinese(int time)
	{
		// Builds on getTimeFormat, so 125 becomes "02分05秒".
		String str = getTimeFormat(time);
		str = str.replace(":", "分");
		str += "秒";
		return str;
	}
	/**
	 * 返回时间格式
	 * 
	 * @param time
	 * @return
	 */
	public static String getTimeFormatHour(int time){
		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds and gives "01:02:05". Hours are
		// not capped at 23.
		String timeFormat="";
		if (String.valueOf(time/60/60).length()==1)
		{
			timeFormat += "0"+time/60/60;
		}
		else
		{
			timeFormat += time/60/60;
		}
		timeFormat += ":";
		if (String.valueOf(time/60%60).length()==1)
		{
			timeFormat += "0"+time/60%60;
		}
		else
		{
			timeFormat += time/60%60;
		}
		timeFormat += ":";
		if (String.valueOf(time%60).length()==1)
		{
			timeFormat += "0"+time%60;
		}
		else
		{
			timeFormat += time%60;
		}
		return timeFormat;
	}
	/**
	 * 当前时间
	 * @return
	 */
	public static String stringTime(){
		Date today = new Date();
		return dateFormater.get().format(today);
	}
	
	/**
	 * 当前时间
	 * @return
	 */
	public static long currentTime(){
		Date today = new Date();
		// 14 digits always fit in a long, so the value keeps the full timestamp ordering.
		return Long.valueOf(dateFormat.get().format(today));
	}
	
	
	/**
	 * 两个时间之间天数，并把位数截至到天
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int daysBetween(Date date1,Date date2) throws ParseException  
	{
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMdd");
		// Formatting and then reparsing drops the time of day, so both dates fall at midnight and
		// only calendar days are compared.
		date1 = myFormatter.parse(myFormatter.format(date1));
		date2 = myFormatter.parse(myFormatter.format(date2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();                 
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();         
        // The result is positive when date2 is later. Integer division truncates toward zero.
        long between_days=(time2-time1)/(1000*3600*24);
        // Converts long to int through text; a value outside the int range throws
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
	}
	
	/**
	 * Both strings must be yyyyMMdd, and a parse failure throws ParseException.
	 */
	public static int daysBetween(String date1, String date2) throws ParseException
	{
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(myFormatter.parse(date1));
        long time1 = cal.getTimeInMillis();                 
        cal.setTime(myFormatter.parse(date2));
        long time2 = cal.getTimeInMillis();         
        long between_days=(time2-time1)/(1000*3600*24);
        return Integer.parseInt(String.valueOf(between_days));
	}
	
	public static int minuteBetween(String date1, String date2) throws ParseException
	{
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar cal = Calendar.getInstance();
		cal.setTime(myFormatter.parse(date1));
        long time1 = cal.getTimeInMillis();                 
        cal.setTime(myFormatter.parse(date2));
        long time2 = cal.getTimeInMillis();         
        // The gap is truncated to whole minutes, so two stamps 59 seconds apart give 0.
        long between_minutes=(time2-time1)/(1000*60);
        return Integer.parseInt(String.valueOf(between_minutes));
	}
	
	public static int secondBetween(String date1, String date2) throws ParseException
	{
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar cal = Calendar.getInstance();
		cal.setTime(myFormatter.parse(date1));
        long time1 = cal.getTimeInMillis();                 
        cal.setTime(myFormatter.parse(date2));
        long time2 = cal.getTimeInMillis();         
        long between_seconds=(time2-time1)/1000;
        return Integer.parseInt(String.valueOf(between_seconds));
	}
	
	/**
	 * 某日期加上天数
	 * @param futureDate
	 * @param i
	 * @return
	 */
	public static int future(String futureDate,int i) throws ParseException
	{
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so adding 1 to the last day of a month
		// yields the first of the next. A negative i moves back. The result is the yyyyMMdd text
		// read as an int.
		cal.setTime(myFormatter.parse(futureDate));
		cal.add(Calendar.DAY_OF_MONTH,i);
		String date=myFormatter.format(cal.getTime());
		return Integer.valueOf(date);
	}
	
}
