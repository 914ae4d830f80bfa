/*
 * Drives five NumberPickers from a timepicker layout as a date or date-time chooser. The caller
 * sets screenheight, calls one initDateTimePicker overload to find the pickers and set their
 * ranges and starting values, then reads getTime; calling getTime before init would hit null
 * pickers. A shared listener on year and month keeps the day picker's maximum equal to the length
 * of the chosen month, and hasTime hides the hour and minute pickers and drops them from the
 * result.
 */
package cn.fenrenex.time;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.new_daijia.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择: 绑定 R.layout.timepicker 里的年, 月, 日, 时, 分选择器.
 * getTime() 返回 "yyyy-MM-dd HH:mm" (不带时间时为 "yyyy-MM-dd").
 */
public class WheelMain {
	/**
	 * Range of the year picker; a starting year outside it is clamped by setup.
	 */
	private static final int START_YEAR = 1990, END_YEAR = 2100;

	private View view;
	private NumberPicker wv_year;
	private NumberPicker wv_month;
	private NumberPicker wv_day;
	private NumberPicker wv_hours;
	private NumberPicker wv_mins;
	private boolean hasTime;
	/** 屏幕高度, 由调用方设置; 用来限制选择器的高度 */
	public int screenheight;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	/** 只选日期; month 从 0 开始 (同 Calendar.MONTH) */
	public void initDateTimePicker(int year, int month, int day) {
		// The hour and minute pickers are still set up, at 00:00, even when they will be hidden.
		initDateTimePicker(year, month, day, 0, 0);
	}

	/** 选日期和时间; month 从 0 开始 (同 Calendar.MONTH), hour 为 0-23 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		wv_year = (NumberPicker) view.findViewById(R.id.year);
		wv_month = (NumberPicker) view.findViewById(R.id.month);
		wv_day = (NumberPicker) view.findViewById(R.id.day);
		wv_hours = (NumberPicker) view.findViewById(R.id.hour);
		wv_mins = (NumberPicker) view.findViewById(R.id.min);

		setup(wv_year, START_YEAR, END_YEAR, year, false);
		// Calendar months run 0 to 11 but the picker shows 1 to 12, so one is added here, and
		// maxDay takes the 1-based value.
		setup(wv_month, 1, 12, month + 1, true);
		// The day range comes from the starting month, e.g. year 2016 with month 1 (February)
		// gives 1 to 29.
		setup(wv_day, 1, maxDay(year, month + 1), day, true);
		setup(wv_hours, 0, 23, h, true);
		setup(wv_mins, 0, 59, m, true);

		// 年或月改变时, 天数的范围跟着改变
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				int max = maxDay(wv_year.getValue(), wv_month.getValue());
				// The value is lowered before the maximum shrinks, e.g. day 31 becomes 30 when the
				// month changes to April.
				if (wv_day.getValue() > max) {
					wv_day.setValue(max);
				}
				wv_day.setMaxValue(max);
			}
		};
		wv_year.setOnValueChangedListener(dayRange);
		wv_month.setOnValueChangedListener(dayRange);

		int visibility = hasTime ? View.VISIBLE : View.GONE;
		wv_hours.setVisibility(visibility);
		wv_mins.setVisibility(visibility);

		// Skipped while screenheight is 0. Each picker is capped at a quarter of the screen, e.g.
		// 1920 px gives 480; a negative height (MATCH_PARENT or WRAP_CONTENT) is replaced too.
		if (screenheight > 0) {
			int height = screenheight / 4;
			NumberPicker[] pickers = { wv_year, wv_month, wv_day, wv_hours, wv_mins };
			for (NumberPicker picker : pickers) {
				ViewGroup.LayoutParams params = picker.getLayoutParams();
				if (params != null && (params.height < 0 || params.height > height)) {
					params.height = height;
					picker.setLayoutParams(params);
				}
			}
		}
	}

	/** 选中的时间, 如 "2016-05-08 09:30" */
	public String getTime() {
		// The pickers already hold 1-based months, so no offset is applied here, unlike the
		// Calendar month passed to init.
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(Locale.US, "%04d-%02d-%02d", wv_year.getValue(),
				wv_month.getValue(), wv_day.getValue()));
		if (hasTime) {
			sb.append(String.format(Locale.US, " %02d:%02d", wv_hours.getValue(),
					wv_mins.getValue()));
		}
		return sb.toString();
	}

	/** cyclic: 循环滚动并以两位数显示 (年以外的选择器) */
	private static void setup(NumberPicker picker, int min, int max, int value, boolean cyclic) {
		picker.setMinValue(min);
		picker.setMaxValue(max);
		// Clamps the starting value into range, e.g. year 2200 becomes 2100.
		picker.setValue(Math.max(min, Math.min(max, value)));
		picker.setWrapSelectorWheel(cyclic);
		if (cyclic) {
			picker.setFormatter(new NumberPicker.Formatter() {
				@Override
				public String format(int value) {
					return String.format(Locale.US, "%02d", value);
				}
			});
		}
		// Blocking descendant focus keeps the picker's text field from taking focus and opening
		// the soft keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	/** month 为 1-12 */
	private static int maxDay(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time so only the year, month and day 1 are set;
		// getActualMaximum then counts leap years, e.g. (2016, 2) returns 29.
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
