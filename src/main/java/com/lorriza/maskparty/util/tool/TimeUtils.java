package com.lorriza.maskparty.util.tool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day pickers (year, month, day) that write the chosen day into a text view as "yyyy-MM-dd"; the
 * screens send that text as it is.
 */
public class TimeUtils {

    /** An event date: from today to a year ahead, opening at today. */
    public static TimePickerView showTime(Context context, TextView textView, String title) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        return build(context, textView, title, Calendar.getInstance(), Calendar.getInstance(), end);
    }

    /** A birth date: from 1950 to today, opening at 18 years ago. */
    public static TimePickerView showTime22(Context context, TextView textView, String title) {
        Calendar start = Calendar.getInstance();
        start.set(1950, Calendar.JANUARY, 1);
        Calendar selected = Calendar.getInstance();
        selected.add(Calendar.YEAR, -18);
        return build(context, textView, title, selected, start, Calendar.getInstance());
    }

    private static TimePickerView build(Context context, final TextView textView, String title,
                                        Calendar selected, Calendar start, Calendar end) {
        return new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .setDate(selected)
                .setRangDate(start, end)
                .build();
    }
}
