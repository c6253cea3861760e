/*
 * Connects ReleaseEventActivity to the views of its layout and sends clicks from eight of those
 * views to the activity's onViewClicked(View). The constructor looks up each required id under a
 * root view, casts it to the field's type and stores it on the activity. For each clickable view
 * it also keeps a private reference and attaches a click listener. unbind() undoes this: it clears
 * the activity's view fields, removes the stored listeners and drops the references, and it works
 * only once per instance.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class ReleaseEventActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null so that a second unbind()
   * call fails.
   */
  private ReleaseEventActivity target;

  /**
   * References to clickable views are kept only so unbind() can remove their listeners; views that
   * get no listener have no such field.
   */
  private View releaseEventTv1View;

  private View releaseEventTv2View;

  private View releaseEventTv3View;

  private View releaseEventTv4View;

  private View releaseEventTv5View;

  private View releaseEventAddImgView;

  private View releaseEventNextTvView;

  private View unifiedHeadBackLayoutView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be inside the
   * activity's window.
   */
  @UiThread
  public ReleaseEventActivity_ViewBinding(ReleaseEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseEventActivity_ViewBinding(final ReleaseEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error when the id is absent or the view has another type;
    // the quoted description goes into that error message.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.releaseEventEdit = Utils.findRequiredViewAsType(source, R.id.release_event_edit, "field 'releaseEventEdit'", EditText.class);
    // Each clickable view follows the same four steps: find it, cast and store it on the activity,
    // remember it locally, then attach the listener.
    view = Utils.findRequiredView(source, R.id.release_event_tv1, "field 'releaseEventTv1' and method 'onViewClicked'");
    target.releaseEventTv1 = Utils.castView(view, R.id.release_event_tv1, "field 'releaseEventTv1'", TextView.class);
    releaseEventTv1View = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession before doClick runs;
    // the anonymous listener captures the final target and holds a reference to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_event_tv2, "field 'releaseEventTv2' and method 'onViewClicked'");
    target.releaseEventTv2 = Utils.castView(view, R.id.release_event_tv2, "field 'releaseEventTv2'", TextView.class);
    releaseEventTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_event_tv3, "field 'releaseEventTv3' and method 'onViewClicked'");
    target.releaseEventTv3 = Utils.castView(view, R.id.release_event_tv3, "field 'releaseEventTv3'", TextView.class);
    releaseEventTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_event_tv4, "field 'releaseEventTv4' and method 'onViewClicked'");
    target.releaseEventTv4 = Utils.castView(view, R.id.release_event_tv4, "field 'releaseEventTv4'", TextView.class);
    releaseEventTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_event_tv5, "field 'releaseEventTv5' and method 'onViewClicked'");
    target.releaseEventTv5 = Utils.castView(view, R.id.release_event_tv5, "field 'releaseEventTv5'", TextView.class);
    releaseEventTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_event_add_img, "field 'releaseEventAddImg' and method 'onViewClicked'");
    target.releaseEventAddImg = Utils.castView(view, R.id.release_event_add_img, "field 'releaseEventAddImg'", ImageView.class);
    releaseEventAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView and both switches have no click binding, so they are only stored on the
    // activity.
    target.releaseEventRv = Utils.findRequiredViewAsType(source, R.id.release_event_rv, "field 'releaseEventRv'", RecyclerView.class);
    target.releaseEventSwitch1 = Utils.findRequiredViewAsType(source, R.id.release_event_switch1, "field 'releaseEventSwitch1'", Switch.class);
    target.releaseEventSwitch2 = Utils.findRequiredViewAsType(source, R.id.release_event_switch2, "field 'releaseEventSwitch2'", Switch.class);
    view = Utils.findRequiredView(source, R.id.release_event_next_tv, "field 'releaseEventNextTv' and method 'onViewClicked'");
    target.releaseEventNextTv = Utils.castView(view, R.id.release_event_next_tv, "field 'releaseEventNextTv'", TextView.class);
    releaseEventNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back layout is bound for its click only; the activity gets no field for it, but the view
    // is still kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    unifiedHeadBackLayoutView = view;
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
    // The target is copied to a local before the field is cleared, so a repeated call sees null
    // and throws while this call can still reach the activity.
    ReleaseEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the bindings are released.
    target.unifiedHeadTitleTx = null;
    target.releaseEventEdit = null;
    target.releaseEventTv1 = null;
    target.releaseEventTv2 = null;
    target.releaseEventTv3 = null;
    target.releaseEventTv4 = null;
    target.releaseEventTv5 = null;
    target.releaseEventAddImg = null;
    target.releaseEventRv = null;
    target.releaseEventSwitch1 = null;
    target.releaseEventSwitch2 = null;
    target.releaseEventNextTv = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // anonymous listener.
    releaseEventTv1View.setOnClickListener(null);
    releaseEventTv1View = null;
    releaseEventTv2View.setOnClickListener(null);
    releaseEventTv2View = null;
    releaseEventTv3View.setOnClickListener(null);
    releaseEventTv3View = null;
    releaseEventTv4View.setOnClickListener(null);
    releaseEventTv4View = null;
    releaseEventTv5View.setOnClickListener(null);
    releaseEventTv5View = null;
    releaseEventAddImgView.setOnClickListener(null);
    releaseEventAddImgView = null;
    releaseEventNextTvView.setOnClickListener(null);
    releaseEventNextTvView = null;
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
