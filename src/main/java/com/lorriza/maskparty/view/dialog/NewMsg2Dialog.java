/*
 * Shows a centered, full-width message dialog with a title, body text and one button, filled from
 * the bundle keys "titleInfo", "centerInfo" and "btnInfo" that onCreate reads. initView looks up
 * the four views and overwrites a label only when its bundle value is non-empty, so the layout's
 * default text stays otherwise. The button and the close image each dismiss the dialog, then call
 * the yes or no listener if one was set through its setter. The views are found in initView, so
 * setSubView and initEvent, which attach the click handlers, rely on initView having run first.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class NewMsg2Dialog extends BaseDialogFragment {

    private ImageView closeTv;
    private TextView titleTv;
    private TextView centerTv;
    private TextView btnTv;
    private String titleInfo = "";
    private String centerInfo;
    private String btnInfo;

    private RxManager rxManager;

    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() so the dialog window exists; it keeps the window's current
        // height and stretches the width to the screen width from ScreenUtil.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void onCancel() {

    }

    //首先要从bundle中取出来之前传递过来的数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones the caller put in the bundle; a missing or empty value
        // simply leaves the matching label at its layout text.
        titleInfo = bundle.getString("titleInfo");
        centerInfo = bundle.getString("centerInfo");
        btnInfo = bundle.getString("btnInfo");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        closeTv = view.findViewById(R.id.my_msg_dialog_close_tv);
        titleTv = view.findViewById(R.id.my_msg_dialog_title_tv);
        centerTv = view.findViewById(R.id.my_msg_dialog_center_tv);
        btnTv = view.findViewById(R.id.my_msg_dialog_btn_tv);
        // TextUtils.isEmpty treats null and "" alike, so neither replaces the text that
        // my_msg_dialog defines.
        if (!TextUtils.isEmpty(titleInfo)) {
            titleTv.setText("" + titleInfo);
        }
        if (!TextUtils.isEmpty(centerInfo)) {
            centerTv.setText("" + centerInfo);
        }
        if (!TextUtils.isEmpty(btnInfo)) {
            btnTv.setText("" + btnInfo);
        }

    }

    @Override
    protected void setSubView() {
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means the dialog is already closing when the
                // caller's handler runs.
                dismiss();
                if (null != yesOnclickListener) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_msg_dialog;
    }


    /**
     * 点击确定的接口,因为点击确定的时候的逻辑不是固定的，
     * 要由调用者来重写
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    //点击取消的处理逻辑
    @Override
    protected void initEvent() {
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the button: close first, then notify the no listener only if one
                // was set.
                dismiss();
                if (null != noOnclickListener) {

                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 设置取消按钮的监听
     *
     * @param listener
     */
    public void setNoOnclickListener(onNoOnclickListener listener) {
        this.noOnclickListener = listener;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

}
