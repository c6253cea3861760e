/*
 * Binds views from a MainFragment's layout into the fragment's fields. The constructor looks up
 * each view in the fragment's root view and casts it. Clicks on the dingwei layout, both radio
 * buttons and the shaixuan layout all go to the fragment's single onViewClicked. Views that only
 * need a field are assigned directly. The clickable ones are also held here so unbind can detach
 * their listeners. unbind may run only once and leaves every bound fragment field null.
 */
package com.lorriza.maskparty.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MainFragment target;

  /**
   * This view and the three below are kept only so unbind can remove their click listeners after
   * the fragment's own fields have been nulled.
   */
  private View dingweiLayoutView;

  private View radio1View;

  private View radio2View;

  private View shaixuanLayoutView;

  /**
   * Must run on the UI thread with source as the fragment's inflated root. findRequiredView throws
   * IllegalStateException naming the field if an id is absent, so a layout missing any of these
   * ids fails here rather than at first use.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mainFgDingweiTv = Utils.findRequiredViewAsType(source, R.id.main_fg_dingwei_tv, "field 'mainFgDingweiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_fg_dingwei_layout, "field 'mainFgDingweiLayout' and method 'onViewClicked'");
    target.mainFgDingweiLayout = Utils.castView(view, R.id.main_fg_dingwei_layout, "field 'mainFgDingweiLayout'", LinearLayout.class);
    dingweiLayoutView = view;
    // All four listeners call the same onViewClicked, which has to branch on the clicked view's
    // id. The debouncing wrapper ignores further taps on any debounced view until the main thread
    // has processed the re-enable posted by the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_radio1, "field 'mainFgRadio1' and method 'onViewClicked'");
    target.mainFgRadio1 = Utils.castView(view, R.id.main_fg_radio1, "field 'mainFgRadio1'", RadioButton.class);
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_radio2, "field 'mainFgRadio2' and method 'onViewClicked'");
    target.mainFgRadio2 = Utils.castView(view, R.id.main_fg_radio2, "field 'mainFgRadio2'", RadioButton.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainFgShaixuanImg = Utils.findRequiredViewAsType(source, R.id.main_fg_shaixuan_img, "field 'mainFgShaixuanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_fg_shaixuan_layout, "field 'mainFgShaixuanLayout' and method 'onViewClicked'");
    target.mainFgShaixuanLayout = Utils.castView(view, R.id.main_fg_shaixuan_layout, "field 'mainFgShaixuanLayout'", LinearLayout.class);
    shaixuanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainFgRv = Utils.findRequiredViewAsType(source, R.id.main_fg_rv, "field 'mainFgRv'", RecyclerView.class);
    target.noMsgRalyout = Utils.findRequiredViewAsType(source, R.id.main_fg_relayout, "field 'noMsgRalyout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swf, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A repeated unbind finds target already null and fails here instead of touching views that
    // were released by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFgDingweiTv = null;
    target.mainFgDingweiLayout = null;
    target.mainFgRadio1 = null;
    target.mainFgRadio2 = null;
    target.mainFgShaixuanImg = null;
    target.mainFgShaixuanLayout = null;
    target.mainFgRv = null;
    target.noMsgRalyout = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views stop keeping it reachable.
    dingweiLayoutView.setOnClickListener(null);
    dingweiLayoutView = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    shaixuanLayoutView.setOnClickListener(null);
    shaixuanLayoutView = null;
  }
}
