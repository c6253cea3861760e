/*
 * Finds the two views by id and stores them in CenterAdverActivity's @BindView fields; unbind
 * clears both fields and drops the stored target.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class CenterAdverActivity_ViewBinding implements Unbinder {
  private CenterAdverActivity target;

  @UiThread
  public CenterAdverActivity_ViewBinding(CenterAdverActivity target) {
    // With no explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterAdverActivity_ViewBinding(CenterAdverActivity target, View source) {
    this.target = target;

    target.centerAdverTv = Utils.findRequiredViewAsType(source, R.id.center_adver_tv, "field 'centerAdverTv'", TextView.class);
    target.centerAdverLayout = Utils.findRequiredViewAsType(source, R.id.center_adver_layout, "field 'centerAdverLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterAdverActivity target = this.target;
    // Because target is cleared first, a second unbind call throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerAdverTv = null;
    target.centerAdverLayout = null;
  }
}
