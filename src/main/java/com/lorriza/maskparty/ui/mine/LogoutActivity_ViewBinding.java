/*
 * Wires LogoutActivity's seven annotated fields to views under a root view and sends clicks on the
 * back layout and both logout texts to onViewClicked. Each clickable view is also kept in a
 * view-numbered field so unbind can remove its listener. unbind then nulls the activity's fields
 * and rejects a second call.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private LogoutActivity target;

  private View view2131296434;

  private View view2131296927;

  private View view2131296928;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this
    // constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is found once, cast into the field and given the listener, so the field and
    // the click source are the same instance.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view2131296434 = view;
    // Repeated clicks that arrive before the listener re-enables itself are ignored, so one quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings. Each throws if the id is absent or the view's class does not match.
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.unifiedHeadTitleRightTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_tx, "field 'unifiedHeadTitleRightTx'", TextView.class);
    target.unifiedHeadTitleRightImg = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_img, "field 'unifiedHeadTitleRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logout_tv1, "field 'logoutTv1' and method 'onViewClicked'");
    target.logoutTv1 = Utils.castView(view, R.id.logout_tv1, "field 'logoutTv1'", TextView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv2, "field 'logoutTv2' and method 'onViewClicked'");
    target.logoutTv2 = Utils.castView(view, R.id.logout_tv2, "field 'logoutTv2'", TextView.class);
    view2131296928 = view;
    // logout_tv2 opens the confirmation dialog in the activity. Debouncing keeps a quick double
    // tap from opening it twice.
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
    LogoutActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.unifiedHeadTitleRightTx = null;
    target.unifiedHeadTitleRightImg = null;
    target.logoutTv1 = null;
    target.logoutTv2 = null;

    // The listeners reference the activity through the captured target, so clearing them stops the
    // views from keeping it reachable.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
