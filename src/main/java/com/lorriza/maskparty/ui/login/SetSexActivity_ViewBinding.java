/*
 * Binds SetSexActivity's views with ButterKnife. The constructor looks up each required view by id
 * and stores it in the activity's fields. It attaches a debounced click listener to the two radio
 * buttons, the two layouts and the next text view, and each listener forwards the clicked View to
 * the single onViewClicked(View) handler. The two images and the Xjj and Xgg text views are bound
 * without listeners. unbind() undoes this once by clearing the activity fields and detaching the
 * listeners, so it must follow construction and cannot be repeated.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private SetSexActivity target;

  /**
   * Clicked views are kept here as well so unbind() can still remove their listeners after the
   * activity fields are cleared.
   */
  private View setSexRadio1View;

  private View setSexLayout1View;

  private View setSexRadio2View;

  private View setSexLayout2View;

  private View setSexNextTvView;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexActivity_ViewBinding(final SetSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // absent, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.set_sex_radio1, "field 'setSexRadio1' and method 'onViewClicked'");
    target.setSexRadio1 = Utils.castView(view, R.id.set_sex_radio1, "field 'setSexRadio1'", RadioButton.class);
    setSexRadio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself, so onViewClicked must tell the five views apart by
        // the view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sex_layout1, "field 'setSexLayout1' and method 'onViewClicked'");
    target.setSexLayout1 = Utils.castView(view, R.id.set_sex_layout1, "field 'setSexLayout1'", LinearLayout.class);
    setSexLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sex_radio2, "field 'setSexRadio2' and method 'onViewClicked'");
    target.setSexRadio2 = Utils.castView(view, R.id.set_sex_radio2, "field 'setSexRadio2'", RadioButton.class);
    setSexRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sex_layout2, "field 'setSexLayout2' and method 'onViewClicked'");
    target.setSexLayout2 = Utils.castView(view, R.id.set_sex_layout2, "field 'setSexLayout2'", LinearLayout.class);
    setSexLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sex_next_tv, "field 'setSexNextTv' and method 'onViewClicked'");
    target.setSexNextTv = Utils.castView(view, R.id.set_sex_next_tv, "field 'setSexNextTv'", TextView.class);
    setSexNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexImg1 = Utils.findRequiredViewAsType(source, R.id.sex_img1, "field 'sexImg1'", ImageView.class);
    target.sexImg2 = Utils.findRequiredViewAsType(source, R.id.sex_img2, "field 'sexImg2'", ImageView.class);
    target.setSexXjjTv1 = Utils.findRequiredViewAsType(source, R.id.set_sex_xjj_tv1, "field 'setSexXjjTv1'", TextView.class);
    // Bound with findRequiredView and no castView, so this field receives a plain View with no
    // type check, unlike the text views next to it.
    target.setSexXjjTv2 = Utils.findRequiredView(source, R.id.set_sex_xjj_tv2, "field 'setSexXjjTv2'");
    target.setSexXjjTv3 = Utils.findRequiredViewAsType(source, R.id.set_sex_xjj_tv3, "field 'setSexXjjTv3'", TextView.class);
    target.setSexXggTv1 = Utils.findRequiredViewAsType(source, R.id.set_sex_xgg_tv1, "field 'setSexXggTv1'", TextView.class);
    target.setSexXggTv2 = Utils.findRequiredView(source, R.id.set_sex_xgg_tv2, "field 'setSexXggTv2'");
    target.setSexXggTv3 = Utils.findRequiredViewAsType(source, R.id.set_sex_xgg_tv3, "field 'setSexXggTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSexActivity target = this.target;
    // Rejects a second unbind() because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setSexRadio1 = null;
    target.setSexLayout1 = null;
    target.setSexRadio2 = null;
    target.setSexLayout2 = null;
    target.setSexNextTv = null;
    target.sexImg1 = null;
    target.sexImg2 = null;
    target.setSexXjjTv1 = null;
    target.setSexXjjTv2 = null;
    target.setSexXjjTv3 = null;
    target.setSexXggTv1 = null;
    target.setSexXggTv2 = null;
    target.setSexXggTv3 = null;

    // Detaching the listeners stops a late click from calling back into the activity after its
    // fields are null.
    setSexRadio1View.setOnClickListener(null);
    setSexRadio1View = null;
    setSexLayout1View.setOnClickListener(null);
    setSexLayout1View = null;
    setSexRadio2View.setOnClickListener(null);
    setSexRadio2View = null;
    setSexLayout2View.setOnClickListener(null);
    setSexLayout2View = null;
    setSexNextTvView.setOnClickListener(null);
    setSexNextTvView = null;
  }
}
