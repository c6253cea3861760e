/*
 * A payment-choice dialog that shows a title and an amount from the bundle, lets the user choose
 * between two options, and passes the choice to the caller. onCreate reads "mMoney", "mTitle" and
 * "packId"; initView shows the title and the ¥ amount and preselects option 2. The two option rows
 * write the shared flag and keep check1 and check2 matching it; after dismissing, the pay button
 * hands flag and packId to the yes listener. Unlike NewPayDialog, the pay button keeps its layout
 * label, and the title and amount appear on their own views.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class PayDialog extends BaseDialogFragment {

    private ImageView pay_money_close_img;
    private RelativeLayout pay_money_zhifub_relayout;
    private RelativeLayout pay_money_wx_relayout;
    private TextView pay_money_bottom_tv2;
    private TextView pay_money_title;
    private TextView pay_money_tv1;

    private CheckBox pay_money_check1;
    private CheckBox pay_money_check2;

    private RxManager rxManager;
    /**
     * Selected option: 0 none, 1 the row pay_money_zhifub_relayout with check1, 2 the row
     * pay_money_wx_relayout with check2.
     */
    private int flag = 0;

    private String mMoney = "";
    private String mTitle = "";
    private String packId = "";

    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Stretches the window to the screen width and keeps its current height; this runs after
        // super.onStart() so the window exists.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMoney = bundle.getString("mMoney");
        mTitle = bundle.getString("mTitle");
        packId = bundle.getString("packId");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        pay_money_close_img = view.findViewById(R.id.pay_money_close_img);
        pay_money_zhifub_relayout = view.findViewById(R.id.pay_money_zhifub_relayout);
        pay_money_wx_relayout = view.findViewById(R.id.pay_money_wx_relayout);
        pay_money_bottom_tv2 = view.findViewById(R.id.pay_money_bottom_tv2);
        pay_money_title = view.findViewById(R.id.pay_money_title);
        pay_money_tv1 = view.findViewById(R.id.pay_money_tv1);

        pay_money_check1 = view.findViewById(R.id.pay_money_check1);
        pay_money_check2 = view.findViewById(R.id.pay_money_check2);

        // Shown without emptiness checks: mMoney "30" displays as "¥ 30", and a null value
        // displays as "null" through concatenation.
        pay_money_title.setText("" + mTitle);
        pay_money_tv1.setText("¥ " + mMoney);

        // Option 2 is the default, so flag starts at 2 with check2 ticked and check1 cleared to
        // match.
        flag = 2;
        pay_money_check1.setChecked(false);
        pay_money_check2.setChecked(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pay_money_dialog;
    }


    /**
     * 点击确定的接口,因为点击确定的时候的逻辑不是固定的，
     * 要由调用者来重写
     */
    public interface onYesOnclickListener {
        /**
         * flag reaches here as 1 or 2 because a 0 stops at the toast, and packId is the bundle
         * value unchanged.
         */
        public void onYesClick(int flag,String packId);
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }


    //点击事件的处理逻辑
    @Override
    protected void initEvent() {
        pay_money_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        //支付按钮点击
        pay_money_bottom_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is 0 only before initView sets the default; in that case a toast asks for a
                // choice and the dialog stays open, otherwise it dismisses and reports the choice.
                if (flag == 0) {
                    EToastUtils.show("请选择支付方式");
                } else {
                    dismiss();
                    if (null != yesOnclickListener) {
                        yesOnclickListener.onYesClick(flag,packId);
                    }
                }
            }
        });



        //支付宝点击
        pay_money_zhifub_relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row sets flag and ticks only its own box, so the two boxes never both
                // show as chosen.
                flag = 1;
                pay_money_check1.setChecked(true);
                pay_money_check2.setChecked(false);
            }
        });

        //微信点击
        pay_money_wx_relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag 2 always pairs with check2 ticked and check1 cleared, the same state
                // initView starts from.
                flag = 2;
                pay_money_check1.setChecked(false);
                pay_money_check2.setChecked(true);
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
