/*
 * Shows a location string passed in under the key locationVal and asks the user to confirm or
 * cancel it. onCreate reads the value, initView shows it in the title view, setSubView wires
 * confirm and initEvent wires cancel. Both buttons dismiss before calling their listener, and
 * confirm passes back the same string it showed, unchanged.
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

/**
 *修改坐标信息
 *
 */
public class LocationDialog extends BaseDialogFragment {
    private RadioButton cancelRadio;
    private RadioButton okRadio;
    private TextView closeTv,titleval;
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private RxManager rxManager;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(String location);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.location_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);//设置布局出现的位置
        // Stretches the window to the screen width, keeping its current height.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }

    /**
     * Starts empty, but onCreate replaces it with the bundle value, which is null if the key is
     * absent; the title then shows "null".
     */
    private String infos="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infos = bundle.getString("locationVal");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = (RadioButton) view.findViewById(R.id.exit_info_zbgx);
        okRadio = (RadioButton) view.findViewById(R.id.exit_info_ljgx);
        closeTv = (TextView) view.findViewById(R.id.c_info_gx_text);
        titleval = (TextView) view.findViewById(R.id.c_info_gx_text22);

        titleval.setText(""+infos);

    }

    @Override
    protected void setSubView() {
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm returns infos, the value read in onCreate; the title is a plain
                // TextView, so the user cannot change what is sent back.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(infos);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Cancel dismisses, then notifies the stored noOnclickListener if one is set.
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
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
