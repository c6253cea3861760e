/*
 * Finds the view with id pay_vip_layout and stores it in payVipLayout, searching the window's
 * decor view or a given root. unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class PayVipActivity_ViewBinding implements Unbinder {
  private PayVipActivity target;

  @UiThread
  public PayVipActivity_ViewBinding(PayVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVipActivity_ViewBinding(PayVipActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a LinearLayout.
    target.payVipLayout = Utils.findRequiredViewAsType(source, R.id.pay_vip_layout, "field 'payVipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payVipLayout = null;
  }
}
