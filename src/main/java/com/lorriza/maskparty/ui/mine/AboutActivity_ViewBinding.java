/*
 * Binds AboutActivity's header and row views to its fields. Clicks on the back layout and both
 * about rows go to its onViewClicked, each through a debouncing listener. The clickable views are
 * also held here so unbind can detach their listeners. unbind nulls every bound field of the
 * activity and may be called only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private AboutActivity target;

  private View unifiedHeadBackLayoutView;

  private View aboutRelayoutView;

  private View aboutRelayout2View;

  /**
   * Activity entry point. It binds against the window's decor view, so the content view must
   * already be set when this runs.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are resolved from source by id. A missing id or a view of the wrong class makes
   * findRequiredView or castView throw, with the quoted field name in the message.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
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
    // These four header views need only fields, so each is fetched and cast in one step and gets
    // no listener.
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.unifiedHeadTitleRightTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_tx, "field 'unifiedHeadTitleRightTx'", TextView.class);
    target.unifiedHeadTitleRightImg = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_img, "field 'unifiedHeadTitleRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.about_relayout, "field 'aboutRelayout' and method 'onViewClicked'");
    target.aboutRelayout = Utils.castView(view, R.id.about_relayout, "field 'aboutRelayout'", RelativeLayout.class);
    aboutRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_relayout2, "field 'aboutRelayout2' and method 'onViewClicked'");
    target.aboutRelayout2 = Utils.castView(view, R.id.about_relayout2, "field 'aboutRelayout2'", RelativeLayout.class);
    aboutRelayout2View = view;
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
    AboutActivity target = this.target;
    // target was nulled by the first call, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.unifiedHeadTitleRightTx = null;
    target.unifiedHeadTitleRightImg = null;
    target.aboutRelayout = null;
    target.aboutRelayout2 = null;

    // Detaching the listeners lets these views stop referencing the activity through the anonymous
    // click classes.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    aboutRelayoutView.setOnClickListener(null);
    aboutRelayoutView = null;
    aboutRelayout2View.setOnClickListener(null);
    aboutRelayout2View = null;
  }
}
