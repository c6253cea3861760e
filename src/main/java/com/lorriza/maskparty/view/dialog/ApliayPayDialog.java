/*
 * Collects an account and a real name from two text fields, checks both after trimming and hands
 * them to the confirm listener. The close icon dismisses the dialog. initEvent attaches these
 * handlers to views that only initView looks up, so initView must run first. onStart centers the
 * window and takes its width from ScreenUtil.
 */
package com.lorriza.maskparty.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class ApliayPayDialog extends BaseDialogFragment {
    private EditText mDialogPrivacySetLookMoneyEt,mDialogPrivacySetLookMoneyEt2;
    private TextView mDialogPrivacySetConfirmTv;
    private ImageView mPrivacySettingCloseImg;
    private onConfirmClickListener mOnConfirmClickListener;
    private RxManager rxManager;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_zhifu;
    }

    @Override
    protected void initEvent() {
        mDialogPrivacySetConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and is rejected
                // with a toast. The checks stop at the first empty field, account before name.
                String account = mDialogPrivacySetLookMoneyEt.getText().toString().trim();
                String name = mDialogPrivacySetLookMoneyEt2.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    EToastUtils.show("请输入您的支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    EToastUtils.show("请输入您的真实姓名");
                    return;
                }
                // Both values go to the listener as content and name. The dialog stays open, so
                // closing it after a valid entry is up to the listener, and with no listener set
                // the tap does nothing.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(account,name);
                }
            }
        });
        mPrivacySettingCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApliayPayDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width comes from ScreenUtil, while the height passed in is the window's current
        // height attribute, which leaves the height unchanged.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mPrivacySettingCloseImg = (ImageView) view.findViewById(R.id.privacy_setting_close_img);
        mDialogPrivacySetLookMoneyEt = (EditText) view.findViewById(R.id.dialog_privacy_set_look_money_et);
        mDialogPrivacySetLookMoneyEt2 = (EditText) view.findViewById(R.id.dialog_privacy_set_look_money_et2);
        mDialogPrivacySetConfirmTv = (TextView) view.findViewById(R.id.dialog_privacy_set_confirm_tv);

    }

    @Override
    protected void setSubView() {

    }


    public void setOnConfirmClickListener(onConfirmClickListener mOnConfirmClickListener) {
        this.mOnConfirmClickListener = mOnConfirmClickListener;
    }

    @Override
    protected void onCancel() {

    }


    public interface onConfirmClickListener {
        void onConfirmClick(String content,String name);
    }
}
