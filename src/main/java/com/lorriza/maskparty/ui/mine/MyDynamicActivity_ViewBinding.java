/*
 * Wires MyDynamicActivity's annotated fields to views found under a root view, and routes clicks
 * on the back and publish views to onViewClicked through debouncing listeners. unbind nulls those
 * fields and detaches both listeners, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view7f0805f8;

  private View view7f080180;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // root or has another type.
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mDynamicNoLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_no_layout, "field 'mDynamicNoLayout'", LinearLayout.class);
    target.mMyDynamicRv = Utils.findRequiredViewAsType(source, R.id.my_dynamic_rv, "field 'mMyDynamicRv'", RecyclerView.class);
    target.mMyDynamicRefresh = Utils.findRequiredViewAsType(source, R.id.my_dynamic_refresh, "field 'mMyDynamicRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    view7f0805f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu_dongtai_tvs, "method 'onViewClicked'");
    view7f080180 = view;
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
    MyDynamicActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields so a repeated call fails
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadTitleTx = null;
    target.mDynamicNoLayout = null;
    target.mMyDynamicRv = null;
    target.mMyDynamicRefresh = null;

    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
