/*
 * Binds SquareClassActivity's layout views to the activity's fields and wires their clicks, then
 * undoes both in unbind. The constructor finds each required view under a root view, casts it to
 * the field's widget type and stores it on the target. Six clickable views are also kept in this
 * binder's own fields so that their listeners can be removed later. Every listener forwards to
 * target.onViewClicked with the clicked view, so that one method must tell the views apart. unbind
 * works once per binder; a second call throws.
 */
package com.lorriza.maskparty.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SquareClassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private SquareClassActivity target;

  /**
   * Each view field like this one keeps a clickable view so that unbind can detach its listener
   * after the target's own fields are nulled.
   */
  private View view2131296560;

  private View view2131296883;

  private View view2131296861;

  private View view2131296863;

  private View view2131296865;

  private View view2131296909;

  @UiThread
  public SquareClassActivity_ViewBinding(SquareClassActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the layout must already be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareClassActivity_ViewBinding(final SquareClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout; the same view object then goes to
    // both the target field and this binder's field.
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view2131296560 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so they need no binder field for cleanup.
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.unifiedHeadTitleRightTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_tx, "field 'unifiedHeadTitleRightTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unified_head_title_right_img, "field 'unifiedHeadTitleRightImg' and method 'onViewClicked'");
    target.unifiedHeadTitleRightImg = Utils.castView(view, R.id.unified_head_title_right_img, "field 'unifiedHeadTitleRightImg'", ImageView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareFgClassTv1 = Utils.findRequiredViewAsType(source, R.id.square_fg_class_tv1, "field 'squareFgClassTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout1, "field 'squareFgClassLayout1' and method 'onViewClicked'");
    target.squareFgClassLayout1 = Utils.castView(view, R.id.square_fg_class_layout1, "field 'squareFgClassLayout1'", LinearLayout.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareFgClassTv2 = Utils.findRequiredViewAsType(source, R.id.square_fg_class_tv2, "field 'squareFgClassTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout2, "field 'squareFgClassLayout2' and method 'onViewClicked'");
    target.squareFgClassLayout2 = Utils.castView(view, R.id.square_fg_class_layout2, "field 'squareFgClassLayout2'", LinearLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareFgClassTv3 = Utils.findRequiredViewAsType(source, R.id.square_fg_class_tv3, "field 'squareFgClassTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_fg_class_layout3, "field 'squareFgClassLayout3' and method 'onViewClicked'");
    target.squareFgClassLayout3 = Utils.castView(view, R.id.square_fg_class_layout3, "field 'squareFgClassLayout3'", LinearLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are only bound here; adapters and refresh callbacks have to
    // be set by the activity after binding.
    target.squareClassRv = Utils.findRequiredViewAsType(source, R.id.square_class_rv, "field 'squareClassRv'", RecyclerView.class);
    target.squareClassSrf = Utils.findRequiredViewAsType(source, R.id.square_class_srf, "field 'squareClassSrf'", SwipeRefreshLayout.class);
    target.noMsgLayoutSubmitTv1 = Utils.findRequiredViewAsType(source, R.id.no_msg_layout_submit_tv1, "field 'noMsgLayoutSubmitTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_msg_layout_submit_tv2, "field 'noMsgLayoutSubmitTv2' and method 'onViewClicked'");
    target.noMsgLayoutSubmitTv2 = Utils.castView(view, R.id.no_msg_layout_submit_tv2, "field 'noMsgLayoutSubmitTv2'", TextView.class);
    view2131296909 = view;
    // This is the sixth and last listener; it also routes to onViewClicked, so that method sees
    // six possible views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareClassNoLayout = Utils.findRequiredViewAsType(source, R.id.square_class_no_layout, "field 'squareClassNoLayout'", RelativeLayout.class);
    target.squareClassOkLayout = Utils.findRequiredViewAsType(source, R.id.square_class_ok_layout, "field 'squareClassOkLayout'", LinearLayout.class);
    // The field popCuontDrawLayout is looked up by the id square_class_top_layout, so renaming the
    // field or the id must keep this pairing.
    target.popCuontDrawLayout = Utils.findRequiredViewAsType(source, R.id.square_class_top_layout, "field 'popCuontDrawLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareClassActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException instead of failing later
    // on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after unbinding.
    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.unifiedHeadTitleRightTx = null;
    target.unifiedHeadTitleRightImg = null;
    target.squareFgClassTv1 = null;
    target.squareFgClassLayout1 = null;
    target.squareFgClassTv2 = null;
    target.squareFgClassLayout2 = null;
    target.squareFgClassTv3 = null;
    target.squareFgClassLayout3 = null;
    target.squareClassRv = null;
    target.squareClassSrf = null;
    target.noMsgLayoutSubmitTv1 = null;
    target.noMsgLayoutSubmitTv2 = null;
    target.squareClassNoLayout = null;
    target.squareClassOkLayout = null;
    target.popCuontDrawLayout = null;

    // Listeners are removed through the binder's own references because the target fields are
    // already null; each anonymous listener captures target, so detaching it drops the
    // view-to-activity reference.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
