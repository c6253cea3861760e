/*
 * Shows a centered, full-width prompt from no_money_dialog with a close image and two bottom
 * buttons, and reads nothing from the bundle. The close image and confrim_pay_bottom_tv1 only
 * dismiss; confrim_pay_bottom_tv2 dismisses and then calls the yes listener when one is set.
 * initView binds the views and initEvent attaches the handlers, so initEvent needs initView to
 * have run first. The vip_cz_relayout fields and the three confrim_pay text views get no click
 * handlers or text here, so the layout decides what they show.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class NoMoneyDialog extends BaseDialogFragment {

    /**
     * The vip_cz names are bound to confrim_pay ids in initView: vip_cz_clost_img is
     * confrim_pay_close_img, vip_cz_submit_tv is confrim_pay_bottom_tv1 and vip_cz_submit_tv2 is
     * confrim_pay_bottom_tv2.
     */
    private ImageView vip_cz_clost_img;
    private RelativeLayout vip_cz_relayout1;
    private RelativeLayout vip_cz_relayout2;
    private RelativeLayout vip_cz_relayout3;
    private RelativeLayout vip_cz_relayout4;
    private TextView vip_cz_submit_tv;
    private TextView vip_cz_submit_tv2;

    private TextView confrim_pay_money;
    private TextView confrim_pay_demo;
    private TextView confrim_pay_num;


    private RxManager rxManager;

    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Uses the screen width from ScreenUtil and keeps the window's current height, after
        // super.onStart() so the window exists.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();

        vip_cz_clost_img = view.findViewById(R.id.confrim_pay_close_img);
        vip_cz_submit_tv = view.findViewById(R.id.confrim_pay_bottom_tv1);
        vip_cz_submit_tv2 = view.findViewById(R.id.confrim_pay_bottom_tv2);

        // These three views are looked up but never written, so they keep whatever text
        // no_money_dialog gives them.
        confrim_pay_money = view.findViewById(R.id.confrim_pay_money);
        confrim_pay_demo = view.findViewById(R.id.confrim_pay_demo);
        confrim_pay_num = view.findViewById(R.id.confrim_pay_num);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.no_money_dialog;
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

    //点击事件的处理逻辑
    @Override
    protected void initEvent() {
        // The close image closes the dialog without notifying any listener.
        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // A second close-only path: this button behaves like the close image and reports nothing.
        vip_cz_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        vip_cz_submit_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only path that reaches a listener: the dialog closes first, then onYesClick
                // runs if a listener was set.
                dismiss();
                if (null != yesOnclickListener) {
                    yesOnclickListener.onYesClick();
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

    @Override
    protected void setSubView() {

    }
}
