/*
 * Checks that a whole string parses strictly under a SimpleDateFormat pattern.
 */
package cn.fenrenex.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 判断字符串是否是符合格式的日期
 */
public class JudgeDate {

	/**
	 * @param str_input 要判断的字符串
	 * @param rDateFormat 日期格式, 如 "yyyy-MM-dd HH:mm"
	 * @return 整个字符串能按格式严格解析时为 true
	 */
	public static boolean isDate(String str_input, String rDateFormat) {
		if (str_input == null || str_input.trim().length() == 0) {
			return false;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		formatter.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		// Comparing the parse position with the length rejects trailing text: "2016-05-08 09:30x"
		// stops at index 16 of 17.
		return formatter.parse(str_input, pos) != null && pos.getIndex() == str_input.length();
	}
}
