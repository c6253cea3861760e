/*
 * Binds SetUpActivity's annotated fields to views in its window and forwards clicks on seven views
 * to onViewClicked. The constructor finds each view by id and assigns it to the activity's field.
 * For each clickable view it also keeps a private reference and installs a
 * DebouncingOnClickListener. unbind reverses this: it clears the activity's fields, detaches each
 * stored listener and drops the references, and it may run only once per binding.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.view.SwitchButton;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private SetUpActivity target;

  /**
   * These seven references keep the click targets reachable so unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View unifiedHeadBackLayoutView;
  private View setUpLayout1View;
  private View setUpLayout2View;
  private View setUpLayout3View;
  private View setUpClostLoginTvView;
  private View setUpYonghuxieyiRelayoutView;
  private View setUpYinsixieyiRelayoutView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's window.
   */
  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent and names the field and method in the
   * message, so a layout missing any of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast. The same
    // instance is therefore stored in the activity field, kept in unifiedHeadBackLayoutView and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // fast double tap reaches onViewClicked once. The tapped view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click are found and type-checked in one call.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    // Bound as the app's SwitchButton; a different view type under this id makes the type check
    // throw.
    target.setUpLayout1Swh = Utils.findRequiredViewAsType(source, R.id.set_up_layout1_swh, "field 'setUpLayout1Swh'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.set_up_layout1, "field 'setUpLayout1' and method 'onViewClicked'");
    target.setUpLayout1 = Utils.castView(view, R.id.set_up_layout1, "field 'setUpLayout1'", RelativeLayout.class);
    setUpLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setUpLayout2Tv = Utils.findRequiredViewAsType(source, R.id.set_up_layout2_tv, "field 'setUpLayout2Tv'", TextView.class);
    target.setUpR1 = Utils.findRequiredViewAsType(source, R.id.set_up_r1, "field 'setUpR1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_up_layout2, "field 'setUpLayout2' and method 'onViewClicked'");
    target.setUpLayout2 = Utils.castView(view, R.id.set_up_layout2, "field 'setUpLayout2'", RelativeLayout.class);
    setUpLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setUpLayout3Tv = Utils.findRequiredViewAsType(source, R.id.set_up_layout3_tv, "field 'setUpLayout3Tv'", TextView.class);
    target.setUpR2 = Utils.findRequiredViewAsType(source, R.id.set_up_r2, "field 'setUpR2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_up_layout3, "field 'setUpLayout3' and method 'onViewClicked'");
    target.setUpLayout3 = Utils.castView(view, R.id.set_up_layout3, "field 'setUpLayout3'", RelativeLayout.class);
    setUpLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-out text view follows the same pattern, and its click opens CloseLgDialog in the
    // activity.
    view = Utils.findRequiredView(source, R.id.set_up_clost_login_tv, "field 'setUpClostLoginTv' and method 'onViewClicked'");
    target.setUpClostLoginTv = Utils.castView(view, R.id.set_up_clost_login_tv, "field 'setUpClostLoginTv'", TextView.class);
    setUpClostLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_yonghuxieyi_relayout, "field 'setUpYonghuxieyiRelayout' and method 'onViewClicked'");
    target.setUpYonghuxieyiRelayout = Utils.castView(view, R.id.set_up_yonghuxieyi_relayout, "field 'setUpYonghuxieyiRelayout'", RelativeLayout.class);
    setUpYonghuxieyiRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_yinsixieyi_relayout, "field 'setUpYinsixieyiRelayout' and method 'onViewClicked'");
    target.setUpYinsixieyiRelayout = Utils.castView(view, R.id.set_up_yinsixieyi_relayout, "field 'setUpYinsixieyiRelayout'", RelativeLayout.class);
    setUpYinsixieyiRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // aboutTv takes no click and is bound last; initView later writes its label.
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.setup_activivy_abouttv, "field 'aboutTv'", TextView.class);
  }

  /**
   * Marked CallSuper, so any override must still call this to release the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so if a later step throws, another call reports the
    // bindings as already cleared.
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.setUpLayout1Swh = null;
    target.setUpLayout1 = null;
    target.setUpLayout2Tv = null;
    target.setUpR1 = null;
    target.setUpLayout2 = null;
    target.setUpLayout3Tv = null;
    target.setUpR2 = null;
    target.setUpLayout3 = null;
    target.setUpClostLoginTv = null;
    target.setUpYonghuxieyiRelayout = null;
    target.setUpYinsixieyiRelayout = null;
    target.aboutTv = null;

    // After each listener is removed and its reference dropped, taps on that view no longer reach
    // the activity.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    setUpLayout1View.setOnClickListener(null);
    setUpLayout1View = null;
    setUpLayout2View.setOnClickListener(null);
    setUpLayout2View = null;
    setUpLayout3View.setOnClickListener(null);
    setUpLayout3View = null;
    setUpClostLoginTvView.setOnClickListener(null);
    setUpClostLoginTvView = null;
    setUpYonghuxieyiRelayoutView.setOnClickListener(null);
    setUpYonghuxieyiRelayoutView = null;
    setUpYinsixieyiRelayoutView.setOnClickListener(null);
    setUpYinsixieyiRelayoutView = null;
  }
}
