/*
 * Centres a screen-wide dialog and routes its four text views. Two link views pass a number to the
 * no listener. The agree view writes a preference, dismisses and calls the yes listener. The
 * disagree view dismisses and finishes the host activity. setSubView wires the links and initEvent
 * wires the buttons, both through views found in initView. Both listeners are optional and are
 * null-checked before each call.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * The user agreement and privacy policy. The two links report 1 (agreement) or 2 (privacy policy)
 * to the no listener and keep the dialog open. Agreeing stores "IS_XIEYI", closes the dialog and
 * tells the yes listener; declining closes the dialog and the screen behind it.
 */
public class XieYiDialog extends BaseDialogFragment {
    private TextView link1Tv;
    private TextView link2Tv;
    private TextView noTv;
    private TextView yesTv;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width becomes the screen width from ScreenUtil, and the height is kept at the
        // window's current value. activity is a field of the base class.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.xieyi_dialog;
    }

    @Override
    protected void initView(View view) {
        link1Tv = view.findViewById(R.id.xieyi_dialog_link1);
        link2Tv = view.findViewById(R.id.xieyi_dialog_link2);
        noTv = view.findViewById(R.id.xieyi_dialog_no);
        yesTv = view.findViewById(R.id.xieyi_dialog_yes);
    }

    @Override
    protected void setSubView() {
        link1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    // Nothing is dismissed here, so the dialog is still showing while the listener
                    // handles the number.
                    noOnclickListener.onNoClick(1);
                }
            }
        });
        link2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick(2);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before dismiss and the callback, so anything the yes
                // listener reads already sees "IS_XIEYI".
                SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Finishing the host activity ends the screen the dialog was shown over. No
                // preference is written on this path.
                activity.finish();
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * num is 1 for the first link and 2 for the second. The two buttons never call this listener.
     */
    public interface onNoOnclickListener {
        void onNoClick(int num);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
