/*
 * Static date helpers built on SimpleDateFormat and Calendar. They parse strings to epoch
 * milliseconds, reformat between patterns, format today or days before it, and map month and
 * weekday numbers to string resources. Each call creates its own SimpleDateFormat, so no formatter
 * is shared. The resource lookups go through UIUtils.getContext(), which must return a usable
 * context before they are called.
 */
package com.prirara.publiclib.pub_utils;

import android.content.Context;

import com.prirara.publiclib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**      
 * 时间工具类
 */
public class DateUtils {

	public static long getLongTime(String stringTime,String format){
        SimpleDateFormat sdf=new SimpleDateFormat(format);
		  long timeLong=0;
		  try {
			  // Parse failures are printed and yield 0, which callers cannot tell apart from the
			  // epoch itself.
			  Date d=sdf.parse(stringTime);
			  timeLong=d.getTime();
		  } catch (ParseException e) {
			  e.printStackTrace();
		  }
		  return timeLong;
	  }

	public static String getDateByIndex(int index) {
		SimpleDateFormat myFmt2 = new SimpleDateFormat(
				TimeUtils.TIME_FORMAT);
		Calendar calendar = Calendar.getInstance();
		// Seconds, minutes and hours are cleared so counting starts at today's midnight;
		// milliseconds keep their current value.
		calendar.set(Calendar.SECOND, 0);  //秒数
		calendar.set(Calendar.MINUTE, 0);  //分钟数
		calendar.set(Calendar.HOUR_OF_DAY, 0);  //小时数
		long timeLong = calendar.getTimeInMillis();

		// index 1 is today, 2 is yesterday and 0 is tomorrow; 24L keeps the multiplication in
		// long, so large indexes do not overflow int.
		long time = timeLong - (index - 1) * 24L * 3600000;
		Date date = new Date(time);
		String dayCount = myFmt2.format(date);

		return dayCount;

	}

	/**
	 * 获取指定格式的时间
	 *
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getFormaterTime(long date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(date));
	}

	public static String getFormaterTime(String  strDate,String format,String returnformat){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = null;
		String datefomatter = null;
		try {
			// Parses with format and re-formats with returnformat, for example yyyyMMdd into
			// yyyy-MM-dd; a parse failure is printed and null is returned.
			date = sdf.parse(strDate);
			sdf = new SimpleDateFormat(returnformat);
			datefomatter = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datefomatter;
	}

	public static String getCurrentTime(String format) {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	public static String getZhongWenMonth(int i) {
		String str = "";
		Context context = UIUtils.getContext();
		// Values 1 to 12 pick the matching month resource; any other value falls back to month_1.
		switch (i) {
			case 1:
				str = context.getResources().getString(R.string.month_1);
				break;
			case 2:
				str = context.getResources().getString(R.string.month_2);
				break;
			case 3:
				str = context.getResources().getString(R.string.month_3);
				break;
			case 4:
				str = context.getResources().getString(R.string.month_4);
				break;
			case 5:
				str = context.getResources().getString(R.string.month_5);
				break;
			case 6:
				str = context.getResources().getString(R.string.month_6);
				break;
			case 7:
				str = context.getResources().getString(R.string.month_7);
				break;
			case 8:
				str = context.getResources().getString(R.string.month_8);
				break;
			case 9:
				str = context.getResources().getString(R.string.month_9);
				break;
			case 10:
				str = context.getResources().getString(R.string.month_10);
				break;
			case 11:
				str = context.getResources().getString(R.string.month_11);
				break;
			case 12:
				str = context.getResources().getString(R.string.month_12);
				break;
			default:
				str = context.getResources().getString(R.string.month_1);
				break;
		}

		return str;
	}

	/**
	 * get day of week
	 *  one 1, two 2 ,three 3, four 4 ,five 5, six 6, sev 7
	 *
	 * @param i
	 * @return
	 */
	public static String getDayOfWeek(int i) {
		String str = "";
		Context context = UIUtils.getContext();
		// Here 1 is Monday and 7 is Sunday, unlike Calendar.DAY_OF_WEEK where 1 is Sunday; values
		// outside 1 to 7 return an empty string.
		switch (i) {
			case 1:
				str = context.getResources().getString(R.string.mon);
				break;
			case 2:
				str = context.getResources().getString(R.string.tue);
				break;
			case 3:
				str = context.getResources().getString(R.string.wed);
				break;
			case 4:
				str = context.getResources().getString(R.string.thu);
				break;
			case 5:
				str = context.getResources().getString(R.string.fir);
				break;
			case 6:
				str = context.getResources().getString(R.string.sat);
				break;
			case 7:
				str = context.getResources().getString(R.string.sun);
				break;
		}
		return str;
	}

}
