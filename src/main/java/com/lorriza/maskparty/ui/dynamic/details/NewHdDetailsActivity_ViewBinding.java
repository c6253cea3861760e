/*
 * Binds a NewHdDetailsActivity layout: each required view is looked up by id under a root view,
 * type-checked, and stored in an activity field, and six clickable views get debounced listeners.
 * Five of those listeners call one shared onViewClicked(View) with the clicked view, so that
 * handler must tell its sources apart by the view it receives. The back layout also calls a
 * no-argument onViewClicked before the shared one. The constructor must run after the layout
 * exists, and unbind, which nulls every field and detaches every listener, works only once.
 */
package com.lorriza.maskparty.ui.dynamic.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class NewHdDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which makes any later unbind throw.
   */
  private NewHdDetailsActivity target;

  /**
   * The six view fields each keep one view that received a listener, so unbind can remove exactly
   * those listeners.
   */
  private View view2131231291;

  private View view2131230917;

  private View view2131231032;

  private View view2131231037;

  private View view2131230833;

  private View view2131230832;

  @UiThread
  public NewHdDetailsActivity_ViewBinding(NewHdDetailsActivity target) {
    // The decor view is the search root, so this form is only valid once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHdDetailsActivity_ViewBinding(final NewHdDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the message names the field and both handler
    // methods tied to this view.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout', method 'onViewClicked', and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Two handlers run on one back-layout click, in this order: the no-argument one first,
        // then the shared one with the clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.dhDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_img, "field 'dhDetailsItem1Img'", ImageView.class);
    target.dhDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv1, "field 'dhDetailsItem1Tv1'", TextView.class);
    target.dhDetailsItem1Sex = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_sex, "field 'dhDetailsItem1Sex'", ImageView.class);
    target.dhDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv2, "field 'dhDetailsItem1Tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg' and method 'onViewClicked'");
    target.dhDetailsItem1MoreImg = Utils.castView(view, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This and the next four listeners pass the clicked view to the same handler, which
        // receives the view each time, not a separate method per source.
        target.onViewClicked(p0);
      }
    });
    target.dhDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.dh_details_content_tv, "field 'dhDetailsContentTv'", TextView.class);
    target.dhDetailsCenterTv1 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv1, "field 'dhDetailsCenterTv1'", TextView.class);
    target.dhDetailsCenterTv2 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv2, "field 'dhDetailsCenterTv2'", TextView.class);
    target.dhDetailsCenterTv3 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv3, "field 'dhDetailsCenterTv3'", TextView.class);
    target.dhDetailsCenterTv4 = Utils.findRequiredViewAsType(source, R.id.dh_details_center_tv4, "field 'dhDetailsCenterTv4'", TextView.class);
    // The image list and its layout use dt-prefixed ids, shared by name with the other details
    // screen's layout; both layouts must define them.
    target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
    target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
    target.dhDetailsItem2DianzanImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_img, "field 'dhDetailsItem2DianzanImg'", ImageView.class);
    target.dhDetailsItem2DianzanTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_tv, "field 'dhDetailsItem2DianzanTv'", TextView.class);
    // Required here both as a LinearLayout field and as a click source routed to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout' and method 'onViewClicked'");
    target.dynamicRvZanLayout = Utils.castView(view, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout'", LinearLayout.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dhDetailsItem2PinglunTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_pinglun_tv, "field 'dhDetailsItem2PinglunTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout' and method 'onViewClicked'");
    target.dhDetailsItem2PinglunLayout = Utils.castView(view, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout'", LinearLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this text view and the layout below it send clicks to the same handler, so the handler
    // must handle either as its source.
    view = Utils.findRequiredView(source, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv' and method 'onViewClicked'");
    target.dhDetailsBmNumTv = Utils.castView(view, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv'", TextView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout' and method 'onViewClicked'");
    target.dhDetailsBmLayout = Utils.castView(view, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout'", LinearLayout.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are only stored; none of them get click listeners, so unbind only nulls
    // their fields.
    target.baomingRigthLayou = Utils.findRequiredViewAsType(source, R.id.baoming_rigth_layou, "field 'baomingRigthLayou'", LinearLayout.class);
    target.dhDetailsZanRv = Utils.findRequiredViewAsType(source, R.id.dh_details_zan_rv, "field 'dhDetailsZanRv'", RecyclerView.class);
    target.renzStatusTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_status_tv, "field 'renzStatusTv'", TextView.class);
    target.baoMinTv = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l123, "field 'baoMinTv'", TextView.class);
    target.baoMinImg = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l1234, "field 'baoMinImg'", ImageView.class);
    // The field name contains underscores but is set and cleared like the others.
    target.hd_details_layout = Utils.findRequiredViewAsType(source, R.id.hd_details_layout, "field 'hd_details_layout'", LinearLayout.class);
    target.dtDetialsNewPinglunImg = Utils.findRequiredViewAsType(source, R.id.hd_details_item1_pinglun_img, "field 'dtDetialsNewPinglunImg'", ImageView.class);
    target.bottomRelayout = Utils.findRequiredViewAsType(source, R.id.new_hd_details_btm_layout, "field 'bottomRelayout'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.new_hd_details_iv_img, "field 'ivImg'", ImageView.class);
    target.dtSexImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_img_sex_m_mg, "field 'dtSexImg'", ImageView.class);
    target.noDtHdTv = Utils.findRequiredViewAsType(source, R.id.no_dt_hd_tv, "field 'noDtHdTv'", TextView.class);
    target.newHdDesNoInfoRelayout = Utils.findRequiredViewAsType(source, R.id.new_hd_des_no_info_relayout, "field 'newHdDesNoInfoRelayout'", RelativeLayout.class);
    target.newHdDesYesInfoRelayout = Utils.findRequiredViewAsType(source, R.id.new_hd_des_yes_info_relayout, "field 'newHdDesYesInfoRelayout'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor for this screen; calling it twice throws IllegalStateException instead
   * of failing on the null listener fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHdDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second call is caught by the check above before any field
    // is touched.
    this.target = null;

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
    target.hd_details_layout = null;
    target.dtDetialsNewPinglunImg = null;
    target.bottomRelayout = null;
    target.ivImg = null;
    target.dtSexImg = null;
    target.noDtHdTv = null;
    target.newHdDesNoInfoRelayout = null;
    target.newHdDesYesInfoRelayout = null;

    // Each listener captures the activity, so removing it keeps a detached view from holding the
    // activity or invoking the shared handler after teardown; the fields are nulled right after so
    // this runs once per view.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
