/*
 * Bottom sheet that offers three choices and reports the chosen one to a single listener as an int
 * code. Tapping layout1, layout2 or layout3 dismisses the sheet and then calls onYesClick with 1,
 * 2 or 3. The close image only dismisses. All handlers are attached in initEvent using the views
 * that initView finds.
 */
package com.lorriza.maskparty.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class FenXiangDialog extends BaseDialogFragment {
    private RxManager rxManager;

    private ImageView closeImg;
    private LinearLayout layout1, layout2, layout3;
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();


        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);


        // Unlike ChargeDialog, lp.width is MATCH_PARENT here, so the sheet keeps the full width
        // set by setLayout above. Only the height shrinks to its content.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // The same slide style as ChargeDialog is applied to showing and hiding. The edited
        // attributes take effect only with setAttributes on the next line.
        lp.windowAnimations = R.style.FragmentDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fen_xiang_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        closeImg = view.findViewById(R.id.fx_close_img);
        layout1 = view.findViewById(R.id.fx_layout1);
        layout2 = view.findViewById(R.id.fx_layout2);
        layout3 = view.findViewById(R.id.fx_layout3);

    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FenXiangDialog.this.dismiss();
            }
        });

        // Each layout has a fixed code: layout1 sends 1, layout2 sends 2 and layout3 sends 3. The
        // listener must branch on these values, so swapping ids or numbers changes what the caller
        // receives.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FenXiangDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(1);
                }
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FenXiangDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(2);
                }
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FenXiangDialog.this.dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(3);
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    /**
     * This dialog has only a yes listener. Without one, all three options just close the sheet.
     */
    public void setYesOnclickListener(FenXiangDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onYesOnclickListener {
        /**
         * type is 1, 2 or 3 when this is called from this class.
         */
        void onYesClick(int type);
    }


}
