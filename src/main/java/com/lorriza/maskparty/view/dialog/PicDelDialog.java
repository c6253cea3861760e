/*
 * A full-width dialog at the top of the screen that shows one image and a checkbox, both set from
 * the imgUrl and imgStatus arguments. Tapping the image or the close icon dismisses it. The delete
 * icon calls yesOnclickListener and leaves the dialog open. Each checkbox tap reports the new
 * checked state to noOnclickListener.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.WatterBitmap;
import com.lorriza.maskparty.util.tool.ScreenUtil;

/**
 * 删除图片
 */
public class PicDelDialog extends BaseDialogFragment {
    private ViewPager viewPager;
    private PhotoView mypicimg;
    private ImageView picDelImg,pic_del_clost_img;
    private CheckBox yuehoujifen_checkbox;
    private RxManager rxManager;
    /**
     * Both come from the fragment arguments in onCreate. Only imgStatus "1" starts the checkbox
     * checked.
     */
    private String imgUrl="",imgStatus="";

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl=bundle.getString("imgUrl");
        imgStatus=bundle.getString("imgStatus");
    }




    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        mypicimg = view.findViewById(R.id.my_pic_img);
        picDelImg=view.findViewById(R.id.pic_del_img);
        pic_del_clost_img=view.findViewById(R.id.pic_del_clost_img);
        yuehoujifen_checkbox=view.findViewById(R.id.yuehoujifen_checkbox);
        RequestOptions options = new RequestOptions().priority(Priority.NORMAL).placeholder(R.drawable.progress_small_holo);
        // The WatterBitmap transform, built with the shuiying_bg drawable, is applied to the
        // loaded image before it is shown in the PhotoView.
        Glide.with(activity)//上下文
                .load(imgUrl)//封面url
                .apply(new RequestOptions().transform(new WatterBitmap(activity, R.drawable.shuiying_bg)))
                .into(mypicimg);
        // Any value other than "1", including null, leaves the checkbox unchecked.
        if("1".equals(imgStatus)){
            yuehoujifen_checkbox.setChecked(true);
        }else{
            yuehoujifen_checkbox.setChecked(false);
        }

    }

    @Override
    protected void setSubView() {
        mypicimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image itself closes the dialog, just as the close icon does.
                PicDelDialog.this.dismiss();
            }
        });
        pic_del_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicDelDialog.this.dismiss();
            }
        });
        picDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Does not dismiss, so the caller decides whether to close the dialog after
               // deleting.
               if(yesOnclickListener!=null){
                   yesOnclickListener.onYesClick();
               }
            }
        });
        yuehoujifen_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    // CheckBox toggles before its click listener runs, so this reports the state
                    // after the tap; with no listener the box still toggles.
                    noOnclickListener.onNoClick(yuehoujifen_checkbox.isChecked());
                }
            }
        });
    }

    public void setNoOnclickListener(PicDelDialog.onNoOnclickListener noLinstener) {
        noOnclickListener = noLinstener;
    }

    public interface onNoOnclickListener {
        /**
         * status is the checkbox's checked state after the tap.
         */
        void onNoClick(boolean status);
    }

    public onNoOnclickListener noOnclickListener;


    public void setYesOnclickListener(PicDelDialog.onYesOnclickListener yesLinstener) {
        yesOnclickListener = yesLinstener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public onYesOnclickListener yesOnclickListener;


    @Override
    protected int getLayoutResId() {
        // The layout must provide my_pic_img, pic_del_img, pic_del_clost_img and
        // yuehoujifen_checkbox for initView.
        return R.layout.pic_del_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCancel() {

    }
}
