/*
 * Binds the detail screen's views into the activity's fields, wires four click targets to its
 * handler methods, and undoes both on unbind. The constructor finds each id under a source view,
 * stores the typed view in the activity, and keeps each clickable view in a private field. unbind
 * nulls the activity's fields and detaches those listeners through the kept references. Binding
 * needs the layout to be in the window already, and unbind may run only once.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

/**
 * 动态详情页
 */
public class DtDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. It is null after unbind, which is how a second unbind
     * is detected.
     */
    private DtDetailsActivity target;

    /**
     * Back layout, kept here so unbind can remove its listener.
     */
    private View view2131230863;

    /**
     * More icon, kept for listener removal in unbind.
     */
    private View view2131230871;

    /**
     * Comment layout. The activity has no field for it, so this is the only reference the binding
     * keeps for removing its listener.
     */
    private View view2131230806;

    /**
     * Like area, bound only to a method and kept for the same reason.
     */
    private View view2131230817;

    /**
     * Uses the window's decor view as the search root so ids anywhere in the window are found.
     * setContentView must already have run, or the required lookups throw.
     */
    @UiThread
    public DtDetailsActivity_ViewBinding(DtDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the field or method when the id is
     * absent. A layout missing any of these ids therefore fails here, not later.
     */
    @UiThread
    public DtDetailsActivity_ViewBinding(final DtDetailsActivity target, View source) {
        this.target = target;

        View view;
        // 返回
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        // This view is both a field and a click target, so it is found once and then cast. A view
        // of another type throws here instead of giving a ClassCastException later.
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        view2131230863 = view;
        // A click is ignored while a previous debounced click's re-enable is still pending on the
        // main thread, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, so each clickable view here has its own method.
                target.onViewClicked();
            }
        });
        // 标题
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.dtDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_img, "field 'dtDetailsItem1Img'", ImageView.class);
        target.dtDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv1, "field 'dtDetailsItem1Tv1'", TextView.class);
        // 性别
        target.dtDetailsItemSexImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_sex, "field 'dtDetailsItemSexImg'", ImageView.class);
        target.dtDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv2, "field 'dtDetailsItem1Tv2'", TextView.class);
        // 更多
        view = Utils.findRequiredView(source, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg' and method 'onViewClicked22'");
        target.dtDetailsItem1MoreImg = Utils.castView(view, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg'", ImageView.class);
        // Kept so unbind can detach the listener that calls onViewClicked22.
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked22();
            }
        });
        // 内容
        target.dtDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.dt_details_content_tv, "field 'dtDetailsContentTv'", TextView.class);
        // 图片
        target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
        // 图片布局
        target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
        // 点赞
        target.dtDetailsItem1DianzanTv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv1, "field 'dtDetailsItem1DianzanTv1'", ImageView.class);
        target.dtDetailsItem1DianzanTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv, "field 'dtDetailsItem1DianzanTv'", TextView.class);
        // 评论
        target.dtDetailsItem1PinglunTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_pinglun_tv, "field 'dtDetailsItem1PinglunTv'", TextView.class);
        // 点赞列表
        target.zanRv = Utils.findRequiredViewAsType(source, R.id.de_details_zan_rv, "field 'zanRv'", RecyclerView.class);
        target.dtDetailsItemStatusTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_status_tv, "field 'dtDetailsItemStatusTv'", TextView.class);
        target.myimg = Utils.findRequiredViewAsType(source, R.id.dongtai_des_img, "field 'myimg'", ImageView.class);

        // The like area only triggers onViewClickedZan; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.dt_dianzan_reac, "method 'onViewClickedZan'");
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedZan();
            }
        });
        // The comment layout likewise only triggers onViewClicked232.
        view = Utils.findRequiredView(source, R.id.dt_details_item1_pinlun_layout, "method 'onViewClicked232'");
        view2131230806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked232();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DtDetailsActivity target = this.target;
        // A second call finds target null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 返回
        target.unifiedHeadBackLayout = null;
        // 标题
        target.unifiedHeadTitleTx = null;
        target.dtDetailsItem1Img = null;
        target.dtDetailsItem1Tv1 = null;
        // 性别
        target.dtDetailsItemSexImg = null;
        target.dtDetailsItem1Tv2 = null;
        // 更多
        target.dtDetailsItem1MoreImg = null;
        // 内容
        target.dtDetailsContentTv = null;
        // 图片
        target.dtDetailsItemImgRv = null;
        // 点赞
        target.dtDetailsItem1DianzanTv1 = null;
        target.dtDetailsItem1DianzanTv = null;
        // 评论
        target.dtDetailsItem1PinglunTv = null;
        // 点赞列表
        target.zanRv = null;

        target.dtDetailsItemImgLayout = null;
        target.dtDetailsItemStatusTv = null;
        target.myimg = null;
        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer keep it reachable.
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230817.setOnClickListener(null);
        view2131230817 = null;
        view2131230806.setOnClickListener(null);
        view2131230806 = null;
    }
}
