/*
 * Binds UppPhoneActivity's six annotated fields to views in its window and sends clicks on the
 * back layout, the send-code button and the submit button to onViewClicked. Each click target is
 * found once, stored both in the activity field and in a private field here, and given a
 * DebouncingOnClickListener. unbind later clears the activity fields, removes those listeners and
 * can run only once.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class UppPhoneActivity_ViewBinding implements Unbinder {
  private UppPhoneActivity target;

  private View unifiedHeadBackLayoutView;
  private View uppPhoneBtncodeView;
  private View uppPhoneSubmitTvView;

  @UiThread
  public UppPhoneActivity_ViewBinding(UppPhoneActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UppPhoneActivity_ViewBinding(final UppPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the field and method, so a missing
    // view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.uppPhoneEdit1 = Utils.findRequiredViewAsType(source, R.id.upp_phone_edit1, "field 'uppPhoneEdit1'", EditText.class);
    target.uppPhoneEdit2 = Utils.findRequiredViewAsType(source, R.id.upp_phone_edit2, "field 'uppPhoneEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upp_phone_btncode, "field 'uppPhoneBtncode' and method 'onViewClicked'");
    target.uppPhoneBtncode = Utils.castView(view, R.id.upp_phone_btncode, "field 'uppPhoneBtncode'", TextView.class);
    uppPhoneBtncodeView = view;
    // Taps that arrive too soon after the previous one are dropped before they reach
    // onViewClicked, so a fast double tap on send-code starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upp_phone_submit_tv, "field 'uppPhoneSubmitTv' and method 'onViewClicked'");
    target.uppPhoneSubmitTv = Utils.castView(view, R.id.upp_phone_submit_tv, "field 'uppPhoneSubmitTv'", TextView.class);
    uppPhoneSubmitTvView = view;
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
    UppPhoneActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadTitleTx = null;
    target.uppPhoneEdit1 = null;
    target.uppPhoneEdit2 = null;
    target.uppPhoneBtncode = null;
    target.uppPhoneSubmitTv = null;

    // Once the listeners are removed, a tap can no longer call onViewClicked on an activity whose
    // view fields are already null.
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    uppPhoneBtncodeView.setOnClickListener(null);
    uppPhoneBtncodeView = null;
    uppPhoneSubmitTvView.setOnClickListener(null);
    uppPhoneSubmitTvView = null;
  }
}
