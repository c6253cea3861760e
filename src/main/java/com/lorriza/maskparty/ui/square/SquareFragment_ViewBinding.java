/*
 * Binds SquareFragment's views to its fields and wires four clickable views to the fragment's
 * onViewClicked. The same find-cast-store steps as the activity binding are used, but only one
 * constructor exists, so the caller must always supply the root view to search. Binder fields keep
 * the clickable views, and unbind detaches their listeners and nulls the fragment's fields. unbind
 * may run only once.
 */
package com.lorriza.maskparty.ui.square;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.view.VpSwipeRefreshLayout;
import com.youth.banner.Banner;

public class SquareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private SquareFragment target;

  /**
   * Holds a clickable view so that unbind can remove its listener after the fragment's fields are
   * cleared.
   */
  private View view2131296861;

  private View view2131296863;

  private View view2131296865;

  private View view2131297106;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the view is missing or of
    // another type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.square_rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.square_rv2, "field 'rv2'", RecyclerView.class);
    target.squareBanner = Utils.findRequiredViewAsType(source, R.id.square_banner, "field 'squareBanner'", Banner.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // These three class layouts use the same ids as in the activity's binding, but the lookups
    // here search only under this fragment's source.
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout1, "field 'squareFgClassLayout1' and method 'onViewClicked'");
    target.squareFgClassLayout1 = Utils.castView(view, R.id.square_fg_class_layout1, "field 'squareFgClassLayout1'", LinearLayout.class);
    view2131296861 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout2, "field 'squareFgClassLayout2' and method 'onViewClicked'");
    target.squareFgClassLayout2 = Utils.castView(view, R.id.square_fg_class_layout2, "field 'squareFgClassLayout2'", LinearLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout3, "field 'squareFgClassLayout3' and method 'onViewClicked'");
    target.squareFgClassLayout3 = Utils.castView(view, R.id.square_fg_class_layout3, "field 'squareFgClassLayout3'", LinearLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field popCuontDraw is matched to the id square_class_count_layout, so changing either
    // must keep this pairing.
    target.popCuontDraw = Utils.findRequiredViewAsType(source, R.id.square_class_count_layout, "field 'popCuontDraw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.square_top_right_img, "field 'squareTopRightImg' and method 'onViewClicked'");
    // The view is cast to TextView even though the field name ends in Img; the cast throws if the
    // layout holds another type.
    target.squareTopRightImg = Utils.castView(view, R.id.square_top_right_img, "field 'squareTopRightImg'", TextView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, text views and app bar are bound without listeners; the fragment must
    // attach its own behaviour after binding.
    target.squareSwf = Utils.findRequiredViewAsType(source, R.id.square_swf, "field 'squareSwf'", VpSwipeRefreshLayout.class);
    target.squareSxTv1 = Utils.findRequiredViewAsType(source, R.id.square_sx_tv1, "field 'squareSxTv1'", TextView.class);
    target.squareSxTv2 = Utils.findRequiredViewAsType(source, R.id.square_sx_tv2, "field 'squareSxTv2'", TextView.class);
    target.squareSxTv3 = Utils.findRequiredViewAsType(source, R.id.square_sx_tv3, "field 'squareSxTv3'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.square_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.square_no_info_layout, "field 'noInfoLayout'", RelativeLayout.class);
    target.okInfoLayout = Utils.findRequiredViewAsType(source, R.id.square_ok_info_layout, "field 'okInfoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind throws here instead of failing on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after unbinding.
    target.rv1 = null;
    target.rv2 = null;
    target.squareBanner = null;
    target.toolbarLayout = null;
    target.squareFgClassLayout1 = null;
    target.squareFgClassLayout2 = null;
    target.squareFgClassLayout3 = null;
    target.popCuontDraw = null;
    target.squareTopRightImg = null;
    target.squareSwf = null;
    target.squareSxTv1 = null;
    target.squareSxTv2 = null;
    target.squareSxTv3 = null;
    target.appBarLayout = null;
    target.noInfoLayout = null;
    target.okInfoLayout = null;

    // Listeners are removed through the binder's own references; each one captures target, so
    // detaching them drops the view-to-fragment reference.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
  }
}
