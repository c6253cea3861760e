/*
 * Shows a centered, screen-wide prompt whose message comes from the "contentVal" argument and
 * whose button text comes from "bottomVal". That button dismisses the dialog and then notifies the
 * yes listener, while the close icon only dismisses. The arguments are read in onCreate and put
 * into the views in initView, so both belong in the bundle before the dialog is shown.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class PromptDialog extends BaseDialogFragment {
    private ImageView fx_close_img;
    private TextView closeTv;
    private RadioButton cancelRadio;
    private RadioButton okRadio;
    private String infos = "";
    private String infos2 = "";
    private RxManager rxManager;
    public PromptDialog.onNoOnclickListener noOnclickListener;
    public PromptDialog.onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives null, which the "" + concatenation in initView shows as the text
        // "null".
        infos = bundle.getString("contentVal");
        infos2 = bundle.getString("bottomVal");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);
        fx_close_img = view.findViewById(R.id.fx_close_img);
        closeTv = view.findViewById(R.id.c_info_gx_text);
        closeTv.setText("" + infos);
        // The view with id exit_info_zbgx carries the bottomVal text and is the one that, in
        // setSubView, fires the yes listener.
        cancelRadio.setText("" + infos2);
    }

    @Override
    protected void initEvent() {

        fx_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setSubView() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes first, then the yes listener; if no listener is set the tap only
                // closes the dialog.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(PromptDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(PromptDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.prompt_dialog;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
