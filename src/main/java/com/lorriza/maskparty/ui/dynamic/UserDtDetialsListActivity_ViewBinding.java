/*
 * Binds the activity's header title, empty-state layout, list and swipe-refresh views into its
 * fields, and routes clicks on the header back layout to onViewClicked. The one-argument
 * constructor searches the window's decor view, so it needs the activity's content view to be set
 * already. unbind reverses every assignment and detaches the listener, and it works only once.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class UserDtDetialsListActivity_ViewBinding implements Unbinder {
  private UserDtDetialsListActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View view7f0805f8;

  @UiThread
  public UserDtDetialsListActivity_ViewBinding(UserDtDetialsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDtDetialsListActivity_ViewBinding(final UserDtDetialsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming both the field and the method, if the layout has no view with this id, so a
    // missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view7f0805f8 = view;
    // The debouncing listener drops clicks that come in quick succession, so a rapid double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.userDetailsDtNoMsgRelayout = Utils.findRequiredViewAsType(source, R.id.user_details_dt_no_msg_relayout, "field 'userDetailsDtNoMsgRelayout'", RelativeLayout.class);
    target.userDetailsDtRv = Utils.findRequiredViewAsType(source, R.id.user_details_dt_rv, "field 'userDetailsDtRv'", RecyclerView.class);
    target.userDetailsDtSwf = Utils.findRequiredViewAsType(source, R.id.user_details_dt_swf, "field 'userDetailsDtSwf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDtDetialsListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.userDetailsDtNoMsgRelayout = null;
    target.userDetailsDtRv = null;
    target.userDetailsDtSwf = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
  }
}
