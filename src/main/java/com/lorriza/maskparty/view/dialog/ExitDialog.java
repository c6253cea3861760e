/*
 * Centered dialog that asks the user to type a reason before confirming. The ok radio reads and
 * trims the text field. If nothing is left, it shows a toast and keeps the dialog open; otherwise
 * it dismisses and passes the trimmed reason to the yes listener when one is set. The cancel radio
 * only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class ExitDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private RadioButton cancelRadio, okRadio;
    private RxManager rxManager;

    private EditText update_info_gx_text;


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Full screen width from ScreenUtil, current window height kept.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.exit_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        cancelRadio = view.findViewById(R.id.exit_info_zbgx);
        okRadio = view.findViewById(R.id.exit_info_ljgx);

        update_info_gx_text = view.findViewById(R.id.update_info_gx_text);
    }

    @Override
    protected void setSubView() {
        okRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty. For example, "  " becomes
                // "" and takes the toast branch, while " late " is sent on as "late".
                String reason = update_info_gx_text.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    // Returning here leaves the dialog open so the user can enter a reason. The
                    // toast asks for one.
                    EToastUtils.show("请输入您的理由");
                    return;

                }
                // Reached only with a non-empty trimmed reason. The dialog closes before the
                // listener gets it.
                ExitDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(reason);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards whatever was typed and calls no listener.
                ExitDialog.this.dismiss();

            }
        });
    }

    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        /**
         * When called from the ok radio, reason is non-empty and has no leading or trailing
         * whitespace.
         */
        void onYesClick(String reason);
    }

}
