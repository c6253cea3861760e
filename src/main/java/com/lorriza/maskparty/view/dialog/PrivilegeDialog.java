/*
 * Shows a centered, screen-wide privilege prompt whose two texts switch to an alternative wording
 * when the stored "User_Sex30" value is "0"; other values keep the layout's own texts. The close
 * icon only dismisses, while the action text dismisses and then notifies the yes listener. All
 * click wiring happens in initEvent; setSubView is left empty.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class PrivilegeDialog extends BaseDialogFragment {
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private ImageView closeImg;
    private TextView openTv1,tv2;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void initView(View view) {
        openTv1 = view.findViewById(R.id.privilege_tv1);
        tv2 = view.findViewById(R.id.privilege_tv2);
        closeImg = view.findViewById(R.id.open_push_close_img);

        // The value is concatenated with "" so a number 0 and a string "0" both match; any other
        // value, including null, leaves the layout texts as they are.
        if("0".equals(""+ SharedPrefsUtils.getValue("User_Sex30"))){
            openTv1.setText("认证特权，让大家看到我");
            tv2.setText("使用特权");
        }
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the yes listener runs; the close icon calls no
                // listener at all.
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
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
        return R.layout.privilege_layout;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
