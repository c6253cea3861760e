/*
 * Binds XieYiActivity's views with ButterKnife. The constructor looks up each required id under
 * the source view and assigns it to the matching activity field. Only the header back layout gets
 * a debounced click listener, which calls onViewClicked() to close the screen. unbind() clears the
 * fields and that listener once.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  private View unifiedHeadBackLayoutView;

  @UiThread
  public XieYiActivity_ViewBinding(XieYiActivity target) {
    // Searches the decor view, so the layout must be set before binding or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XieYiActivity_ViewBinding(final XieYiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called here, so the clicked view is not passed on, unlike in
        // the SetSexActivity binding.
        target.onViewClicked();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.xieyiLayout = Utils.findRequiredViewAsType(source, R.id.xieyi_layout, "field 'xieyiLayout'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.xieyi_title_tv, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.xieyi_content_tv, "field 't2'", TextView.class);
    target.myScroolview = Utils.findRequiredViewAsType(source, R.id.xieyi_title_scroll, "field 'myScroolview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XieYiActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.xieyiLayout = null;
    target.t1 = null;
    target.t2 = null;
    target.myScroolview = null;

    // Removing the listener keeps a late tap from calling onViewClicked on an activity whose
    // fields have been cleared.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
