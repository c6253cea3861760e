/*
 * A centred dialog where the user types an amount and confirms it. initView looks up the close
 * icon, the input field and the confirm text, and initEvent then attaches click handlers to those
 * same fields, so it needs initView to have run first. Confirm passes the raw entered text to the
 * registered listener and dismisses. Close dismisses with no callback.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * 设置查看金额dialog
 */
public class SetLookMoneyDialog extends BaseDialogFragment {

    private ImageView mPrivacySettingCloseImg;
    private EditText mDialogPrivacySetLookMoneyEt;
    private TextView mDialogPrivacySetConfirmTv;
    private RxManager rxManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_privacy_setting;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Spans the full screen width and keeps the height already set in the window attributes.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mPrivacySettingCloseImg = (ImageView) view.findViewById(R.id.privacy_setting_close_img);
        mDialogPrivacySetLookMoneyEt = (EditText) view.findViewById(R.id.dialog_privacy_set_look_money_et);
        mDialogPrivacySetConfirmTv = (TextView) view.findViewById(R.id.dialog_privacy_set_confirm_tv);
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {
        //点击确认，提交查看金额
        mDialogPrivacySetConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and returns, so the dialog stays open and no
                // callback fires. Only the length is tested, so text made only of spaces passes
                // through untrimmed.
                if(mDialogPrivacySetLookMoneyEt.length()==0){
                    EToastUtils.show("请设置查看金额");
                    return;
                }
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(mDialogPrivacySetLookMoneyEt.getText().toString());
                }
                // Dismisses whether or not a listener was registered.
                dismiss();
            }
        });
        //关闭dialog
        mPrivacySettingCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onConfirmClickListener {
        void onConfirmClick(String money);
    }

    /**
     * Null until setOnConfirmClickListener is called, and checked for null before each use.
     */
    private onConfirmClickListener mOnConfirmClickListener;

    public void setOnConfirmClickListener(onConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
