/*
 * Connects DzOrPlActivity's back row, title, list and empty-state view to its annotated fields and
 * sends back-row taps to onViewClicked. unbind clears all of them.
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

public class DzOrPlActivity_ViewBinding implements Unbinder {
  private DzOrPlActivity target;

  private View unifiedHeadBackLayoutView;

  @UiThread
  public DzOrPlActivity_ViewBinding(DzOrPlActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzOrPlActivity_ViewBinding(final DzOrPlActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // The debouncing listener drops a rapid repeat click, so the screen is closed once per double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.daOrPlRv = Utils.findRequiredViewAsType(source, R.id.da_or_pl_rv, "field 'daOrPlRv'", RecyclerView.class);
    target.nomsg = Utils.findRequiredViewAsType(source, R.id.info_nomsg, "field 'nomsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzOrPlActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.daOrPlRv = null;
    target.nomsg = null;

    // Uses the separately kept view reference, so it still works after the activity's field was
    // cleared above.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
