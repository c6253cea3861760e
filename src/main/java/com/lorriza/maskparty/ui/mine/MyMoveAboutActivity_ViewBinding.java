/*
 * Binds MyMoveAboutActivity's annotated fields and click methods to views found under a root view,
 * and undoes this on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each required view, sets the typed fields, and
 * attaches DebouncingOnClickListener instances that call onFbViewClicked and onViewClicked. Both
 * clicked views are kept in fields so unbind can remove their listeners. unbind also nulls every
 * bound field.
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

public class MyMoveAboutActivity_ViewBinding implements Unbinder {
  private MyMoveAboutActivity target;

  private View fabuhuodongView;

  private View unifiedHeadBackView;

  @UiThread
  public MyMoveAboutActivity_ViewBinding(MyMoveAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoveAboutActivity_ViewBinding(final MyMoveAboutActivity target, View source) {
    this.target = target;

    View view;
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    target.mMoveAboutNoLayout = Utils.findRequiredViewAsType(source, R.id.move_about_no_layout, "field 'mMoveAboutNoLayout'", LinearLayout.class);
    target.mMyMoveAboutRv = Utils.findRequiredViewAsType(source, R.id.my_move_about_rv, "field 'mMyMoveAboutRv'", RecyclerView.class);
    target.mMyMoveAboutRefresh = Utils.findRequiredViewAsType(source, R.id.my_move_about_refresh, "field 'mMyMoveAboutRefresh'", SwipeRefreshLayout.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.fabuhuodong_tv, "field 'fabuhuodongTv' and method 'onFbViewClicked'");
    target.fabuhuodongTv = Utils.castView(view, R.id.fabuhuodong_tv, "field 'fabuhuodongTv'", TextView.class);
    fabuhuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbViewClicked();
      }
    });
    // The back area has no field; it is looked up only to attach the click that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    unifiedHeadBackView = view;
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
    MyMoveAboutActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnifiedHeadTitleTx = null;
    target.mMoveAboutNoLayout = null;
    target.mMyMoveAboutRv = null;
    target.mMyMoveAboutRefresh = null;
    target.fabuhuodongTv = null;

    // The listeners are removed from the kept views, so no click can reach the activity after
    // unbinding.
    fabuhuodongView.setOnClickListener(null);
    fabuhuodongView = null;
    unifiedHeadBackView.setOnClickListener(null);
    unifiedHeadBackView = null;
  }
}
