/*
 * A centred dialog that inflates the result layout at full screen width and keeps two optional
 * callbacks, yes and no, that the caller sets through setters. It looks up no views and wires no
 * events of its own, so the layout is shown just as inflated.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class ResultDialog extends BaseDialogFragment {

    public onYesOnclickListener yesOnclickListener;
    public onNoOnclickListener noOnclickListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.result_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
         // Runs after super.onStart, so the dialog window exists by now. The window is centred and
         // stretched to the screen width, and the height already in its attributes is kept.
         getDialog().getWindow().setGravity(Gravity.CENTER);
         getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    private RxManager rxManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {

    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener){
        this.noOnclickListener=noOnclickListener;
    }
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener){
        this.yesOnclickListener=yesOnclickListener;
    }


    public interface onYesOnclickListener{
        void onYesClick();
    }
    public interface onNoOnclickListener{
        void onNoClick();
    }

}
