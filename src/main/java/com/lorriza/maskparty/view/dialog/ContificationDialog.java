/*
 * Centered message dialog built from the layout my_msg_dialog3: a close image plus title, body and
 * button text views. onCreate reads no arguments and nothing here sets the title or body text, so
 * their content comes from the layout. The button dismisses the dialog and then calls the yes
 * listener if set; the close image only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class ContificationDialog extends BaseDialogFragment {

    private RxManager rxManager;

    private ImageView closeTv;
    public ContificationDialog.onNoOnclickListener noOnclickListener;
    public ContificationDialog.onYesOnclickListener yesOnclickListener;

    private TextView titleTv;
    private TextView centerTv;
    private TextView btnTv;



    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_msg_dialog3;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        // closeTv is typed as ImageView, so the view behind this id must be an ImageView or the
        // generic findViewById result fails with a cast error at runtime.
        closeTv = view.findViewById(R.id.my_msg_dialog_close_tv);
        titleTv = view.findViewById(R.id.my_msg_dialog_title_tv);
        centerTv = view.findViewById(R.id.my_msg_dialog_center_tv);
        btnTv = view.findViewById(R.id.my_msg_dialog_btn_tv);



    }

    @Override
    protected void setSubView() {
        // The confirm handler is attached in setSubView and the close handler in initEvent. Both
        // need the views found in initView.
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Dismissal comes first, so the listener runs while the dialog is already closing.
                // Without a listener the button just closes it.
                ContificationDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContificationDialog.this.dismiss();
            }
        });

    }


    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(ContificationDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(ContificationDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
