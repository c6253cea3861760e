/*
 * Looks up the login screen's views under a root view and stores them in the activity's fields.
 * Four of them (the two layouts and two of the text views) also get a debouncing click listener
 * that forwards to target.onViewClicked(View), and are kept here so that listener can be removed
 * later. unbind() clears the fields, detaches the four listeners and may be called only once.
 */
package com.lorriza.maskparty.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Held only so unbind() can detach the click listeners; the target's own fields are cleared
   * separately.
   */
  private View wxLayoutView;
  private View qqLayoutView;
  private View phoneTvView;
  private View xieyiTvView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.new_login_wx_layout, "field 'newLoginWxLayout' and method 'onViewClicked'");
    target.newLoginWxLayout = Utils.castView(view, R.id.new_login_wx_layout, "field 'newLoginWxLayout'", LinearLayout.class);
    wxLayoutView = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled; all four
    // listeners call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_qq_layout, "field 'newLoginQqLayout' and method 'onViewClicked'");
    target.newLoginQqLayout = Utils.castView(view, R.id.new_login_qq_layout, "field 'newLoginQqLayout'", LinearLayout.class);
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_phone_tv, "field 'newLoginPhoneTv' and method 'onViewClicked'");
    target.newLoginPhoneTv = Utils.castView(view, R.id.new_login_phone_tv, "field 'newLoginPhoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check box, recycler view and title get no listener, so unbind() only nulls their fields.
    target.newLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.new_login_check_box, "field 'newLoginCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.new_login_xieyi_tv, "field 'newLoginXieyiTv' and method 'onViewClicked'");
    target.newLoginXieyiTv = Utils.castView(view, R.id.new_login_xieyi_tv, "field 'newLoginXieyiTv'", TextView.class);
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.new_login_title_tv = Utils.findRequiredViewAsType(source, R.id.new_login_title_tv, "field 'new_login_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind() hit the check above and throw.
    this.target = null;

    target.newLoginWxLayout = null;
    target.newLoginQqLayout = null;
    target.newLoginPhoneTv = null;
    target.newLoginCheckBox = null;
    target.newLoginXieyiTv = null;
    target.mRecyclerView = null;
    target.new_login_title_tv = null;

    // Removing the listeners drops their captured reference to the activity.
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
  }
}
