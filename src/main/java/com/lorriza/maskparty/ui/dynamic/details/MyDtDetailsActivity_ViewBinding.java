/*
 * Binds the views of the layout shown by MyDtDetailsActivity into that activity's fields and
 * attaches four click listeners that all forward to its onViewClicked. Both are undone by unbind.
 * The constructor finds each view by resource id under one root view, casts it to the field's type
 * and stores it straight into the activity, so the activity's layout must already be set when
 * binding runs. Views that receive listeners are also kept in this object's own fields, so unbind
 * can detach their listeners after the activity's references are cleared. Each instance can be
 * unbound only once.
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

public class MyDtDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which treats null as proof that the
   * bindings are already cleared.
   */
  private MyDtDetailsActivity target;

  /**
   * Views whose listeners unbind must remove. pinlunLayoutView and dianzanOnlickLayoutView are the
   * only references to those two views, because the activity has no field for them.
   */
  private View unifiedHeadBackLayoutView;
  private View dtDetailsItem1MoreImgView;
  private View pinlunLayoutView;
  private View dianzanOnlickLayoutView;

  /**
   * Searches from the window's decor view, so ids are looked up across the whole window. Call this
   * only after the activity has set its content view, or the first required lookup fails.
   */
  @UiThread
  public MyDtDetailsActivity_ViewBinding(MyDtDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDtDetailsActivity_ViewBinding(final MyDtDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent. A layout missing any of these views therefore fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // Every listener calls the same onViewClicked with the tapped view, so the activity tells the
    // sources apart by that view. The debouncing base class ignores clicks on any debounced view
    // until a re-enable posted by an accepted click runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a cast to the given class and throws when
    // the view exists but has another type.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.dtDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_img, "field 'dtDetailsItem1Img'", ImageView.class);
    target.dtDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv1, "field 'dtDetailsItem1Tv1'", TextView.class);
    target.dtDetailsItemSexImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_sex, "field 'dtDetailsItemSexImg'", ImageView.class);
    target.dtDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv2, "field 'dtDetailsItem1Tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg' and method 'onViewClicked'");
    target.dtDetailsItem1MoreImg = Utils.castView(view, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg'", ImageView.class);
    dtDetailsItem1MoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dtDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.dt_details_content_tv, "field 'dtDetailsContentTv'", TextView.class);
    target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
    target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
    target.dtDetailsItem1DianzanTv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv1, "field 'dtDetailsItem1DianzanTv1'", ImageView.class);
    target.dtDetailsItem1DianzanTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv, "field 'dtDetailsItem1DianzanTv'", TextView.class);
    target.dtDetailsItem1PinglunTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_pinglun_tv, "field 'dtDetailsItem1PinglunTv'", TextView.class);
    target.zanRv = Utils.findRequiredViewAsType(source, R.id.de_details_zan_rv, "field 'zanRv'", RecyclerView.class);
    target.dtDetailsItemStatusTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_status_tv, "field 'dtDetailsItemStatusTv'", TextView.class);
    target.noMsgRealyout = Utils.findRequiredViewAsType(source, R.id.dt_details_no_msg_info, "field 'noMsgRealyout'", RelativeLayout.class);
    // botView1 and botView2 are plain View fields, so any widget type at these ids matches.
    target.botView1 = Utils.findRequiredView(source, R.id.dt_details_bot_view1, "field 'botView1'");
    target.botView2 = Utils.findRequiredView(source, R.id.dt_details_bot_view2, "field 'botView2'");
    target.neImgs = Utils.findRequiredViewAsType(source, R.id.ne_hd_details_iv_img, "field 'neImgs'", ImageView.class);
    target.mDtPinglungImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_pinglun_m_ig, "field 'mDtPinglungImg'", ImageView.class);
    target.dtSexImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_img_sex_m_mg, "field 'dtSexImg'", ImageView.class);
    target.noDtHdTv = Utils.findRequiredViewAsType(source, R.id.no_dt_hd_tv, "field 'noDtHdTv'", TextView.class);
    target.dtDesNoInfoRelayout = Utils.findRequiredViewAsType(source, R.id.dt_des_no_info_relayout, "field 'dtDesNoInfoRelayout'", RelativeLayout.class);
    target.dtDesYesInfoLayout = Utils.findRequiredViewAsType(source, R.id.dt_des_yes_info_layout, "field 'dtDesYesInfoLayout'", LinearLayout.class);
    // This view and the one found next get a listener but no activity field. Their descriptions
    // name only the method, and the views are remembered only by this object.
    view = Utils.findRequiredView(source, R.id.dt_details_item1_pinlun_layout, "method 'onViewClicked'");
    pinlunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_onlick_layout, "method 'onViewClicked'");
    dianzanOnlickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so clearing can continue. The null check
    // makes a second call throw IllegalStateException instead of a NullPointerException on the
    // already-null listener views below.
    MyDtDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.dtDetailsItem1Img = null;
    target.dtDetailsItem1Tv1 = null;
    target.dtDetailsItemSexImg = null;
    target.dtDetailsItem1Tv2 = null;
    target.dtDetailsItem1MoreImg = null;
    target.dtDetailsContentTv = null;
    target.dtDetailsItemImgRv = null;
    target.dtDetailsItemImgLayout = null;
    target.dtDetailsItem1DianzanTv1 = null;
    target.dtDetailsItem1DianzanTv = null;
    target.dtDetailsItem1PinglunTv = null;
    target.zanRv = null;
    target.dtDetailsItemStatusTv = null;
    target.noMsgRealyout = null;
    target.botView1 = null;
    target.botView2 = null;
    target.neImgs = null;
    target.mDtPinglungImg = null;
    target.dtSexImg = null;
    target.noDtHdTv = null;
    target.dtDesNoInfoRelayout = null;
    target.dtDesYesInfoLayout = null;

    // Listeners are removed through this object's own references, because the activity's fields
    // were just cleared and two of these views never had one.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    dtDetailsItem1MoreImgView.setOnClickListener(null);
    dtDetailsItem1MoreImgView = null;
    pinlunLayoutView.setOnClickListener(null);
    pinlunLayoutView = null;
    dianzanOnlickLayoutView.setOnClickListener(null);
    dianzanOnlickLayoutView = null;
  }
}
