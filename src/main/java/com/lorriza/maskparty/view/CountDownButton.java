package com.lorriza.maskparty.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The 60-second wait after an SMS code is sent: the text view shows the seconds left and takes no
 * taps; at the end it reads "重新获取" and can be tapped again.
 */
public class CountDownButton {
    private static final long TOTAL_MS = 60 * 1000;

    private Context context;
    private TextView textView;
    private int countingBg;
    private int readyBg;
    private int countingColor;
    private int readyColor;

    /**
     * countingBg/countingColor are the background and text colour resources while counting,
     * readyBg/readyColor those when a new code can be asked for.
     */
    public void init(Context context, TextView textView, int countingBg, int readyBg, int countingColor, int readyColor) {
        this.context = context;
        this.textView = textView;
        this.countingBg = countingBg;
        this.readyBg = readyBg;
        this.countingColor = countingColor;
        this.readyColor = readyColor;
    }

    public void start() {
        textView.setEnabled(false);
        textView.setBackgroundResource(countingBg);
        textView.setTextColor(ContextCompat.getColor(context, countingColor));
        new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
                textView.setBackgroundResource(readyBg);
                textView.setTextColor(ContextCompat.getColor(context, readyColor));
            }
        }.start();
    }
}
