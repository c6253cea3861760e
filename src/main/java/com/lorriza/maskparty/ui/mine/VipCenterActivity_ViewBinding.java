/*
 * Binds VipCenterActivity's two web view containers by id from a root view, failing if either is
 * missing, and nulls them again in unbind.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.centerVipLayout = Utils.findRequiredViewAsType(source, R.id.pay_center_vip_layout, "field 'centerVipLayout'", LinearLayout.class);
    target.centerVipLayout22 = Utils.findRequiredViewAsType(source, R.id.pay_center_vip_layout22, "field 'centerVipLayout22'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerVipLayout = null;
    target.centerVipLayout22 = null;
  }
}
