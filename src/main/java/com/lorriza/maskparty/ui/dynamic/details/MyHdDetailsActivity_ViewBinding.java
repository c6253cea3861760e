/*
 * Binds the views of the layout shown by MyHdDetailsActivity into that activity's fields and
 * attaches six click listeners that all forward to its onViewClicked. Both are undone by unbind.
 * Each lookup uses a resource id under one root view, fails at once if the view is missing or has
 * another type, and writes the result straight into the activity. Every clickable view here also
 * has an activity field. Each is still kept in a private field, so unbind can detach its listener
 * after nulling the activity's copies. Each instance can be unbound only once; a second unbind
 * throws.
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

public class MyHdDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. Null means this binding has already been
   * cleared.
   */
  private MyHdDetailsActivity target;

  /**
   * Private references to the six listener views, separate from the activity's fields of the same
   * views, so unbind can still remove the listeners after clearing those fields.
   */
  private View unifiedHeadBackLayoutView;
  private View dhDetailsItem1MoreImgView;
  private View dynamicRvZanLayoutView;
  private View dhDetailsItem2PinglunLayoutView;
  private View dhDetailsBmNumTvView;
  private View dhDetailsBmLayoutView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public MyHdDetailsActivity_ViewBinding(MyHdDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHdDetailsActivity_ViewBinding(final MyHdDetailsActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source. It is found once, cast for the field, stored
    // here for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // Every listener below calls one onViewClicked with the tapped view, so the activity separates
    // the six sources by the view it receives. The debouncing base class ignores clicks on any
    // debounced view until a re-enable posted by an accepted click runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // unified_head_title_tx, dt_details_item_img_rv, dt_details_item_img_layout and no_dt_hd_tv,
    // like unified_head_back_layout above, are also looked up by the MyDtDetailsActivity binding
    // with the same view types. A layout change to any of them affects both bindings.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.dhDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_img, "field 'dhDetailsItem1Img'", ImageView.class);
    target.dhDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv1, "field 'dhDetailsItem1Tv1'", TextView.class);
    target.dhDetailsItem1Sex = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_sex, "field 'dhDetailsItem1Sex'", ImageView.class);
    target.dhDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_tv2, "field 'dhDetailsItem1Tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg' and method 'onViewClicked'");
    target.dhDetailsItem1MoreImg = Utils.castView(view, R.id.dh_details_item1_more_img, "field 'dhDetailsItem1MoreImg'", ImageView.class);
    dhDetailsItem1MoreImgView = view;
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
    target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
    target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
    target.dhDetailsItem2DianzanImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_img, "field 'dhDetailsItem2DianzanImg'", ImageView.class);
    target.dhDetailsItem2DianzanTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_dianzan_tv, "field 'dhDetailsItem2DianzanTv'", TextView.class);
    // dynamicRvZanLayout is taken as a LinearLayout, and castView throws IllegalStateException if
    // the view at this id has another type.
    view = Utils.findRequiredView(source, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout' and method 'onViewClicked'");
    target.dynamicRvZanLayout = Utils.castView(view, R.id.dynamic_rv_zan_layout, "field 'dynamicRvZanLayout'", LinearLayout.class);
    dynamicRvZanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dhDetailsItem2PinglunTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_pinglun_tv, "field 'dhDetailsItem2PinglunTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout' and method 'onViewClicked'");
    target.dhDetailsItem2PinglunLayout = Utils.castView(view, R.id.dh_details_item2_pinglun_layout, "field 'dhDetailsItem2PinglunLayout'", LinearLayout.class);
    dhDetailsItem2PinglunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dhDetailsBmNumTv is a TextView that is both a field and a click target. dhDetailsBmLayout is
    // bound next with its own listener, so taps on the two arrive at onViewClicked as different
    // views.
    view = Utils.findRequiredView(source, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv' and method 'onViewClicked'");
    target.dhDetailsBmNumTv = Utils.castView(view, R.id.dh_details_bm_num_tv, "field 'dhDetailsBmNumTv'", TextView.class);
    dhDetailsBmNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout' and method 'onViewClicked'");
    target.dhDetailsBmLayout = Utils.castView(view, R.id.dh_details_bm_layout, "field 'dhDetailsBmLayout'", LinearLayout.class);
    dhDetailsBmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baomingRigthLayou = Utils.findRequiredViewAsType(source, R.id.baoming_rigth_layou, "field 'baomingRigthLayou'", LinearLayout.class);
    target.dhDetailsZanRv = Utils.findRequiredViewAsType(source, R.id.dh_details_zan_rv, "field 'dhDetailsZanRv'", RecyclerView.class);
    target.renzStatusTv = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_status_tv, "field 'renzStatusTv'", TextView.class);
    // findRequiredViewAsType throws here unless the view at this id is a TextView, and at the next
    // line unless it is an ImageView.
    target.baoMinTv = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l123, "field 'baoMinTv'", TextView.class);
    target.baoMinImg = Utils.findRequiredViewAsType(source, R.id.dh_details_bm_l1234, "field 'baoMinImg'", ImageView.class);
    target.hd_details_layout = Utils.findRequiredViewAsType(source, R.id.hd_details_layout, "field 'hd_details_layout'", LinearLayout.class);
    target.noMsgRealyout = Utils.findRequiredViewAsType(source, R.id.hd_details_no_msg_info, "field 'noMsgRealyout'", RelativeLayout.class);
    // botView1 and botView2 are plain View fields bound without a cast, so any widget type at
    // these ids is accepted.
    target.botView1 = Utils.findRequiredView(source, R.id.hd_details_bot_view1, "field 'botView1'");
    target.botView2 = Utils.findRequiredView(source, R.id.hd_details_bot_view2, "field 'botView2'");
    target.huoDongImgs = Utils.findRequiredViewAsType(source, R.id.huodong_des_top_img, "field 'huoDongImgs'", ImageView.class);
    target.pinglunMImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item2_pinglun_m_img, "field 'pinglunMImg'", ImageView.class);
    target.hdSexImg = Utils.findRequiredViewAsType(source, R.id.dh_details_item1_img_sex_m_mg, "field 'hdSexImg'", ImageView.class);
    target.noDtHdTv = Utils.findRequiredViewAsType(source, R.id.no_dt_hd_tv, "field 'noDtHdTv'", TextView.class);
    // Both the no-info and yes-info containers are RelativeLayout here, while the
    // MyDtDetailsActivity binding takes its yes-info container as a LinearLayout. Code moved
    // between the two activities needs that type adjusted.
    target.hdDesNoInfoRelayout = Utils.findRequiredViewAsType(source, R.id.hd_des_no_info_relayout, "field 'hdDesNoInfoRelayout'", RelativeLayout.class);
    target.hdDesYesInfoRelayout = Utils.findRequiredViewAsType(source, R.id.hd_des_yes_info_relayout, "field 'hdDesYesInfoRelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so clearing can go on after the field is reset. Without the null
    // check, a second call would fail with a NullPointerException on the already-null listener
    // view fields.
    MyHdDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set. Any activity code that touches them
    // afterwards sees null.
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
    target.noMsgRealyout = null;
    target.botView1 = null;
    target.botView2 = null;
    target.huoDongImgs = null;
    target.pinglunMImg = null;
    target.hdSexImg = null;
    target.noDtHdTv = null;
    target.hdDesNoInfoRelayout = null;
    target.hdDesYesInfoRelayout = null;

    // Listeners are detached through this object's own references, because the activity's matching
    // fields were nulled just above. Each reference is then dropped as well.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    dhDetailsItem1MoreImgView.setOnClickListener(null);
    dhDetailsItem1MoreImgView = null;
    dynamicRvZanLayoutView.setOnClickListener(null);
    dynamicRvZanLayoutView = null;
    dhDetailsItem2PinglunLayoutView.setOnClickListener(null);
    dhDetailsItem2PinglunLayoutView = null;
    dhDetailsBmNumTvView.setOnClickListener(null);
    dhDetailsBmNumTvView = null;
    dhDetailsBmLayoutView.setOnClickListener(null);
    dhDetailsBmLayoutView = null;
  }
}
