/*
 * Looks up LoginActivity's views under a root view, stores them in the activity's fields, and
 * gives seven of them a debouncing click listener that calls onViewClicked with the tapped view.
 * unbind undoes this: it nulls the activity's fields, then removes the listeners from the views it
 * kept. It works once per binding; a second call throws.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.CheckBox;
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

/**
 * Binds LoginActivity's views; the close, submit, WeChat, agreement, code and clear views forward clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that as its once-only check.
   */
  private LoginActivity target;

  /**
   * The seven clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these views to remove their listeners.
   */
  private View loginCloseImgView;

  private View loginSumbitTvView;

  private View loginWeixinView;

  private View loginXieyi1View;

  private View loginXieyi2View;

  private View loginBtncodeView;

  private View phoneLoginClearImgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so every bound id has to exist in the activity's
    // layout; findRequiredView throws when one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the error text if the id
    // is not found; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.phone_login_clear_img, "field 'clearPhoneImg' and method 'onViewClicked'");
    target.clearPhoneImg = Utils.castView(view, R.id.phone_login_clear_img, "field 'clearPhoneImg'", ImageView.class);
    phoneLoginClearImgView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it handled, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close_img, "field 'clostLoginImg' and method 'onViewClicked'");
    target.clostLoginImg = Utils.castView(view, R.id.login_close_img, "field 'clostLoginImg'", ImageView.class);
    loginCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBox, loginTitleTv, loginX1, loginEdit1 and loginEdit2 are only stored in the activity; they
    // get no listener and so have no kept view.
    target.mBox = Utils.findRequiredViewAsType(source, R.id.new_login_check_box, "field 'mBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_sumbit_tv, "field 'loginSumbitTv' and method 'onViewClicked'");
    target.loginSumbitTv = Utils.castView(view, R.id.login_sumbit_tv, "field 'loginSumbitTv'", TextView.class);
    loginSumbitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_xieyi1, "field 'loginXieyi1' and method 'onViewClicked'");
    target.loginXieyi1 = Utils.castView(view, R.id.login_xieyi1, "field 'loginXieyi1'", TextView.class);
    loginXieyi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginX1 = Utils.findRequiredViewAsType(source, R.id.login_x1, "field 'loginX1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_xieyi2, "field 'loginXieyi2' and method 'onViewClicked'");
    target.loginXieyi2 = Utils.castView(view, R.id.login_xieyi2, "field 'loginXieyi2'", TextView.class);
    loginXieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", LinearLayout.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEdit1 = Utils.findRequiredViewAsType(source, R.id.login_edit1, "field 'loginEdit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btncode, "field 'loginBtncode' and method 'onViewClicked'");
    target.loginBtncode = Utils.castView(view, R.id.login_btncode, "field 'loginBtncode'", TextView.class);
    loginBtncodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEdit2 = Utils.findRequiredViewAsType(source, R.id.login_edit2, "field 'loginEdit2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding.
    target.clearPhoneImg = null;
    target.clostLoginImg = null;
    target.mBox = null;
    target.loginSumbitTv = null;
    target.loginTitleTv = null;
    target.loginXieyi1 = null;
    target.loginX1 = null;
    target.loginXieyi2 = null;
    target.loginWeixin = null;
    target.loginEdit1 = null;
    target.loginBtncode = null;
    target.loginEdit2 = null;

    // Each listener holds the activity as its target, so removing them from the kept views ends
    // those references too; the kept views are then dropped.
    loginCloseImgView.setOnClickListener(null);
    loginCloseImgView = null;
    loginSumbitTvView.setOnClickListener(null);
    loginSumbitTvView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginXieyi1View.setOnClickListener(null);
    loginXieyi1View = null;
    loginXieyi2View.setOnClickListener(null);
    loginXieyi2View = null;
    loginBtncodeView.setOnClickListener(null);
    loginBtncodeView = null;
    phoneLoginClearImgView.setOnClickListener(null);
    phoneLoginClearImgView = null;
  }
}
