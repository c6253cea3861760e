/*
 * Centered payment-confirmation dialog that shows three strings from its arguments bundle and lets
 * the user close, decline or confirm. onCreate reads the keys "mMoney", "mDemo" and "mNum" into
 * tMoney, tQuan and tNum. initView copies them into three text views, and initEvent wires the
 * close icon and the two bottom buttons. Each button dismisses before its callback. The first
 * bottom button calls the no listener, and the second passes the same three strings to the yes
 * listener.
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

public class ConfrimPayDialog extends BaseDialogFragment {
    private RxManager rxManager;

    private ImageView vip_cz_clost_img;
    private TextView vip_cz_submit_tv,vip_cz_submit_tv2;
    public ConfrimPayDialog.onNoOnclickListener noOnclickListener;
    public ConfrimPayDialog.onYesOnclickListener yesOnclickListener;

    private RelativeLayout vip_cz_relayout1, vip_cz_relayout2, vip_cz_relayout3, vip_cz_relayout4;

    private TextView confrim_pay_demo,confrim_pay_money,confrim_pay_num;
    private String tQuan = "";
    private String tMoney = "";
    private String tNum = "";


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mind the key-to-field mapping: "mDemo" fills tQuan. Callers must use these exact keys,
        // and a missing key leaves its field null, which is later shown as "null".
        tMoney = (String) bundle.getString("mMoney");
        tQuan = (String) bundle.getString("mDemo");
        tNum = (String) bundle.getString("mNum");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.confrim_pay_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();

        vip_cz_clost_img = view.findViewById(R.id.confrim_pay_close_img);
        vip_cz_submit_tv = view.findViewById(R.id.confrim_pay_bottom_tv1);
        vip_cz_submit_tv2 = view.findViewById(R.id.confrim_pay_bottom_tv2);
        confrim_pay_money = view.findViewById(R.id.confrim_pay_money);
        confrim_pay_demo = view.findViewById(R.id.confrim_pay_demo);
        confrim_pay_num = view.findViewById(R.id.confrim_pay_num);
        // Each text view gets the value stored in onCreate, so onCreate must run before initView
        // for these to show caller data.
        confrim_pay_money.setText(tMoney+"");
        confrim_pay_num.setText(tNum+"");
        confrim_pay_demo.setText(tQuan+"");

    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        // The close icon only dismisses and tells no listener.
        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConfrimPayDialog.this.dismiss();
            }
        });



        // The first bottom button is the decline path: it dismisses, then calls the no listener if
        // one is set.
        vip_cz_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfrimPayDialog.this.dismiss();

                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        vip_cz_submit_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfrimPayDialog.this.dismiss();

                if (yesOnclickListener != null) {
                    // Arguments go in the order tQuan, tMoney, tNum, which differs from the order
                    // the bundle keys were read. Implementers of onYesClick must match these
                    // positions, for example the "mDemo" value arrives as quan.
                    yesOnclickListener.onYesClick(tQuan,tMoney,tNum);
                }
            }
        });


    }


    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(ConfrimPayDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(ConfrimPayDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(String quan,String money,String num);
    }

}
