/*
 * A centred confirm/cancel dialog that fills the screen width. The ok button dismisses the dialog
 * and then calls yesOnclickListener, while the cancel button only dismisses it.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * 确认/取消弹窗
 */
public class PhoneDialog extends BaseDialogFragment  {


    private RadioButton cancelRadio, okRadio;
    private TextView update_info_gx_text;
    private RxManager rxManager;



    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width is the full screen width. The height stays at whatever the window attributes
        // already hold.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }




    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
        update_info_gx_text = view.findViewById(R.id.update_info_gx_text);

    }

    @Override
    protected void setSubView() {
        // Dismisses first, so the callback runs after the dialog is closed; with no listener set,
        // ok simply closes it.
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Cancel only closes the dialog and notifies no listener.
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialog.this.dismiss();
            }
        });
    }

    public void setNoOnclickListener(onNoOnclickListener noLinstener) {
        noOnclickListener = noLinstener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public onNoOnclickListener noOnclickListener;


    /**
     * Must be set before the user taps ok, because the click reads the field at that moment.
     */
    public void setYesOnclickListener(onYesOnclickListener yesLinstener) {
        yesOnclickListener = yesLinstener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public onYesOnclickListener yesOnclickListener;


    @Override
    protected int getLayoutResId() {
        // The layout must contain exit_info_zbgx, exit_info_ljgx and update_info_gx_text, which
        // initView looks up.
        return R.layout.phone_dialog;
    }

    @Override
    protected void onCancel() {

    }
}
