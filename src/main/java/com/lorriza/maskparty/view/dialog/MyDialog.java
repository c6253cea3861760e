/*
 * Two-button dialog whose title, message and button labels come from the "titleTv", "contentTv",
 * "btn1Tv" and "btn2Tv" arguments. An empty or missing btn1Tv hides the cancel button and its
 * divider, which leaves a single-button dialog. The confirm button dismisses and then calls the
 * yes listener, and the cancel button dismisses and then calls the no listener.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class MyDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private TextView closeTv;
    private RxManager rxManager;
    private RadioButton okRadio, cancelRadio;
    private String infos = "", btn1Tv = "", btn2Tv = "", titleTv = "";
    private TextView titlebg;
    private View xian;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys give null. TextUtils.isEmpty treats null like "" for btn1Tv and titleTv,
        // but infos and btn2Tv are shown through "" + value, so a null would show as "null".
        infos = bundle.getString("contentTv");
        btn1Tv = bundle.getString("btn1Tv");
        btn2Tv = bundle.getString("btn2Tv");
        titleTv = bundle.getString("titleTv");
    }

    public void setYesOnclickListener(MyDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(MyDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager=new RxManager();
        cancelRadio = (RadioButton) view.findViewById(R.id.exit_info_zbgx);
        okRadio = (RadioButton) view.findViewById(R.id.exit_info_ljgx);
        closeTv = (TextView) view.findViewById(R.id.c_info_gx_text);
        xian =  view.findViewById(R.id.update_info_xian);
        titlebg =  view.findViewById(R.id.c_info_gx_title_tv);

        // Example: btn1Tv null or "" hides cancelRadio and the divider xian, while btn1Tv "Later"
        // shows both and labels the button "Later".
        if(TextUtils.isEmpty(btn1Tv)){
            AppUtils.setMyViewIsGone(cancelRadio);
            AppUtils.setMyViewIsGone(xian);
        }else{
            AppUtils.setMyViewIsVisibity(cancelRadio);
            AppUtils.setMyViewIsVisibity(xian);
            cancelRadio.setText("" + btn1Tv);
        }

        closeTv.setText("" + infos);
        okRadio.setText("" + btn2Tv);
        // Without a title argument the title view keeps the text set in the layout.
        if (!TextUtils.isEmpty(titleTv)) {
            titlebg.setText("" + titleTv);
        }
    }

    @Override
    protected void setSubView() {

        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then notify, so the listener acts after the dialog has asked to
                // close.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void initEvent() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as confirm: close first, then the no listener, which may be null and
                // is then skipped.
                dismiss();
                if(noOnclickListener!= null){
                    noOnclickListener.onNoClick();
                }
            }
        });
    }
}
