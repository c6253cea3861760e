// Stand-in for Android-PickerView PickerOptions: what the builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;

    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
