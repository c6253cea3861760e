/*
 * Shows one of two invitation reward rules, chosen by the stored sex value, and closes on either
 * the confirm text or the close icon. The choice is made once in initView from SharedPrefsUtils,
 * so a change to the stored value only shows the next time the view is built.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 *邀请规则
 *
 */
public class InvitationRuleDialog extends BaseDialogFragment {


    private ImageView closeImg;
    private TextView inVitationRuleKnowTv,guize_tv;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_invitation_rule;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);//设置布局出现的位置
        // Full screen width, current window height.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }

    @Override
    protected void initView(View view) {
        closeImg = (ImageView)view.findViewById(R.id.invitation_rule_close_img);
        inVitationRuleKnowTv = (TextView)view.findViewById(R.id.dialog_invitation_rule_know_tv);
        guize_tv = (TextView)view.findViewById(R.id.guize_tv);

        //判断是男生还是女生
        if("0".equals(""+ SharedPrefsUtils.getValue("User_Sex30"))){
            // Only the exact text "0" picks this rule; anything else, including a null value that
            // concatenates to "null", gets the other one.
            guize_tv.setText("好友通过你分享的邀请链接注册登录，并且认证成功，你即可获得400金币奖励，无上限");
        }else{
            guize_tv.setText("邀请3个好友注册并且成功登陆，即可获得VIP体验资格");
        }
    }


    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        inVitationRuleKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCancel() {

    }
}
