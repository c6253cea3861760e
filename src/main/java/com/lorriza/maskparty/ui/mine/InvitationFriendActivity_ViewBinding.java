/*
 * Connects InvitationFriendActivity's fields to views found under a root view and sends clicks on
 * five views to the activity's single onViewClicked handler. The constructor looks up each id
 * under source and casts it to the field's declared type. It also keeps each clickable view in one
 * of the view-numbered fields so that unbind can detach its listener later. unbind may run at most
 * once per instance and leaves every bound field of the activity null. Both entry points are
 * marked to run on the UI thread.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private InvitationFriendActivity target;

  /**
   * Holds the withdrawal text view so unbind can clear its click listener. The other view-numbered
   * fields below do the same for their own clickable views.
   */
  private View view2131231273;

  private View view2131296630;

  private View view2131296552;

  private View view2131296434;

  private View view2131296428;

  @UiThread
  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the activity's
    // view hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted string only names the field in that error message.
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.invitationWithdrawalNumberTv = Utils.findRequiredViewAsType(source, R.id.invitation_withdrawal_number_tv, "field 'invitationWithdrawalNumberTv'", TextView.class);
    target.invitationListTitleLl = Utils.findRequiredViewAsType(source, R.id.invitation_list_title_ll, "field 'invitationListTitleLl'", LinearLayout.class);
    target.invitationListRv = Utils.findRequiredViewAsType(source, R.id.invitation_list_rv, "field 'invitationListRv'", RecyclerView.class);
    target.invitationNoLayout = Utils.findRequiredViewAsType(source, R.id.invitation_no_layout, "field 'invitationNoLayout'", LinearLayout.class);
    target.invitationListTitleV = Utils.findRequiredView(source, R.id.invitation_list_title_v, "field 'invitationListTitleV'");
    // A view that is both a field and a click target is looked up once and then cast, so the
    // instance stored in the field is the same one that gets the listener.
    view = Utils.findRequiredView(source, R.id.invitation_withdrawal_tv, "field 'invitationWithdrawalTv' and method 'onViewClicked'");
    target.invitationWithdrawalTv = Utils.castView(view, R.id.invitation_withdrawal_tv, "field 'invitationWithdrawalTv'", TextView.class);
    view2131231273 = view;
    // DebouncingOnClickListener forwards a click to doClick but ignores further clicks until it
    // re-enables itself. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, so the activity tells the sources apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.invitationRule1Tv = Utils.findRequiredViewAsType(source, R.id.invitation_rule1_tv, "field 'invitationRule1Tv'", TextView.class);
    target.invitationRule2Tv = Utils.findRequiredViewAsType(source, R.id.invitation_rule2_tv, "field 'invitationRule2Tv'", TextView.class);
    target.invitationSexNumberTv = Utils.findRequiredViewAsType(source, R.id.invitation_sex_number_tv, "field 'invitationSexNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_man_tv, "field 'invitationmanTv' and method 'onViewClicked'");
    target.invitationmanTv = Utils.castView(view, R.id.invitation_man_tv, "field 'invitationmanTv'", TextView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_invitation_friend_tv, "field 'invitation_invitation_friend_tv' and method 'onViewClicked'");
    target.invitation_invitation_friend_tv = Utils.castView(view, R.id.invitation_invitation_friend_tv, "field 'invitation_invitation_friend_tv'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back layout and the rule layout are bound for clicks only. The activity has no field for
    // them, so only these view-numbered fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_rule_rl, "method 'onViewClicked'");
    view2131296428 = view;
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
    InvitationFriendActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance already counts as unbound even if a later
    // line throws.
    this.target = null;

    target.unifiedHeadTitleTx = null;
    target.invitationWithdrawalNumberTv = null;
    target.invitationListTitleLl = null;
    target.invitationListRv = null;
    target.invitationNoLayout = null;
    target.invitationListTitleV = null;
    target.invitationWithdrawalTv = null;
    target.invitationRule1Tv = null;
    target.invitationRule2Tv = null;
    target.invitationSexNumberTv = null;
    target.invitationmanTv = null;
    target.invitation_invitation_friend_tv = null;

    // Each listener captures target, so removing the listeners stops these views from keeping the
    // activity reachable.
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
