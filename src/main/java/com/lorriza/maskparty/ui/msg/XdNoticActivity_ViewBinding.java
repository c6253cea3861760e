/*
 * Connects XdNoticActivity's four @BindView fields and its back-button click to views under a root
 * view, and reverses both in unbind. With only the activity given, the window's decor view serves
 * as the root. Each lookup is required, so a layout missing any of these ids fails immediately
 * with a message naming the field. unbind nulls the fields on the target and removes the listener
 * from the stored back-layout view.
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

public class XdNoticActivity_ViewBinding implements Unbinder {
  private XdNoticActivity target;

  /**
   * Stored so unbind can remove the click listener from the same view it was attached to.
   */
  private View unifiedHeadBackLayoutView;

  @UiThread
  public XdNoticActivity_ViewBinding(XdNoticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XdNoticActivity_ViewBinding(final XdNoticActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // handled, so a double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.infoNomsg = Utils.findRequiredViewAsType(source, R.id.info_nomsg, "field 'infoNomsg'", LinearLayout.class);
    target.xdNoticRv = Utils.findRequiredViewAsType(source, R.id.xd_notic_rv, "field 'xdNoticRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XdNoticActivity target = this.target;
    // Once target has been nulled by a first unbind, a repeat call throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.infoNomsg = null;
    target.xdNoticRv = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
