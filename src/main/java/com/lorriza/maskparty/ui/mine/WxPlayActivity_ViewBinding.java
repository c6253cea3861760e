/*
 * Wires WxPlayActivity's two buttons to appayBtn and appayBtn2 through debouncing click listeners
 * and detaches both in unbind.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class WxPlayActivity_ViewBinding implements Unbinder {
  private WxPlayActivity target;

  /**
   * Kept so unbind can remove the click listeners from the exact views that were found.
   */
  private View appayBtnView;
  private View checkPayBtnView;

  @UiThread
  public WxPlayActivity_ViewBinding(WxPlayActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPlayActivity_ViewBinding(final WxPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.appay_btn, "method 'appayBtn'");
    appayBtnView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // dispatched, which stops a double tap from creating two orders at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appayBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_pay_btn, "method 'appayBtn2'");
    checkPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appayBtn2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; after the first one, the listeners and view references are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    appayBtnView.setOnClickListener(null);
    appayBtnView = null;
    checkPayBtnView.setOnClickListener(null);
    checkPayBtnView = null;
  }
}
