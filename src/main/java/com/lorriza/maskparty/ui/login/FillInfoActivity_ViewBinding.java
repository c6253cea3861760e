/*
 * Finds FillInfoActivity's views by id, stores them in its fields, and gives ten of them a
 * DebouncingOnClickListener that forwards every click to the same target.onViewClicked. The
 * activity therefore has to tell these clicks apart by the View it receives. Each clickable view
 * is also kept in a private field of this class, so that unbind can detach its listener after
 * clearing the 24 activity fields. fill_info_top_layout is the only view that is clickable but has
 * no activity field.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.view.CircleImageView;

public class FillInfoActivity_ViewBinding implements Unbinder {
  private FillInfoActivity target;

  /**
   * These fields hold the views whose listeners were set, and they exist only so that unbind can
   * reach those views again.
   */
  private View unifiedHeadBackLayoutView;

  private View fillInfoTv2View;

  private View fillInfoTv3View;

  private View fillInfoTv4View;

  private View fillInfoTv5View;

  private View fillInfoTv6View;

  private View fillInfoTv7View;

  private View fillInfoTv77View;

  private View fillInfoSubmitTvView;

  private View fillInfoTopLayoutView;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // With no explicit root, every lookup below searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener are found first as plain Views and cast
    // afterwards, so the same reference can serve both purposes. The description string names both
    // the field and the method, so it can appear in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // The listener captures the final target. DebouncingOnClickListener drops rapid repeat clicks
    // before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and type-checked in one step; a missing id or a wrong
    // view type makes binding fail here.
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.fillInfoImg = Utils.findRequiredViewAsType(source, R.id.fill_info_img, "field 'fillInfoImg'", CircleImageView.class);
    target.fillInfoEdit1 = Utils.findRequiredViewAsType(source, R.id.fill_info_edit1, "field 'fillInfoEdit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv2, "field 'fillInfoTv2' and method 'onViewClicked'");
    target.fillInfoTv2 = Utils.castView(view, R.id.fill_info_tv2, "field 'fillInfoTv2'", TextView.class);
    fillInfoTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight1 = Utils.findRequiredViewAsType(source, R.id.fill_info_right1, "field 'fillInfoRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv3, "field 'fillInfoTv3' and method 'onViewClicked'");
    target.fillInfoTv3 = Utils.castView(view, R.id.fill_info_tv3, "field 'fillInfoTv3'", TextView.class);
    fillInfoTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight2 = Utils.findRequiredViewAsType(source, R.id.fill_info_right2, "field 'fillInfoRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv4, "field 'fillInfoTv4' and method 'onViewClicked'");
    target.fillInfoTv4 = Utils.castView(view, R.id.fill_info_tv4, "field 'fillInfoTv4'", TextView.class);
    fillInfoTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight3 = Utils.findRequiredViewAsType(source, R.id.fill_info_right3, "field 'fillInfoRight3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv5, "field 'fillInfoTv5' and method 'onViewClicked'");
    target.fillInfoTv5 = Utils.castView(view, R.id.fill_info_tv5, "field 'fillInfoTv5'", TextView.class);
    fillInfoTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight4 = Utils.findRequiredViewAsType(source, R.id.fill_info_right4, "field 'fillInfoRight4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv6, "field 'fillInfoTv6' and method 'onViewClicked'");
    target.fillInfoTv6 = Utils.castView(view, R.id.fill_info_tv6, "field 'fillInfoTv6'", TextView.class);
    fillInfoTv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight5 = Utils.findRequiredViewAsType(source, R.id.fill_info_right5, "field 'fillInfoRight5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_tv7, "field 'fillInfoTv7' and method 'onViewClicked'");
    target.fillInfoTv7 = Utils.castView(view, R.id.fill_info_tv7, "field 'fillInfoTv7'", TextView.class);
    fillInfoTv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_info_tv77, "field 'fillInfoTv77' and method 'onViewClicked'");
    target.fillInfoTv77 = Utils.castView(view, R.id.fill_info_tv77, "field 'fillInfoTv77'", TextView.class);
    fillInfoTv77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fillInfoRight6 = Utils.findRequiredViewAsType(source, R.id.fill_info_right6, "field 'fillInfoRight6'", ImageView.class);
    target.fillInfoEdit2 = Utils.findRequiredViewAsType(source, R.id.fill_info_edit2, "field 'fillInfoEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fill_info_submit_tv, "field 'fillInfoSubmitTv' and method 'onViewClicked'");
    target.fillInfoSubmitTv = Utils.castView(view, R.id.fill_info_submit_tv, "field 'fillInfoSubmitTv'", TextView.class);
    fillInfoSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat and QQ edit texts are looked up from the same root as the other views, not from
    // inside this layout.
    target.fillInfoWxOrQLayout = Utils.findRequiredViewAsType(source, R.id.fill_info_wxorqq_layout, "field 'fillInfoWxOrQLayout'", LinearLayout.class);
    target.wxEditText = Utils.findRequiredViewAsType(source, R.id.edit_data_wei_chat_et, "field 'wxEditText'", EditText.class);
    target.qqEditText = Utils.findRequiredViewAsType(source, R.id.edit_data_qq_et, "field 'qqEditText'", EditText.class);
    target.fill_info_sex_tvs = Utils.findRequiredViewAsType(source, R.id.fill_info_sex_tvs, "field 'fill_info_sex_tvs'", TextView.class);
    // No activity field is assigned here; the view is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.fill_info_top_layout, "method 'onViewClicked'");
    fillInfoTopLayoutView = view;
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
    // Clearing target before the field resets makes a second unbind call throw "Bindings already
    // cleared." instead of touching null views.
    FillInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any activity code that reads these fields gets null, so view access must
    // not happen after unbind.
    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.fillInfoImg = null;
    target.fillInfoEdit1 = null;
    target.fillInfoTv2 = null;
    target.fillInfoRight1 = null;
    target.fillInfoTv3 = null;
    target.fillInfoRight2 = null;
    target.fillInfoTv4 = null;
    target.fillInfoRight3 = null;
    target.fillInfoTv5 = null;
    target.fillInfoRight4 = null;
    target.fillInfoTv6 = null;
    target.fillInfoRight5 = null;
    target.fillInfoTv7 = null;
    target.fillInfoTv77 = null;
    target.fillInfoRight6 = null;
    target.fillInfoEdit2 = null;
    target.fillInfoSubmitTv = null;
    target.fillInfoWxOrQLayout = null;
    target.wxEditText = null;
    target.qqEditText = null;
    target.fill_info_sex_tvs = null;

    // Each anonymous listener holds the captured target, so removing it stops the views from
    // keeping the activity reachable after unbind. All ten listeners set in the constructor are
    // removed here, in the same order they were set.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    fillInfoTv2View.setOnClickListener(null);
    fillInfoTv2View = null;
    fillInfoTv3View.setOnClickListener(null);
    fillInfoTv3View = null;
    fillInfoTv4View.setOnClickListener(null);
    fillInfoTv4View = null;
    fillInfoTv5View.setOnClickListener(null);
    fillInfoTv5View = null;
    fillInfoTv6View.setOnClickListener(null);
    fillInfoTv6View = null;
    fillInfoTv7View.setOnClickListener(null);
    fillInfoTv7View = null;
    fillInfoTv77View.setOnClickListener(null);
    fillInfoTv77View = null;
    fillInfoSubmitTvView.setOnClickListener(null);
    fillInfoSubmitTvView = null;
    fillInfoTopLayoutView.setOnClickListener(null);
    fillInfoTopLayoutView = null;
  }
}
