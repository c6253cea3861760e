/*
 * Puts a debouncing click listener on appay_btn that calls AliPayActivity.appayBtn. No view fields
 * are set on the activity, so unbind only checks and clears target and removes that listener,
 * throwing if called twice.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class AliPayActivity_ViewBinding implements Unbinder {
  private AliPayActivity target;

  private View appayBtnView;

  @UiThread
  public AliPayActivity_ViewBinding(AliPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayActivity_ViewBinding(final AliPayActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, so a layout without appay_btn fails with an error
    // that cites appayBtn.
    view = Utils.findRequiredView(source, R.id.appay_btn, "method 'appayBtn'");
    appayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appayBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    appayBtnView.setOnClickListener(null);
    appayBtnView = null;
  }
}
