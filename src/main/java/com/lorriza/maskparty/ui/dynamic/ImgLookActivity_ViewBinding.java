/*
 * Connects ImgLookActivity's @BindView fields to the views in its layout and sends clicks on the
 * close button and the prompt button to onViewClicked. The constructor looks up each required view
 * by id, casts it and assigns the field. unbind later clears every field and both click listeners,
 * and may run only once per binding.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.view.CirclePercentView;

/**
 * 查看照片
 */
public class ImgLookActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; that null is how a second unbind is detected.
     */
    private ImgLookActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View closeImgView;
    private View kaitongTvView;

    @UiThread
    public ImgLookActivity_ViewBinding(ImgLookActivity target) {
        // Searches from the activity's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgLookActivity_ViewBinding(final ImgLookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this message when the id is not found; the message names the
        // field and the method bound to the view.
        view = Utils.findRequiredView(source, R.id.img_look_close_img, "field 'imgLookCloseImg' and method 'onViewClicked'");
        target.imgLookCloseImg = Utils.castView(view, R.id.img_look_close_img, "field 'imgLookCloseImg'", ImageView.class);
        closeImgView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.imgLookPic1 = Utils.findRequiredViewAsType(source, R.id.img_look_pic1, "field 'imgLookPic1'", ImageView.class);
        target.imgLookPic2 = Utils.findRequiredViewAsType(source, R.id.img_look_pic2, "field 'imgLookPic2'", ImageView.class);
        target.imgLookLayout1 = Utils.findRequiredViewAsType(source, R.id.img_look_layout1, "field 'imgLookLayout1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_look_kaitong_tv, "field 'imgLookKaitongTv' and method 'onViewClicked'");
        target.imgLookKaitongTv = Utils.castView(view, R.id.img_look_kaitong_tv, "field 'imgLookKaitongTv'", TextView.class);
        kaitongTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgLookLayout2 = Utils.findRequiredViewAsType(source, R.id.img_look_layout2, "field 'imgLookLayout2'", LinearLayout.class);
        target.imgLookRelayout = Utils.findRequiredViewAsType(source, R.id.img_look_relayout, "field 'imgLookRelayout'", RelativeLayout.class);
        target.kaitongLayout = Utils.findRequiredViewAsType(source, R.id.img_look_kaitong_layout, "field 'kaitongLayout'", LinearLayout.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.img_look_bottom_tv, "field 'bottomTv'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.img_look_bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.img_look_bottom_circle, "field 'progressView'", CirclePercentView.class);
        target.imgLookKaiTv = Utils.findRequiredViewAsType(source, R.id.img_look_kaitong_tv1, "field 'imgLookKaiTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgLookActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLookCloseImg = null;
        target.imgLookPic1 = null;
        target.imgLookPic2 = null;
        target.imgLookLayout1 = null;
        target.imgLookKaitongTv = null;
        target.imgLookLayout2 = null;
        target.imgLookRelayout = null;
        target.kaitongLayout = null;
        target.bottomTv = null;
        target.bottomLayout = null;
        target.progressView = null;
        target.imgLookKaiTv = null;

        // Removing the listeners drops their references to the activity, and the view fields are
        // nulled too.
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        kaitongTvView.setOnClickListener(null);
        kaitongTvView = null;
    }
}
