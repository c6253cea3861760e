/*
 * Collects a comment in a centered, screen-wide dialog: the confirm button checks that the trimmed
 * text is non-empty, closes the dialog and hands the text to the yes listener, while the cancel
 * button only closes it. Views are looked up in initView, and the two buttons are wired in
 * initEvent and setSubView respectively.
 */
package com.lorriza.maskparty.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class PingLunDialog extends BaseDialogFragment {
    private RadioButton cancelRadio;
    private RadioButton okRadio;
    private EditText update_info_gx_text;
    private RxManager rxManager;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
        update_info_gx_text = view.findViewById(R.id.update_info_gx_text);
    }

    @Override
    protected void initEvent() {
        // Cancel closes the dialog without notifying any listener.
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setSubView() {
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces counts as empty.
                String content = update_info_gx_text.getText().toString().trim();
                // Empty input shows a toast and returns without dismissing, so the user can keep
                // typing and the listener is never called with an empty string.
                if(TextUtils.isEmpty(content)){
                    EToastUtils.show("请输入您的评论内容");
                    return;
                }
                // The dialog is dismissed before the callback, so the listener runs after the
                // close has been requested.
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(content);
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

    @Override
    protected int getLayoutResId() {
        return R.layout.exit_dialog2;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onYesOnclickListener {
        void onYesClick(String content);
    }
}
