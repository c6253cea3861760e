/*
 * Binds the black-list activity's title, list, refresh layout and empty-state layout by id. Clicks
 * on the back layout go to onViewClicked through a debouncing listener, and the back layout itself
 * is stored in no field. unbind clears those fields and the listener, and throws if called again.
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

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View view7f0805f8;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // The activity's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mHeartBeatRv = Utils.findRequiredViewAsType(source, R.id.heart_beat_rv, "field 'mHeartBeatRv'", RecyclerView.class);
    target.mHeartBeatRefresh = Utils.findRequiredViewAsType(source, R.id.heart_beat_refresh, "field 'mHeartBeatRefresh'", SwipeRefreshLayout.class);
    target.mBlackListNoLayout = Utils.findRequiredViewAsType(source, R.id.black_list_no_layout, "field 'mBlackListNoLayout'", LinearLayout.class);
    // Looked up only to attach the click handler, so a missing view fails with a message naming
    // the method.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    // Retained so unbind can clear the listener, which holds the activity.
    view7f0805f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadTitleTx = null;
    target.mHeartBeatRv = null;
    target.mHeartBeatRefresh = null;
    target.mBlackListNoLayout = null;

    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
  }
}
