/*
 * Shows one image full screen on black, loaded from the "imgUrl" argument. Tapping the image or
 * the close icon dismisses the dialog, and the delete icon reports to the yes listener. onCreate
 * reads the URL and initView loads it with Glide. setSubView then wires the clicks to views that
 * only initView looks up, so initView has to run before setSubView.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class AfterPicDialog extends BaseDialogFragment {
    public onNoOnclickListener noOnclickListener;

    private ImageView mypicimg,picDelImg,pic_close_img;
    private RxManager rxManager;
    private LinearLayout after_ontoch_layout;//触摸事件
    public onYesOnclickListener yesOnclickListener;
    @Override
    protected int getLayoutResId() {
        return R.layout.after_pic_layout;
    }

    @Override
    protected void initEvent() {

    }
    @Override
    public void onStart() {
        super.onStart();
        // setLayout sizes the window from ScreenUtil, but the attributes set below then make both
        // sides MATCH_PARENT, and the window ends up with those values.
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), ScreenUtil.getCurrentScreenHeight(activity));
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black);
        WindowManager.LayoutParams colorDrawable = window.getAttributes();
        colorDrawable.dimAmount = 0.0f; // 去除黑色背景
        colorDrawable.width = WindowManager.LayoutParams.MATCH_PARENT;
        colorDrawable.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(colorDrawable);
    }
    /**
     * Starts empty, but onCreate replaces it with whatever the arguments hold, which is null when
     * the key is absent.
     */
    private String imgUrl = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mypicimg = (ImageView) view.findViewById(R.id.my_pic_img);
        picDelImg = (ImageView) view.findViewById(R.id.pic_del_img);
        pic_close_img = (ImageView) view.findViewById(R.id.pic_close_img);
        after_ontoch_layout = (LinearLayout) view.findViewById(R.id.after_ontoch_layout);
        // If the load fails, the placeholder drawable is shown instead. Skipping the memory cache
        // means each opening decodes the image again rather than reusing an in-memory copy.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.zhanwei4);
        Glide.with(activity).asDrawable().load(imgUrl)
                .apply(options).skipMemoryCache(true).into(mypicimg);
    }
    @Override
    protected void setSubView() {
        mypicimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterPicDialog.this.dismiss();
            }
        });
        pic_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterPicDialog.this.dismiss();
            }
        });
        picDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the delete callback, so closing it is left to the
                // listener. With no listener set, the tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    @Override
    protected void onCancel() {

    }
    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
