/*
 * Centres a screen-wide confirmation dialog with an ok and a cancel view. The ok view is wired in
 * setSubView and cancel in initEvent, both using views found in initView. Only ok reaches the
 * optional yes listener.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * Asks before restoring, in one go, the photos others have burnt after reading. Confirming closes
 * the dialog and tells the yes listener; cancelling only closes it.
 */
public class YiJianDialog extends BaseDialogFragment {
    private TextView cancelTv;
    private TextView okTv;
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width becomes the screen width, and the height is kept from the window's current
        // attributes.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.yijian_dialog;
    }

    @Override
    protected void initView(View view) {
        cancelTv = view.findViewById(R.id.yijian_dialog_cancel);
        okTv = view.findViewById(R.id.yijian_dialog_ok);
    }

    @Override
    protected void setSubView() {
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back. Without a listener, ok behaves like cancel.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
     * Takes no arguments: the dialog carries no data, only the confirmation itself.
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
