/*
 * Finds the views of a NewDtDetailsActivity layout by id, stores them in the activity's fields,
 * and attaches click listeners that call the activity's handler methods. The constructor does all
 * lookups and wiring in one pass, and unbind later undoes it. The four view fields keep the
 * clickable views so unbind can detach their listeners. The layout must already be inflated when
 * the constructor runs, and unbind may be called only once per binding.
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

public class NewDtDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private NewDtDetailsActivity target;

  /**
   * Each of the four view fields holds one view that got a listener in the constructor, kept only
   * so unbind can remove that listener.
   */
  private View view2131231291;

  private View view2131230854;

  private View view2131230851;

  private View view2131230847;

  @UiThread
  public NewDtDetailsActivity_ViewBinding(NewDtDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor is called, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDtDetailsActivity_ViewBinding(final NewDtDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the description
    // string is used only to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws otherwise, so a layout
    // change to another widget type fails here rather than later.
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view2131231291 = view;
    // The debouncing listener collapses rapid repeated clicks into one, so each handler runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.dtDetailsItem1Img = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_img, "field 'dtDetailsItem1Img'", ImageView.class);
    target.dtDetailsItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv1, "field 'dtDetailsItem1Tv1'", TextView.class);
    target.dtDetailsItemSexImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_sex, "field 'dtDetailsItemSexImg'", ImageView.class);
    target.dtDetailsItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_tv2, "field 'dtDetailsItem1Tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg' and method 'onViewClicked22'");
    target.dtDetailsItem1MoreImg = Utils.castView(view, R.id.dt_details_item1_more_img, "field 'dtDetailsItem1MoreImg'", ImageView.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the back handler, this one receives the clicked view.
        target.onViewClicked22(p0);
      }
    });
    target.dtDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.dt_details_content_tv, "field 'dtDetailsContentTv'", TextView.class);
    target.dtDetailsItemImgRv = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_rv, "field 'dtDetailsItemImgRv'", RecyclerView.class);
    target.dtDetailsItemImgLayout = Utils.findRequiredViewAsType(source, R.id.dt_details_item_img_layout, "field 'dtDetailsItemImgLayout'", LinearLayout.class);
    // The view under this id is required to be an ImageView, as the cast type shows.
    target.dtDetailsItem1DianzanTv1 = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv1, "field 'dtDetailsItem1DianzanTv1'", ImageView.class);
    target.dtDetailsItem1DianzanTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_dianzan_tv, "field 'dtDetailsItem1DianzanTv'", TextView.class);
    target.dtDetailsItem1PinglunTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_pinglun_tv, "field 'dtDetailsItem1PinglunTv'", TextView.class);
    target.zanRv = Utils.findRequiredViewAsType(source, R.id.de_details_zan_rv, "field 'zanRv'", RecyclerView.class);
    target.dtDetailsItemStatusTv = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_status_tv, "field 'dtDetailsItemStatusTv'", TextView.class);
    target.isVipImg = Utils.findRequiredViewAsType(source, R.id.new_dt_details_vip_img, "field 'isVipImg'", ImageView.class);
    target.dtDetialsNewPinglunImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_pinglun_img, "field 'dtDetialsNewPinglunImg'", ImageView.class);
    target.dtSexImg = Utils.findRequiredViewAsType(source, R.id.dt_details_item1_img_sex_m_mg, "field 'dtSexImg'", ImageView.class);
    target.newDetBottomRelayout = Utils.findRequiredViewAsType(source, R.id.new_dt_details_bottom_rv, "field 'newDetBottomRelayout'", RelativeLayout.class);
    // Bound as a plain View, so any widget type is accepted for this id and its sibling.
    target.botView1 = Utils.findRequiredView(source, R.id.dt_details_bot_view1, "field 'botView1'");
    target.botView2 = Utils.findRequiredView(source, R.id.dt_details_bot_view2, "field 'botView2'");
    target.noMsgRealyout = Utils.findRequiredViewAsType(source, R.id.dt_details_no_msg_info, "field 'noMsgRealyout'", RelativeLayout.class);
    target.noDtHdTv = Utils.findRequiredViewAsType(source, R.id.no_dt_hd_tv, "field 'noDtHdTv'", TextView.class);
    target.newDtDesNoInfoRelayout = Utils.findRequiredViewAsType(source, R.id.new_dt_des_no_info_relayout, "field 'newDtDesNoInfoRelayout'", RelativeLayout.class);
    target.newDtDesYesInfoRelayout = Utils.findRequiredViewAsType(source, R.id.new_dt_des_yes_info_relayout, "field 'newDtDesYesInfoRelayout'", RelativeLayout.class);
    // Found only to attach a listener; no activity field is set for this view, so unbind does not
    // clear one for it.
    view = Utils.findRequiredView(source, R.id.dt_dianzan_reac, "method 'onViewClickedZan'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedZan();
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_details_item1_pinlun_layout, "method 'onViewClicked232'");
    view2131230851 = view;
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
    NewDtDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is nulled, so even a repeated call during cleanup
    // hits the check above and throws.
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
    target.isVipImg = null;
    target.dtDetialsNewPinglunImg = null;
    target.dtSexImg = null;
    target.newDetBottomRelayout = null;
    target.botView1 = null;
    target.botView2 = null;
    target.noMsgRealyout = null;
    target.noDtHdTv = null;
    target.newDtDesNoInfoRelayout = null;
    target.newDtDesYesInfoRelayout = null;

    // The anonymous listeners capture the activity; detaching them keeps the views from holding it
    // and from calling handlers after teardown.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
  }
}
