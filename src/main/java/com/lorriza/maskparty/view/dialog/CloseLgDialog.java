/*
 * Centered two-choice dialog whose content comes entirely from its layout; it reads nothing from
 * the bundle. The ok radio dismisses the dialog and then calls the yes listener if one is set, and
 * the cancel radio only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class CloseLgDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private RadioButton cancelRadio, okRadio;
    private RxManager rxManager;



    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Uses the full screen width from ScreenUtil and keeps the window's existing height.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.close_lg_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        // Looks up the same ids as CloseDialog. close_lg_dialog must define exit_info_zbgx and
        // exit_info_ljgx, or findViewById returns null and attaching the click listeners throws.
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
    }

    @Override
    protected void setSubView() {
        // The confirm handler is attached in setSubView and the cancel handler in initEvent. Both
        // rely on initView having filled the radio fields.
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseLgDialog.this.dismiss();
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseLgDialog.this.dismiss();

            }
        });
    }

    @Override
    protected void onCancel() {

    }

    /**
     * The setters only store the listener. One set after a tap does not receive that tap.
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
