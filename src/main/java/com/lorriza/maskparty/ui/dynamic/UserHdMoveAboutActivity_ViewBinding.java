/*
 * Binds the header title, the empty-state layout, the list and its swipe-refresh container into
 * the activity's fields, and sends back-layout clicks to onViewClicked. unbind nulls those fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.lorriza.maskparty.ui.dynamic;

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

public class UserHdMoveAboutActivity_ViewBinding implements Unbinder {
  private UserHdMoveAboutActivity target;

  private View view7f0805f8;

  @UiThread
  public UserHdMoveAboutActivity_ViewBinding(UserHdMoveAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHdMoveAboutActivity_ViewBinding(final UserHdMoveAboutActivity target, View source) {
    this.target = target;

    View view;
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mMoveAboutNoLayout = Utils.findRequiredViewAsType(source, R.id.move_about_no_layout, "field 'mMoveAboutNoLayout'", LinearLayout.class);
    target.mMyMoveAboutRv = Utils.findRequiredViewAsType(source, R.id.my_move_about_rv, "field 'mMyMoveAboutRv'", RecyclerView.class);
    target.mMyMoveAboutRefresh = Utils.findRequiredViewAsType(source, R.id.my_move_about_refresh, "field 'mMyMoveAboutRefresh'", SwipeRefreshLayout.class);
    // The back layout is looked up only to hang the click handler on it, so no activity field
    // holds it and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    view7f0805f8 = view;
    // Repeated taps in quick succession are filtered, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHdMoveAboutActivity target = this.target;
    // A null target means unbind has already run, and the views it would clear are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadTitleTx = null;
    target.mMoveAboutNoLayout = null;
    target.mMyMoveAboutRv = null;
    target.mMyMoveAboutRefresh = null;

    // This releases the listener's captured reference to the activity.
    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
  }
}
