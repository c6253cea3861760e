// Stand-in for Android-PickerView TimePickerView: wheels for the date/time fields chosen by the builder's type,
// within its range; confirm reports the picked Date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;
    private final int startYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        Calendar end = pickerOptions.endDate;
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;

        year = addWheel();
        month = addWheel();
        day = addWheel();
        hour = addWheel();
        minute = addWheel();
        second = addWheel();
        boolean[] type = pickerOptions.type;
        NumberPicker[] all = {year, month, day, hour, minute, second};
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        setWheelLabels(year, range(startYear, endYear, "年"), 0);
        setWheelLabels(month, range(1, 12, "月"), 0);
        setWheelLabels(hour, range(0, 23, "时"), 0);
        setWheelLabels(minute, range(0, 59, "分"), 0);
        setWheelLabels(second, range(0, 59, "秒"), 0);
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(day.getValue());
            }
        };
        year.setOnValueChangedListener(dayFix);
        month.setOnValueChangedListener(dayFix);
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static String[] range(int from, int to, String unit) {
        String[] out = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (from + i) + unit;
        }
        return out;
    }

    private void fillDays(int dayIndex) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getValue(), month.getValue(), 1);
        setWheelLabels(day, range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), dayIndex);
    }

    /** Moves the wheels to date (clamped to the range). */
    public void setDate(Calendar date) {
        year.setValue(Math.max(0, Math.min(date.get(Calendar.YEAR) - startYear, year.getMaxValue())));
        month.setValue(date.get(Calendar.MONTH));
        fillDays(date.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        minute.setValue(date.get(Calendar.MINUTE));
        second.setValue(date.get(Calendar.SECOND));
    }

    /** A hidden wheel's field counts as 0. */
    private static int shown(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getValue(), month.getValue(), day.getValue() + 1,
                shown(hour), shown(minute), shown(second));
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
