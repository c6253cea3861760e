/*
 * Two-line info dialog in which "zhangHao" fills the main text and "zhangHao1" the second line. It
 * has three controls: a radio button that only dismisses, a confirm view that copies the main text
 * without a toast, dismisses and then calls the yes listener, and a copy button that copies the
 * main text with a toast and then dismisses. Only the main text is ever copied; the second line is
 * for display only.
 */
package com.lorriza.maskparty.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class MyMsgDialog extends BaseDialogFragment {

    private TextView titles,haoTv,haoTv1,quedTv;
    private String haoVal="", haoVal1 = "";
    private RxManager rxManager;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private TextView fuzhiBtn;
    private RadioButton exit_info_zbgx;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_info_dialog2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        haoVal1 = bundle.getString("zhangHao1");
        // Either key may be missing; the null is then shown as "null" by the "" + value in
        // initView.
        haoVal = bundle.getString("zhangHao");

    }

    @Override
    protected void initView(View view) {
        rxManager=new RxManager();
        titles = view.findViewById(R.id.my_info_title);
        haoTv = view.findViewById(R.id.my_info_tv);
        haoTv1 = view.findViewById(R.id.my_info_tv1);
        fuzhiBtn = view.findViewById(R.id.my_info_fuzhi);
        quedTv = view.findViewById(R.id.my_info_ok);
        exit_info_zbgx = view.findViewById(R.id.exit_info_zbgx);

        haoTv1.setText("" + haoVal1);
        haoTv.setText("" + haoVal);

    }

    @Override
    protected void initEvent() {


    }

    public void setYesOnclickListener(MyMsgDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(MyMsgDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected void setSubView() {

        exit_info_zbgx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        quedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm also copies, but silently. Empty or whitespace-only text skips the copy,
                // and the dialog still closes and notifies.
                String text = haoTv.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = android.content.ClipData.newPlainText("simple tex", "" + text);
                    cmb.setPrimaryClip(clip);
                }

                // Closing comes after the clipboard write and before the listener, the same order
                // as the other dialogs.
                dismiss();
                if(yesOnclickListener != null){
                    yesOnclickListener.onYesClick();
                }
            }
        });

        fuzhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = haoTv.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = android.content.ClipData.newPlainText("simple tex", "" + text);
                    cmb.setPrimaryClip(clip);
                    EToastUtils.show("复制成功");
                }

                // Here copying also closes the dialog, whether or not anything was copied, and no
                // listener is called.
                dismiss();
            }
        });
    }

    @Override
    protected void onCancel() {

    }
}
