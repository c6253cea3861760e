/*
 * Binds the views of HdDetailsActivity's layout to that activity's fields, wires their click
 * handlers, and undoes both in unbind. The constructor finds each id under a root view, casts it
 * to the field's declared type and assigns it to the target. Six clickable views are also kept in
 * this binder's own fields so unbind can detach their listeners later. Every listener forwards to
 * the target's onViewClicked methods, so click routing is decided there by the view passed in.
 * Construction must run on the UI thread before the activity touches its view fields, and unbind
 * may run only once.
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

public class HdDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is also the flag that makes
     * a second unbind call fail.
     */
    private HdDetailsActivity target;

    /**
     * Held only so unbind can clear the listener on this view; each of the six View fields below
     * does the same for one clickable view.
     */
    private View view7f0805f8;

    private View view7f0800dc;

    private View view7f080152;

    private View view7f0800e4;

    private View view7f0800d4;

    private View view7f0800d3;

    @UiThread
    public HdDetailsActivity_ViewBinding(HdDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up in the whole
        // window content; the content view must already be set or the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HdDetailsActivity_ViewBinding(final HdDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field and method if
        // the id is absent, so a layout missing any of these ids fails here rather than with a
        // later NullPointerException.
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout', method 'onViewClicked', and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, and the quoted description goes
        // into the message.
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        // Kept for unbind because the listener below captures target, so the view would keep the
        // activity reachable until that listener is cleared.
        view7f0805f8 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a rapid double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both overloads run, the no-argument one first, so a change to either handler
                // changes what a tap on this view does.
                target.onViewClicked();
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step; the binder keeps no
        // reference to them because there is no listener to remove later.
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.dhDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_img, "field 'dhDetailsItem1Img'", ImageView.class);
        target.dhDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv1, "field 'dhDetailsItem1Tv1'", TextView.class);
        target.dhDetailsItem1Sex = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_sex, "field 'dhDetailsItem1Sex'", ImageView.class);
        target.dhDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv2, "field 'dhDetailsItem1Tv2'", TextView.class);
        // Same lookup, cast and listener steps as the back layout, but only the View overload of
        // onViewClicked is called, so the handler must tell the views apart by the argument it
        // receives.
        view = Utils.findRequiredView(source, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg' and method 'onViewClicked'");
        target.dhDetailsItem1MoreImg = Utils.castView(view, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg'", ImageView.class);
        view7f0800dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dhDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.dh_details_content_tv, "field 'dhDetailsContentTv'", TextView.class);
        target.dhDetailsCenterTv1 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv1, "field 'dhDetailsCenterTv1'", TextView.class);
        target.dhDetailsCenterTv2 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv2, "field 'dhDetailsCenterTv2'", TextView.class);
        target.dhDetailsCenterTv3 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv3, "field 'dhDetailsCenterTv3'", TextView.class);
        target.dhDetailsCenterTv4 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv4, "field 'dhDetailsCenterTv4'", TextView.class);
        // Only the view reference is bound here; adapter and layout manager are left for the
        // activity to set.
        target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
        target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
        target.dhDetailsItem2DianzanImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_img, "field 'dhDetailsItem2DianzanImg'", ImageView.class);
        target.dhDetailsItem2DianzanTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_tv, "field 'dhDetailsItem2DianzanTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout' and method 'onViewClicked'");
        target.dynamicRvZanLayout = Utils.castView(view, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout'", LinearLayout.class);
        view7f080152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dhDetailsItem2PinglunTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_pinglun_tv, "field 'dhDetailsItem2PinglunTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout' and method 'onViewClicked'");
        target.dhDetailsItem2PinglunLayout = Utils.castView(view, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout'", LinearLayout.class);
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This clickable view is a TextView rather than a layout, and its click goes to the same
        // onViewClicked(View) as the layout bound next.
        view = Utils.findRequiredView(source, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv' and method 'onViewClicked'");
        target.dhDetailsBmNumTv = Utils.castView(view, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv'", TextView.class);
        view7f0800d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout' and method 'onViewClicked'");
        target.dhDetailsBmLayout = Utils.castView(view, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout'", LinearLayout.class);
        view7f0800d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baomingRigthLayou = Utils.findRequiredViewAsType(source, R.id.baoming_rigth_layou, "field 'baomingRigthLayou'", LinearLayout.class);
        target.dhDetailsZanRv = Utils.findRequiredViewAsType(source, R.id.dh_details_zan_rv, "field 'dhDetailsZanRv'", RecyclerView.class);
        // Field name and id differ: the id is what the layout must contain, and the field name is
        // what the activity reads.
        target.renzStatusTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_status_tv, "field 'renzStatusTv'", TextView.class);
        target.baoMinTv = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l123, "field 'baoMinTv'", TextView.class);
        target.baoMinImg = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l1234, "field 'baoMinImg'", ImageView.class);
        target.dh_is_vip_img = Utils.findRequiredViewAsType(source, R.id.dh_is_vip_img, "field 'dh_is_vip_img'", ImageView.class);
        target.dhMyPinlunImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_pinglun_immg, "field 'dhMyPinlunImg'", ImageView.class);
        target.hd_details_layout = Utils.findRequiredViewAsType(source, R.id.hd_details_layout, "field 'hd_details_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HdDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the binder counts as cleared even if a later
        // step throws, and any repeat call hits the check above.
        this.target = null;

        // From here on the activity's view fields read as null, so code that touches them after
        // unbind throws a NullPointerException.
        target.unifiedHeadBackLayout = null;
        target.unifiedHeadTitleTx = null;
        target.dhDetailsItem1Img = null;
        target.dhDetailsItem1Tv1 = null;
        target.dhDetailsItem1Sex = null;
        target.dhDetailsItem1Tv2 = null;
        target.dhDetailsItem1MoreImg = null;
        target.dhDetailsContentTv = null;
        target.dhDetailsCenterTv1 = null;
        target.dhDetailsCenterTv2 = null;
        target.dhDetailsCenterTv3 = null;
        target.dhDetailsCenterTv4 = null;
        target.dtDetailsItemImgRv = null;
        target.dtDetailsItemImgLayout = null;
        target.dhDetailsItem2DianzanImg = null;
        target.dhDetailsItem2DianzanTv = null;
        target.dynamicRvZanLayout = null;
        target.dhDetailsItem2PinglunTv = null;
        target.dhDetailsItem2PinglunLayout = null;
        target.dhDetailsBmNumTv = null;
        target.dhDetailsBmLayout = null;
        target.baomingRigthLayou = null;
        target.dhDetailsZanRv = null;
        target.renzStatusTv = null;
        target.baoMinTv = null;
        target.baoMinImg = null;
        target.dh_is_vip_img = null;
        target.dhMyPinlunImg = null;
        target.hd_details_layout = null;

        // Removes the listener that holds target, then drops this binder's reference to the view;
        // the same pair repeats for each of the six clickable views.
        view7f0805f8.setOnClickListener(null);
        view7f0805f8 = null;
        view7f0800dc.setOnClickListener(null);
        view7f0800dc = null;
        view7f080152.setOnClickListener(null);
        view7f080152 = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        view7f0800d4.setOnClickListener(null);
        view7f0800d4 = null;
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
    }
}
