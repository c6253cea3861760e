/*
 * Connects ReleaseDynamicActivity's view fields to the views with matching ids under a root view,
 * and routes the back, add-image and publish views to onViewClicked through debouncing click
 * listeners. unbind undoes both steps, removing the listeners and clearing the fields, and may be
 * called only once.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

/**
 * Keeps the target and the three clickable views so that unbind can detach exactly the listeners
 * it attached.
 */
public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view7f0805f8;

  private View view7f080437;

  private View view7f080439;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Uses the window's decor view as the root, so the lookups search the Activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it.
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view7f0805f8 = view;
    // The debouncing listener ignores a click that follows another one too closely, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.releaseDyEdit = Utils.findRequiredViewAsType(source, R.id.release_dy_edit, "field 'releaseDyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_dy_add_img, "field 'releaseDyAddImg' and method 'onViewClicked'");
    target.releaseDyAddImg = Utils.castView(view, R.id.release_dy_add_img, "field 'releaseDyAddImg'", ImageView.class);
    view7f080437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseDyRv = Utils.findRequiredViewAsType(source, R.id.release_dy_rv, "field 'releaseDyRv'", RecyclerView.class);
    target.releaseDySwitch1 = Utils.findRequiredViewAsType(source, R.id.release_dy_switch1, "field 'releaseDySwitch1'", Switch.class);
    target.releaseDySwitch2 = Utils.findRequiredViewAsType(source, R.id.release_dy_switch2, "field 'releaseDySwitch2'", Switch.class);
    view = Utils.findRequiredView(source, R.id.release_dy_next_tv, "field 'releaseDyNextTv' and method 'onViewClicked'");
    target.releaseDyNextTv = Utils.castView(view, R.id.release_dy_next_tv, "field 'releaseDyNextTv'", TextView.class);
    view7f080439 = view;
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
    ReleaseDynamicActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.releaseDyEdit = null;
    target.releaseDyAddImg = null;
    target.releaseDyRv = null;
    target.releaseDySwitch1 = null;
    target.releaseDySwitch2 = null;
    target.releaseDyNextTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // Activity.
    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
    view7f080437.setOnClickListener(null);
    view7f080437 = null;
    view7f080439.setOnClickListener(null);
    view7f080439 = null;
  }
}
