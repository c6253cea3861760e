/*
 * Connects HeartBeatActivty's views to its fields. The constructor looks up each required view
 * under the given root, assigns it to the target, and sends back-layout clicks to onViewClicked.
 * unbind reverses every assignment and may run only once. The back layout view is also kept in a
 * field of its own so unbind can still detach its listener.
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

public class HeartBeatActivty_ViewBinding implements Unbinder {
  private HeartBeatActivty target;

  /**
   * Held apart from the target's field because unbind nulls the target's references first and
   * still needs this view to remove the click listener.
   */
  private View unifiedHeadBackLayoutView;

  @UiThread
  public HeartBeatActivty_ViewBinding(HeartBeatActivty target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartBeatActivty_ViewBinding(final HeartBeatActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'mUnifiedHeadBackLayout' and method 'onViewClicked'");
    target.mUnifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'mUnifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mUnifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'mUnifiedHeadBackCloseTv'", TextView.class);
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mHeartBeatRv = Utils.findRequiredViewAsType(source, R.id.heart_beat_rv, "field 'mHeartBeatRv'", RecyclerView.class);
    target.mHeartBeatRefresh = Utils.findRequiredViewAsType(source, R.id.heart_beat_refresh, "field 'mHeartBeatRefresh'", SwipeRefreshLayout.class);
    target.mSystemMsgNoLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_no_layout, "field 'mSystemMsgNoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartBeatActivty target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadBackLayout = null;
    target.mUnifiedHeadBackCloseTv = null;
    target.mUnifiedHeadTitleTx = null;
    target.mHeartBeatRv = null;
    target.mHeartBeatRefresh = null;
    target.mSystemMsgNoLayout = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
