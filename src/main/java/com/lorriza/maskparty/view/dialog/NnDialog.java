/*
 * Shows a centered, full-width confirmation dialog whose text comes from the bundle key "nnTitle"
 * and whose two radio buttons act as plain buttons. Clicking okRadio dismisses and then calls the
 * yes listener if one was set; clicking cancelRadio only dismisses. Both buttons are found in
 * initView, and setSubView and initEvent attach their handlers, so those need initView to have run
 * first.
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

public class NnDialog extends BaseDialogFragment {

    private TextView nn_dialog_tv;
    private RadioButton cancelRadio;
    private RadioButton okRadio;
    private String infos = "";

    private RxManager rxManager;

    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Sized to the screen width with the window's current height, once super.onStart() has
        // given the dialog a window.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void onCancel() {

    }

    //首先要从bundle中取出来之前传递过来的数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must store the text under "nnTitle"; no other bundle value is read here.
        infos = bundle.getString("nnTitle");

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
        nn_dialog_tv = view.findViewById(R.id.nn_dialog_tv);
        // There is no isEmpty check here, so concatenation shows a null infos as the text "null"
        // and an empty one as blank.
        nn_dialog_tv.setText(""+infos);
    }

    @Override
    protected void setSubView() {
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first, then calling the yes listener only when it is non-null, so a
                // dialog without a listener still just closes.
                dismiss();
                if (null != yesOnclickListener) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nn_dialog;
    }


    /**
     * 点击确定的接口,因为点击确定的时候的逻辑不是固定的，
     * 要由调用者来重写
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    //点击取消的处理逻辑
    @Override
    protected void initEvent() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes; the no listener stored by setNoOnclickListener is
                // not called here.
                dismiss();
            }
        });
    }

    /**
     * 设置取消按钮的监听
     *
     * @param listener
     */
    public void setNoOnclickListener(onNoOnclickListener listener) {
        this.noOnclickListener = listener;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

}
