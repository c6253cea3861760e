/*
 * A centred notice dialog with two ways out: the close icon and the bottom text both dismiss it,
 * and no data goes in or out. The close handler is set in setSubView and the bottom text handler
 * in initEvent, and both need the views that initView looks up.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * 提示dialog
 */
public class TiShiDialog extends BaseDialogFragment {

    private ImageView confrim_pay_close_img;
    private TextView confrim_pay_bottom_tv2;
    private RxManager rxManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.tishi_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Spans the full screen width and keeps the height already set in the window attributes.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        confrim_pay_bottom_tv2 = (TextView) view.findViewById(R.id.confrim_pay_bottom_tv2);
        confrim_pay_close_img = (ImageView) view.findViewById(R.id.confrim_pay_close_img);
    }

    @Override
    protected void setSubView() {
        confrim_pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {
        // The bottom text dismisses just as the close icon does, and the caller is not told which
        // one was tapped.
        confrim_pay_bottom_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
