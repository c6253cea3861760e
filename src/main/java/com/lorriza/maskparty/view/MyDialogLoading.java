/*
 * Accepts a label before or after its view exists, and its show and dismiss act only in the states
 * they check.
 */
package com.lorriza.maskparty.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorriza.maskparty.R;

/**
 * Loading dialog: a spinner with a label ("加载中", "提交中", ...). It shows only over a live
 * activity; over any other context show() does nothing.
 */
public class MyDialogLoading extends Dialog {

    private final Context context;
    private TextView labelTv;
    private String label;

    public MyDialogLoading(Context context) {
        super(context, R.style.MyDialogLoadingStyle);
        this.context = context;
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_loading);
        labelTv = findViewById(R.id.my_dialog_loading_tv);
        // A label set before onCreate is applied here, because labelTv was still null when it was
        // set.
        applyLabel();
    }

    public void setDialogLabel(String label) {
        this.label = label;
        applyLabel();
    }

    private void applyLabel() {
        if (labelTv != null) {
            labelTv.setText(label == null ? "" : label);
            // A null or empty label hides the text view.
            labelTv.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed, so a second call, or a call before show, does
        // nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
