/*
 * Binds AccountSecurityActivity's back layout and title into its fields. Clicks on the back layout
 * and on account_security_relayout go to onViewClicked through debouncing listeners. The row has
 * no field on the activity, so this binder holds the only reference that unbind uses to remove its
 * listener.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View unifiedHeadBackLayoutView;

  private View accountSecurityRelayoutView;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the content view is
   * set.
   */
  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    // The description names only the method, so a missing id gives an error without a field name,
    // and nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.account_security_relayout, "method 'onViewClicked'");
    accountSecurityRelayoutView = view;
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
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields set in the constructor are cleared here; the row's listener is removed
    // below.
    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    accountSecurityRelayoutView.setOnClickListener(null);
    accountSecurityRelayoutView = null;
  }
}
