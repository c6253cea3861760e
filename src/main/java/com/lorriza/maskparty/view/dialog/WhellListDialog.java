/*
 * Shows a NumberPicker docked at the bottom of the screen, fills it from a string list, and
 * returns the picked index to the caller. onCreate copies the list, title and start position out
 * of the base class's bundle into fields. initView looks up the views, and setSubView configures
 * the wheel from those fields. initEvent wires the two buttons. When the list is null or empty,
 * the wheel is left unconfigured and confirming only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorriza.maskparty.R;

import java.util.ArrayList;

/**
 * Bottom wheel for one choice out of "termList", titled "titleTv" and opened at "intSelPos".
 * Confirming closes the dialog and gives the chosen index to the yes listener; cancelling only
 * closes it.
 */
public class WhellListDialog extends BaseDialogFragment {
    /**
     * Null when the bundle has no "termList". Both setSubView and the ok handler check for null or
     * empty before using it.
     */
    private ArrayList<String> mList;
    private String title;
    private int selPos;
    private NumberPicker wheel;
    private TextView titleTv;
    private TextView cancelTv;
    private TextView okTv;
    /**
     * Public, so it can be assigned directly as well as through setYesOnclickListener. Null means
     * confirm only dismisses.
     */
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists. The attributes are changed and
        // then written back to make the dialog full-width, content-high and bottom-aligned.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = bundle.getStringArrayList("termList");
        title = bundle.getString("titleTv");
        // Bundle.getInt returns 0 for a missing key, so with no "intSelPos" the wheel opens on the
        // first entry.
        selPos = bundle.getInt("intSelPos");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.whell_list_dialog;
    }

    @Override
    protected void initView(View view) {
        wheel = view.findViewById(R.id.whell_list_dialog_wheel);
        titleTv = view.findViewById(R.id.whell_list_dialog_title);
        cancelTv = view.findViewById(R.id.whell_list_dialog_cancel);
        okTv = view.findViewById(R.id.whell_list_dialog_ok);
    }

    @Override
    protected void setSubView() {
        // The concatenation turns a null title into the text "null" instead of passing null to
        // setText.
        titleTv.setText("" + title);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // The wheel spans 0..size-1, matching list indices one to one. That makes wheel.getValue()
        // directly an index into termList.
        wheel.setDisplayedValues(mList.toArray(new String[0]));
        wheel.setMinValue(0);
        wheel.setMaxValue(mList.size() - 1);
        // Clamps the start position into range. With 5 entries, selPos 7 becomes 4 and selPos -1
        // becomes 0.
        wheel.setValue(Math.max(0, Math.min(selPos, mList.size() - 1)));
        wheel.setWrapSelectorWheel(false);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void initEvent() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ok button dismisses first and then reads the wheel. The guard skips the
                // callback when the list was empty, since the wheel then holds no list index.
                dismiss();
                if (yesOnclickListener != null && mList != null && !mList.isEmpty()) {
                    yesOnclickListener.onYesClick(wheel.getValue());
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * position is the 0-based index into the "termList" entries.
     */
    public interface onYesOnclickListener {
        void onYesClick(int position);
    }
}
