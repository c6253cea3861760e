/*
 * Fills NotifyActivity's two text-view fields and its title from the layout, and routes clicks on
 * the two text views to onViewClicked(View). The views are searched under the decor view unless
 * another root is given, and each id must be present, or binding throws. unbind() clears the three
 * fields, removes both listeners, and may be called only once.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  private View notifyOverTvView;
  private View notifyOkTvView;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_over_tv, "field 'notifyOverTv' and method 'onViewClicked'");
    target.notifyOverTv = Utils.castView(view, R.id.notify_over_tv, "field 'notifyOverTv'", TextView.class);
    notifyOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_ok_tv, "field 'notifyOkTv' and method 'onViewClicked'");
    target.notifyOkTv = Utils.castView(view, R.id.notify_ok_tv, "field 'notifyOkTv'", TextView.class);
    notifyOkTvView = view;
    // Both listeners reach the same onViewClicked, whose switch on the view id chooses between
    // going straight on and requesting permissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notify_activity_title = Utils.findRequiredViewAsType(source, R.id.notify_activity_title, "field 'notify_activity_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() finds target already null and throws.
    this.target = null;

    target.notifyOverTv = null;
    target.notifyOkTv = null;
    target.notify_activity_title = null;

    notifyOverTvView.setOnClickListener(null);
    notifyOverTvView = null;
    notifyOkTvView.setOnClickListener(null);
    notifyOkTvView = null;
  }
}
