/*
 * Connects the annotated fields and click handlers of LableSelectActivity to views found under a
 * root view, and undoes that in unbind. The constructor looks up each required view by id,
 * including the subtitle text view, and assigns it to the target field. The back layout and the
 * submit button get debouncing listeners that call the activity's handlers. unbind nulls every
 * bound field and removes both listeners.
 */
package com.lorriza.maskparty.ui.login;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class LableSelectActivity_ViewBinding implements Unbinder {
  private LableSelectActivity target;

  private View view2131232248;

  private View view2131231862;

  @UiThread
  public LableSelectActivity_ViewBinding(LableSelectActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableSelectActivity_ViewBinding(final LableSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    // Stored so unbind can remove the listener from this exact view.
    view2131232248 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.lableSelectRv = Utils.findRequiredViewAsType(source, R.id.lable_select_rv, "field 'lableSelectRv'", RecyclerView.class);
    target.lableTv = Utils.findRequiredViewAsType(source, R.id.mylable_tv, "field 'lableTv'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.select_lable_sumbit_tv, "method 'onViewClicked22'");
    view2131231862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked22();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LableSelectActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.lableSelectRv = null;
    target.lableTv = null;
    target.mFlowLayout = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131232248.setOnClickListener(null);
    view2131232248 = null;
    view2131231862.setOnClickListener(null);
    view2131231862 = null;
  }
}
