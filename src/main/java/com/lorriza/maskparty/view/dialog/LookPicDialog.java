/*
 * Shows one image full screen on a black background, loaded with Glide into a zoomable PhotoView
 * from a URL given in the bundle under imgUrl. Tapping the image or the close icon dismisses.
 * Tapping the delete icon only notifies the yes listener and leaves the dialog open, so the caller
 * decides what deletion does and whether to close.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 *查看大图
 *
 */
public class LookPicDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private RxManager rxManager;
    private PhotoView mypicimg;
    private ImageView picDelImg,pic_close_img;


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.look_pic_layout;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Top gravity together with full height makes the window cover the screen from its top
        // edge.
        getDialog().getWindow().setGravity(Gravity.TOP);//设置布局出现的位置
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), ScreenUtil.getCurrentScreenHeight(activity));

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black);
        // The attributes are edited and written back with setAttributes; the MATCH_PARENT values
        // override the pixel sizes given to setLayout just above.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;//背景变暗，0为不变暗
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//占满父亲
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//占满父亲

        window.setAttributes(lp);

    }
    private String imgUrl="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mypicimg = (PhotoView)view.findViewById(R.id.my_pic_img);
        picDelImg = (ImageView) view.findViewById(R.id.pic_del_img);
        pic_close_img = (ImageView) view.findViewById(R.id.pic_close_img);

        RequestOptions options = new RequestOptions()
                .error(R.drawable.zhanwei4);
        Glide.with(activity).load(imgUrl).apply(options).into(mypicimg);
    }

    @Override
    protected void setSubView() {
        // A tap on the picture itself closes the viewer, just as the close icon does.
        mypicimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        pic_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        picDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two handlers, this one does not dismiss.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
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
}
