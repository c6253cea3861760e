/*
 * Shows a login result message that the caller supplies in the bundle under loginReConn, centred
 * and at screen width. It attaches no click handlers of its own; the two listener setters only
 * store the callbacks in public fields.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 *登陆结果提示框
 *
 */
public class LoginResultDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private RxManager rxManager;
    private TextView mtvConn;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.login_result_dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);//设置布局出现的位置
        // Width matches the screen; height stays as the window already has it.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    private String myConnt = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString yields null for a missing key, and the concatenation in initView then shows
        // the text "null".
        myConnt = bundle.getString("loginReConn");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mtvConn = (TextView) view.findViewById(R.id.login_result_dialog);
        mtvConn.setText(""+myConnt);
    }

    @Override
    protected void setSubView() {


    }

    @Override
    protected void initEvent() {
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
}
