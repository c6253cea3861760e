/*
 * Connects RegistActivity to its layout in the ButterKnife style. The constructor looks up each
 * required view by id from a root view and stores it in the activity's fields. On five views it
 * also sets debounced click listeners that forward to onViewClicked. It keeps those five views so
 * that unbind can remove their listeners, clear the activity's fields and refuse a second call.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RegistActivity target;

  /**
   * Each of these holds a view with a click listener, so unbind can detach it; two of them have no
   * matching field in the activity.
   */
  private View regBtncodeClick;
  private View registSubmitClick;
  private View agreement2Click;
  private View agreement4Click;
  private View closeImgClick;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted description is only used in that error message.
    target.registerEdit1 = Utils.findRequiredViewAsType(source, R.id.register_edit1, "field 'registerEdit1'", EditText.class);
    target.registerEdit2 = Utils.findRequiredViewAsType(source, R.id.register_edit2, "field 'registerEdit2'", EditText.class);
    // For views that are both a field and a click target, the view is looked up once, cast into
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.reg_btncode, "field 'regBtncode' and method 'onViewClicked'");
    target.regBtncode = Utils.castView(view, R.id.reg_btncode, "field 'regBtncode'", TextView.class);
    regBtncodeClick = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a double tap cannot send two requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_submit_tv, "field 'registSubmitTv' and method 'onViewClicked'");
    target.registSubmitTv = Utils.castView(view, R.id.regist_submit_tv, "field 'registSubmitTv'", TextView.class);
    registSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regLoginLayoutCheck = Utils.findRequiredViewAsType(source, R.id.reg_login_layout_check, "field 'regLoginLayoutCheck'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reg_tv_agreement2, "field 'regTvAgreement2' and method 'onViewClicked'");
    target.regTvAgreement2 = Utils.castView(view, R.id.reg_tv_agreement2, "field 'regTvAgreement2'", TextView.class);
    agreement2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginLayoutBottom = Utils.findRequiredViewAsType(source, R.id.login_layout_bottom, "field 'loginLayoutBottom'", LinearLayout.class);
    // reg_tv_agreement4 and reg_close_img have no field in RegistActivity, so only their listener
    // and the reference needed to remove it are kept.
    view = Utils.findRequiredView(source, R.id.reg_tv_agreement4, "method 'onViewClicked'");
    agreement4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_close_img, "method 'onViewClicked'");
    closeImgClick = view;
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
    RegistActivity target = this.target;
    // A second unbind throws instead of failing later on null fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared first, so the check above catches any call that follows.
    this.target = null;

    target.registerEdit1 = null;
    target.registerEdit2 = null;
    target.regBtncode = null;
    target.registSubmitTv = null;
    target.regLoginLayoutCheck = null;
    target.tvAgreement = null;
    target.regTvAgreement2 = null;
    target.loginLayoutBottom = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes once it is gone.
    regBtncodeClick.setOnClickListener(null);
    regBtncodeClick = null;
    registSubmitClick.setOnClickListener(null);
    registSubmitClick = null;
    agreement2Click.setOnClickListener(null);
    agreement2Click = null;
    agreement4Click.setOnClickListener(null);
    agreement4Click = null;
    closeImgClick.setOnClickListener(null);
    closeImgClick = null;
  }
}
