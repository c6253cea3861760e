/*
 * Shows a centered, full-width prompt from open_push_layout with a close image and an open button,
 * and reads no bundle data. The close image only dismisses; the open button dismisses and then
 * calls AppUtils.gotoMySet with the host activity, so this dialog has no listener interface.
 * initView finds both views before initEvent attaches their handlers.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class OpenPushDialog extends BaseDialogFragment {

    private ImageView closeImg;
    private TextView openTv;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Full screen width and the window's current height, set after super.onStart() when the
        // window exists.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void initView(View view) {
        openTv = view.findViewById(R.id.open_push_tv);
        closeImg = view.findViewById(R.id.open_push_close_img);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.open_push_layout;
    }

    @Override
    protected void initEvent() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before AppUtils.gotoMySet is handed the activity, so it
                // is already closing when that call runs.
                dismiss();
                AppUtils.gotoMySet(activity);
            }
        });
    }

    @Override
    protected void setSubView() {

    }
}
