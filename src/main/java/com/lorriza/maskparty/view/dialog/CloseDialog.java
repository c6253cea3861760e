/*
 * Centered confirmation dialog that shows a message passed under "Close_info" in its arguments
 * bundle and offers two radio buttons. The ok radio dismisses the dialog and then calls the yes
 * listener when one is set. The cancel radio only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class CloseDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private RadioButton cancelRadio, okRadio;
    private RxManager rxManager;

    private String infos = "";
    private TextView closeTv;


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Stretches the window to the full screen width reported by ScreenUtil while keeping
        // whatever height the window already has.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing, infos is null, and initView then shows it as the text "null".
        infos = (String) bundle.getString("Close_info");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.close_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
        closeTv = view.findViewById(R.id.c_info_gx_text);
        closeTv.setText(infos + "");
    }

    @Override
    protected void setSubView() {
        // Confirming dismisses before notifying. With no yes listener set, the tap just closes the
        // dialog.
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Cancel closes the dialog without calling any listener.
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseDialog.this.dismiss();

            }
        });
    }

    @Override
    protected void onCancel() {

    }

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
