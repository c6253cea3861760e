/*
 * Butter Knife binding for MyPurseActivity. Three views (the back layout, the withdraw view and
 * the recharge view) are each stored in an activity field and also forward their clicks to
 * onViewClicked(View), which receives the clicked view so the activity can branch on its id. The
 * title, the empty-state layout, the list, the bottom bar and the pay layout are bound as fields
 * only. unbind nulls every activity field and detaches the three listeners; calling it twice
 * throws.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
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
 * Binds MyPurseActivity's views; the back, withdraw and recharge views forward clicks to onViewClicked.
 */
public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  /**
   * This field and the next two keep the clickable views so unbind can remove their listeners.
   */
  private View unifiedHeadBackLayoutView;

  private View myPurseBottomTixianTvView;

  private View myPurseBottomChongzhiTvView;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // The decor view is the search root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id produces an error that
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    // castView throws if the view with this id is not a LinearLayout.
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // A debouncing listener, so repeated rapid taps on back, withdraw or recharge run the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    // The activity field keeps its underscore name, no_info_layout, as declared.
    target.no_info_layout = Utils.findRequiredViewAsType(source, R.id.no_info_layout, "field 'no_info_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_purse_bottom_tixian_tv, "field 'myPurseBottomTixianTv' and method 'onViewClicked'");
    target.myPurseBottomTixianTv = Utils.castView(view, R.id.my_purse_bottom_tixian_tv, "field 'myPurseBottomTixianTv'", TextView.class);
    myPurseBottomTixianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_purse_bottom_chongzhi_tv, "field 'myPurseBottomChongzhiTv' and method 'onViewClicked'");
    target.myPurseBottomChongzhiTv = Utils.castView(view, R.id.my_purse_bottom_chongzhi_tv, "field 'myPurseBottomChongzhiTv'", TextView.class);
    myPurseBottomChongzhiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPurseRv = Utils.findRequiredViewAsType(source, R.id.my_purse_rv, "field 'myPurseRv'", RecyclerView.class);
    target.myPurseBottomLayout = Utils.findRequiredViewAsType(source, R.id.my_purse_bottom_layout, "field 'myPurseBottomLayout'", LinearLayout.class);
    // The id my_purse_activity_payweb is stored in the field payWebLayout; the two names differ,
    // so searching for one will not find the other.
    target.payWebLayout = Utils.findRequiredViewAsType(source, R.id.my_purse_activity_payweb, "field 'payWebLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurseActivity target = this.target;
    // Throws if unbind already ran; the target is nulled straight after the check so this holds
    // for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.no_info_layout = null;
    target.myPurseBottomTixianTv = null;
    target.myPurseBottomChongzhiTv = null;
    target.myPurseRv = null;
    target.myPurseBottomLayout = null;
    target.payWebLayout = null;

    // The listeners hold the target, so they are removed before the references are cleared.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    myPurseBottomTixianTvView.setOnClickListener(null);
    myPurseBottomTixianTvView = null;
    myPurseBottomChongzhiTvView.setOnClickListener(null);
    myPurseBottomChongzhiTvView = null;
  }
}
