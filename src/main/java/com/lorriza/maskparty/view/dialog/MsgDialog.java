/*
 * Confirmation dialog that shows the "titleInfo" argument as its message and offers two radio
 * buttons. The confirm button dismisses the dialog and then calls the yes listener, and the cancel
 * button only dismisses it. The confirm handler is wired in setSubView and the cancel handler in
 * initEvent, and both use views that initView has already found.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class MsgDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private RadioButton okRadio, cancelRadio;
    private TextView closeTv;
    private String infos = "";
    private RxManager rxManager;
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Full screen width, with the height left at the value the window attributes already
        // carry.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives null, and initView shows it through "" + infos, so the message would
        // read "null".
        infos = bundle.getString("titleInfo");
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.msg_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager=new RxManager();
        cancelRadio = (RadioButton) view.findViewById(R.id.exit_info_zbgx);
        okRadio = (RadioButton) view.findViewById(R.id.exit_info_ljgx);
        closeTv = (TextView) view.findViewById(R.id.c_info_gx_text);

        closeTv.setText("" + infos);

    }

    @Override
    protected void setSubView() {

        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener runs afterwards, so a listener
                // that opens another dialog does not stack it on this one.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void initEvent() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; neither listener is told.
                dismiss();
            }
        });
    }
}
