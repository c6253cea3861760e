/*
 * Shows a received red packet with the sender's name, greeting and round avatar, and plays an
 * opening animation when the open button is tapped. onCreate copies the three strings from the
 * inherited bundle, initView fills the views from them, and initEvent wires the open and close
 * handlers. Tapping open spins the packet view one full turn around its vertical axis, then
 * notifies the yes listener with two empty strings; closing stops any frame animation and
 * dismisses. A second path, startAnim, builds a frame-by-frame animation on the open image that
 * notifies the same listener when it ends; stopAnim releases it.
 */
package com.lorriza.maskparty.view.dialog;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.tool.ScreenUtil;
import com.lorriza.maskparty.view.animation.FrameAnimation;

/**
 *收红包的弹出框
 *
 */
public class HongBaoReceiveDialog extends BaseDialogFragment {

    public onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private TextView t1,t2;
    private ImageView closeImg,kaiImg,topImg;
    private TextView chaiHonbaoTv;
    private RelativeLayout receiveRelayout;
    private LinearLayout hongbaoView;


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(String name,String remark);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.hongbao_receive_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);//设置布局出现的位置
        // Full screen width; the height stays what the window already has.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

    }

    @Override
    protected void initView(View view) {
        t1 = (TextView)view.findViewById(R.id.hongbao_receivew_dg_t1);
        t2 = (TextView)view.findViewById(R.id.hongbao_receivew_dg_t2);
        closeImg = (ImageView)view.findViewById(R.id.hongbao_receivew_dg_close_img);
        kaiImg = (ImageView)view.findViewById(R.id.hongbao_receivew_dg_img2);
        topImg = (ImageView)view.findViewById(R.id.hongbao_tou_img);
        chaiHonbaoTv = (TextView)view.findViewById(R.id.hongbao_receivew_dg_chai);
        receiveRelayout = (RelativeLayout)view.findViewById(R.id.hongbao_receivew_dg_chai_relayout);
        hongbaoView = (LinearLayout)view.findViewById(R.id.hongbao_view);

        // Concatenating with an empty string makes a null value show as the text "null" instead of
        // throwing; these fields are expected to have been filled by onCreate.
        t1.setText(""+tname);
        t2.setText(""+tRemark);
        // The avatar falls back to the packet background drawable when the load fails.
        loadCricle(activity,topImg,""+tImgs,R.drawable.hongbao_bg2);
    }

    /**
     * Sender name, greeting and avatar URL, read from the bundle keys tName, tRemark and tImgs.
     */
    private String tname,tRemark,tImgs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tname = bundle.getString("tName");
        tRemark = bundle.getString("tRemark");
        tImgs = bundle.getString("tImgs");
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        chaiHonbaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AwardRotateAnimation rotateAnim=new AwardRotateAnimation();
                // -1 asks for endless repeats; the listener below cancels on the first repeat, so
                // the view turns once.
                rotateAnim.setRepeatCount(-1);
                hongbaoView.startAnimation(rotateAnim);
                rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animation.cancel();
                        if (yesOnclickListener != null) {
                            // The listener gets empty strings, not the displayed name and
                            // greeting.
                            yesOnclickListener.onYesClick("","");
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animation.cancel();
                    }
                });

            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopAnim does nothing when startAnim was never called, since the field is then
                // still null.
                stopAnim();
                dismiss();
            }
        });
    }


    @Override
    protected void onCancel() {

    }


    /**
     * Rotates the target view about its vertical centre line from 0 to 360 degrees over 1500 ms,
     * slowing toward the end.
     */
    public class AwardRotateAnimation extends Animation {

        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the view's own centre: for a 200 by 120 view it is (100, 60).
            centerX = width / 2;
            centerY = height / 2;
            setDuration(1500);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            camera.save();
            // The angle follows the interpolated time: at 0.5 the view is turned 180 degrees, at
            // 1.0 it faces forward again.
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            // 以视图中心为轴旋转
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            // restore undoes the rotateY, so each frame starts from an unrotated camera instead of
            // adding to the previous angle.
            camera.restore();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases any frame animation when the view is torn down.
        stopAnim();
    }

    private FrameAnimation mFrameAnimation;

    public void startAnim() {
        // Plays mImgResIds on kaiImg at 125 ms per frame.
        mFrameAnimation = new FrameAnimation(kaiImg, mImgResIds, 125, false);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Both end and pause put the first frame back on the image; only end notifies the
                // listener.
                kaiImg.setBackgroundResource(R.drawable.icon_open_red_packet1);
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick("","");
                }
            }

            @Override
            public void onAnimationPause() {
                kaiImg.setBackgroundResource(R.drawable.icon_open_red_packet1);
            }

            @Override
            public void onAnimationRepeat() {

            }
        });

    }

    public void stopAnim() {
        if (null != mFrameAnimation) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    /**
     * 要加载的图片资源id
     */
    private int[] mImgResIds = new int[]{R.drawable.icon_open_red_packet1, R.drawable.icon_open_red_packet2, R.drawable.icon_open_red_packet3, R.drawable.icon_open_red_packet4,
            R.drawable.icon_open_red_packet5, R.drawable.icon_open_red_packet6, R.drawable.icon_open_red_packet7, R.drawable.icon_open_red_packet7, R.drawable.icon_open_red_packet8,
            R.drawable.icon_open_red_packet9, R.drawable.icon_open_red_packet4, R.drawable.icon_open_red_packet10, R.drawable.icon_open_red_packet11};
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * Loads imgUrl into img cropped to a circle at normal priority, caching the transformed result
     * on disk and showing defaultImg if the load fails.
     */
    public static void loadCricle(Context ctx, ImageView img, String imgUrl, int defaultImg) {

        RequestOptions reqOp = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()//圆形显示
                ;
        Glide.with(ctx).asDrawable()
                .load(imgUrl)
                .apply(reqOp)
                .into(img);
    }

}
