/*
 * Shows a single remote image, whose address comes from the "imgUrl" argument, centered and
 * stretched to the screen width; tapping the image closes the dialog. onCreate stores the address,
 * initView loads it into the image view with Glide, and setSubView wires the tap that dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class PicDialog extends BaseDialogFragment {
    private ImageView mypicimg;
    private String imgUrl = "";
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    private RxManager rxManager;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width becomes the full screen width while the height is passed back unchanged from the
        // window's current attributes, so only the horizontal size is forced.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument bundle is read in onCreate, which Android runs before onStart; a missing
        // key makes getString return null, so imgUrl is null.
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mypicimg = view.findViewById(R.id.my_pic_img);

        Glide.with(activity).load(imgUrl).into(mypicimg);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setSubView() {
        mypicimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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
        return R.layout.pic_layout;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
