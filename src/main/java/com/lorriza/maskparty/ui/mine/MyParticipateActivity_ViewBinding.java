/*
 * Butter Knife binding for MyParticipateActivity. It assigns the title, the list, the empty-state
 * layout and the refresh layout to the activity's fields, and it wires the header arrow image to
 * the activity's onViewClicked(), which takes no argument. unbind nulls those fields and removes
 * the arrow's listener; calling it a second time throws.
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

/**
 * Binds MyParticipateActivity's list views; the header arrow calls onViewClicked.
 */
public class MyParticipateActivity_ViewBinding implements Unbinder {
  private MyParticipateActivity target;

  /**
   * The arrow has no field on the activity; this reference is kept only so unbind can remove its
   * listener.
   */
  private View unifiedHeadArrowsImgView;

  @UiThread
  public MyParticipateActivity_ViewBinding(MyParticipateActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyParticipateActivity_ViewBinding(final MyParticipateActivity target, View source) {
    this.target = target;

    View view;
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mMyMoveAboutRv = Utils.findRequiredViewAsType(source, R.id.my_move_about_rv, "field 'mMyMoveAboutRv'", RecyclerView.class);
    target.mMoveAboutNoLayout = Utils.findRequiredViewAsType(source, R.id.move_about_no_layout, "field 'mMoveAboutNoLayout'", LinearLayout.class);
    target.mMyMoveAboutRefresh = Utils.findRequiredViewAsType(source, R.id.my_move_about_refresh, "field 'mMyMoveAboutRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.unified_head_arrows_img, "method 'onViewClicked'");
    unifiedHeadArrowsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this activity's onViewClicked takes no
        // parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticipateActivity target = this.target;
    // Nulling the target right after the check makes any second call throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadTitleTx = null;
    target.mMyMoveAboutRv = null;
    target.mMoveAboutNoLayout = null;
    target.mMyMoveAboutRefresh = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    unifiedHeadArrowsImgView.setOnClickListener(null);
    unifiedHeadArrowsImgView = null;
  }
}
