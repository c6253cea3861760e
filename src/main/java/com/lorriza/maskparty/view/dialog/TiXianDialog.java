/*
 * A centred withdrawal dialog that shows an account string taken from the bundle key "zfbAccount"
 * and an input for the number of coins. onCreate reads the account and initView writes it into a
 * text view. Confirm checks that the amount is not empty, then passes both trimmed strings to the
 * listener. The close icon dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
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

/**
 * 提现dialog
 */
public class TiXianDialog extends BaseDialogFragment {

    private ImageView mPrivacySettingCloseImg;
    private TextView mDialogPrivacySetLookMoneyEt;
    private EditText mDialogPrivacySetLookMoneyEt2;
    private TextView mDialogPrivacySetConfirmTv;
    private RxManager rxManager;
    /**
     * The empty default is overwritten in onCreate by the bundle value. Bundle.getString returns
     * null when the key is absent.
     */
    private String zfbAccount="";

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_tixian;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the value is ready when initView fills the account text.
        zfbAccount = bundle.getString("zfbAccount");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mPrivacySettingCloseImg = (ImageView) view.findViewById(R.id.privacy_setting_close_img);
        mDialogPrivacySetLookMoneyEt = (TextView) view.findViewById(R.id.dialog_privacy_set_look_money_et);
        mDialogPrivacySetLookMoneyEt2 = (EditText) view.findViewById(R.id.dialog_privacy_set_look_money_et2);
        mDialogPrivacySetConfirmTv = (TextView) view.findViewById(R.id.dialog_privacy_set_confirm_tv);
        // The "" + concatenation turns a null account into the text "null" instead of throwing.
        mDialogPrivacySetLookMoneyEt.setText(""+zfbAccount);

    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {
        //点击确认提现
        mDialogPrivacySetConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read back from the display view and trimmed, but only the amount
                // is checked. For example, "  50 " becomes "50", while text made only of spaces
                // becomes empty and triggers the toast.
                String account=mDialogPrivacySetLookMoneyEt.getText().toString().trim();
                String money=mDialogPrivacySetLookMoneyEt2.getText().toString().trim();
                if(TextUtils.isEmpty(money)){
                    EToastUtils.show("请输入提现金币数");
                    return;
                }
                if (mOnConfirmClickListener != null) {
                    // Unlike close, confirm does not call dismiss, so the dialog stays open after
                    // the callback.
                    mOnConfirmClickListener.onConfirmClick(account,money);
                }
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
        void onConfirmClick(String account,String money);
    }

    private onConfirmClickListener mOnConfirmClickListener;

    public void setOnConfirmClickListener(onConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
