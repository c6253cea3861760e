/*
 * Connects SystemMsgActivity's four @BindView fields and its back-button click to views found
 * under a root view, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is a required one, so a layout missing any of the
 * four ids fails at bind time with a message naming the field. unbind clears the target, nulls the
 * fields and detaches the click listener held in unifiedHeadBackLayoutView.
 */
package com.lorriza.maskparty.ui.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View unifiedHeadBackLayoutView;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.systemMsgRv = Utils.findRequiredViewAsType(source, R.id.system_msg_rv, "field 'systemMsgRv'", RecyclerView.class);
    target.systemMsgNoLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_no_layout, "field 'systemMsgNoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.systemMsgRv = null;
    target.systemMsgNoLayout = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
