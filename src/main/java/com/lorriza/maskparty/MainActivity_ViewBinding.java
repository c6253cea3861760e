/*
 * Looks up MainActivity's badge text, body frame, outer layout and four tab radio buttons in the
 * given root view and stores them in the activity's fields. Each tab also gets a debouncing click
 * listener that calls the activity's onViewClicked. The tab views are also kept in this object's
 * own fields, so unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.lorriza.maskparty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

/**
 * Binds MainActivity's tab bar and body views; the four tab buttons forward clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * This object's own reference to the first tab, so unbind can still reach it after
   * target.mainTabbarRadio1 is nulled.
   */
  private View mainTabbarRadio1View;

  private View mainTabbarRadio2View;

  private View mainTabbarRadio3View;

  private View mainTabbarRadio4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the quoted field when the id is missing or its view is not a
    // TextView.
    target.hdText = Utils.findRequiredViewAsType(source, R.id.main_rv_layout1_hongdian, "field 'hdText'", TextView.class);
    target.mainTwoFlBody = Utils.findRequiredViewAsType(source, R.id.main_two_fl_body, "field 'mainTwoFlBody'", FrameLayout.class);
    // Found as a plain View first because the same view serves both the field and the click
    // listener; castView then checks that it is a RadioButton.
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio1, "field 'mainTabbarRadio1' and method 'onViewClicked'");
    target.mainTabbarRadio1 = Utils.castView(view, R.id.main_tabbar_radio1, "field 'mainTabbarRadio1'", RadioButton.class);
    mainTabbarRadio1View = view;
    // The debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the one handler can serve all four tabs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio2, "field 'mainTabbarRadio2' and method 'onViewClicked'");
    target.mainTabbarRadio2 = Utils.castView(view, R.id.main_tabbar_radio2, "field 'mainTabbarRadio2'", RadioButton.class);
    mainTabbarRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio3, "field 'mainTabbarRadio3' and method 'onViewClicked'");
    target.mainTabbarRadio3 = Utils.castView(view, R.id.main_tabbar_radio3, "field 'mainTabbarRadio3'", RadioButton.class);
    mainTabbarRadio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio4, "field 'mainTabbarRadio4' and method 'onViewClicked'");
    target.mainTabbarRadio4 = Utils.castView(view, R.id.main_tabbar_radio4, "field 'mainTabbarRadio4'", RadioButton.class);
    mainTabbarRadio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actMainTwoLayout = Utils.findRequiredViewAsType(source, R.id.act_main_two_layout, "field 'actMainTwoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hdText = null;
    target.mainTwoFlBody = null;
    target.mainTabbarRadio1 = null;
    target.mainTabbarRadio2 = null;
    target.mainTabbarRadio3 = null;
    target.mainTabbarRadio4 = null;
    target.actMainTwoLayout = null;

    // The listeners are removed through the kept views because the activity's fields were nulled
    // above.
    mainTabbarRadio1View.setOnClickListener(null);
    mainTabbarRadio1View = null;
    mainTabbarRadio2View.setOnClickListener(null);
    mainTabbarRadio2View = null;
    mainTabbarRadio3View.setOnClickListener(null);
    mainTabbarRadio3View = null;
    mainTabbarRadio4View.setOnClickListener(null);
    mainTabbarRadio4View = null;
  }
}
