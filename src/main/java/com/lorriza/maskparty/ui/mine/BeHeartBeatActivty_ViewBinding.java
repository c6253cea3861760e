/*
 * Looks up the activity's bound views by id in a source view and stores them in its fields. Clicks
 * on the back layout are sent to onViewClicked through a debouncing listener. unbind reverses this
 * and may run only once, because the first call clears the target reference.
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

public class BeHeartBeatActivty_ViewBinding implements Unbinder {
  private BeHeartBeatActivty target;

  private View view7f0805f8;

  @UiThread
  public BeHeartBeatActivty_ViewBinding(BeHeartBeatActivty target) {
    // With only an activity given, the lookup root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeHeartBeatActivty_ViewBinding(final BeHeartBeatActivty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'mUnifiedHeadBackLayout' and method 'onViewClicked'");
    target.mUnifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'mUnifiedHeadBackLayout'", LinearLayout.class);
    // Kept so unbind can detach the click listener from this exact view.
    view7f0805f8 = view;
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
    BeHeartBeatActivty target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadBackLayout = null;
    target.mUnifiedHeadBackCloseTv = null;
    target.mUnifiedHeadTitleTx = null;
    target.mHeartBeatRv = null;
    target.mHeartBeatRefresh = null;
    target.mSystemMsgNoLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity it captured.
    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
  }
}
