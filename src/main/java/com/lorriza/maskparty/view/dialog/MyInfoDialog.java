/*
 * Shows one account string from the "zhangHao" argument, with a copy button and a confirm button.
 * Copy puts the displayed text, trimmed, on the system clipboard as plain text, shows a toast and
 * leaves the dialog open. Confirm dismisses and then calls the yes listener. Both handlers are
 * wired in setSubView and rely on the views that initView has already found.
 */
package com.lorriza.maskparty.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class MyInfoDialog extends BaseDialogFragment {

    private TextView titles,haoTv,quedTv;
    private String haoVal="";
    private RxManager rxManager;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private TextView fuzhiBtn;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_info_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key leaves haoVal null, and initView then shows "null", which the copy button
        // would copy as well.
        haoVal = bundle.getString("zhangHao");

    }

    @Override
    protected void initView(View view) {
        rxManager=new RxManager();
        titles = view.findViewById(R.id.my_info_title);
        haoTv = view.findViewById(R.id.my_info_tv);
        fuzhiBtn = view.findViewById(R.id.my_info_fuzhi);
        quedTv = view.findViewById(R.id.my_info_ok);

        // Prefixing "" keeps setText on its String overload and turns null into visible text
        // instead of clearing the view.
        haoTv.setText("" + haoVal);

    }

    @Override
    protected void initEvent() {


    }

    public void setYesOnclickListener(MyInfoDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(MyInfoDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected void setSubView() {
        quedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying so the listener runs once the close has been
                // requested.
                dismiss();
                if(yesOnclickListener != null){
                    yesOnclickListener.onYesClick();
                }
            }
        });

        fuzhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies what the view shows rather than haoVal itself. Text that is empty or only
                // whitespace is skipped, and no toast appears.
                String text = haoTv.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "simple tex" is only the clip's label; the copied content is the second
                    // argument.
                    ClipData clip = android.content.ClipData.newPlainText("simple tex", "" + text);
                    cmb.setPrimaryClip(clip);
                    EToastUtils.show("复制成功");
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }
}
