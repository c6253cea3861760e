/*
 * Collects a coin count and an optional greeting for a new red packet, then reports them to a
 * caller-set listener along with a flag saying whether the balance covers the count. The balance
 * arrives through the inherited bundle in onCreate, and initView looks up the views. setSubView
 * and initEvent then attach the submit, cancel and live-preview handlers that read those views. A
 * text watcher mirrors the typed count into the amount label, while submit validates the input,
 * compares it against the balance and dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 *创建金币红包的弹出框
 *
 */
public class HongBaoDialog extends BaseDialogFragment {
    private RadioButton cancelRadio;
    private RadioButton okRadio;
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private RxManager rxManager;
    private EditText update_info_gx_text,update_info_gx_text66;
    private TextView hongbao_f_cancel_tv,hongbao_f_money,hongbao_f_submit;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(String tname, String tRemark, int hasMoney);
    }

    /**
     * Balance the entered count is checked against; getInt gives 0 when the key is absent, so any
     * positive count then yields the flag 0.
     */
    private int MyMoney = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.exit_dialog3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyMoney = bundle.getInt("MyMoney");
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);//设置布局出现的位置
        // Stretches the window to the full screen width while keeping the height the window
        // already has.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = (RadioButton) view.findViewById(R.id.exit_info_zbgx);
        okRadio = (RadioButton) view.findViewById(R.id.exit_info_ljgx);
        update_info_gx_text = (EditText) view.findViewById(R.id.update_info_gx_text);
        update_info_gx_text66 = (EditText) view.findViewById(R.id.update_info_gx_text66);
        hongbao_f_cancel_tv = (TextView)view.findViewById(R.id.hongbao_f_cancel_tv);
        hongbao_f_money = (TextView)view.findViewById(R.id.hongbao_f_money);
        hongbao_f_submit = (TextView)view.findViewById(R.id.hongbao_f_submit);
    }

    @Override
    protected void setSubView() {
        hongbao_f_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tname = update_info_gx_text.getText().toString().trim();
                String tRemark = update_info_gx_text66.getText().toString().trim();
                // A blank count stops here with a toast and neither notifies nor dismisses, so the
                // dialog stays open for correction.
                if(TextUtils.isEmpty(tname)){
                    EToastUtils.show("请输入金币个数");
                    return;
                }
                if(TextUtils.isEmpty(tRemark)){
                    // A blank greeting is replaced by a fixed default text rather than rejected.
                    tRemark = "恭喜发财，大吉大利";
                }


                // hasMoney is 1 when the balance covers the count and 0 otherwise: with MyMoney
                // 100, a count of 150 gives 0 and a count of 100 gives 1. The count itself is
                // passed on as the trimmed string, not the parsed number.
                if(MyMoney<Integer.parseInt(tname)){
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(tname,tRemark,0);
                    }
                }else{
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(tname,tRemark,1);
                    }
                }

                // Dismisses after the listener has run, whether or not a listener was set.
                dismiss();
            }
        });
    }

    @Override
    protected void initEvent() {
        hongbao_f_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        update_info_gx_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field resets the preview label to 0; otherwise the label shows
                // exactly what was typed, untrimmed.
                if(TextUtils.isEmpty(editable)){
                    hongbao_f_money.setText("0");
                    return;
                }
                String tname = editable.toString();

                if(TextUtils.isEmpty(tname)){
                    return;
                }
                if(tname.length()>0){
                    hongbao_f_money.setText(""+tname);
                }else{
                    hongbao_f_money.setText("0");
                }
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
}
