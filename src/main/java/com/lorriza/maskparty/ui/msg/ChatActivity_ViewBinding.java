/*
 * Connects ChatActivity's annotated fields to views in its layout and sends taps on the back row
 * to onViewClicked. unbind undoes both the field links and the click listener.
 */
package com.lorriza.maskparty.ui.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View unifiedHeadBackLayoutView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the string names the field and method in that error. The view
    // is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.kickedForOfflineLayout = Utils.findRequiredViewAsType(source, R.id.chat_fragment, "field 'kickedForOfflineLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.kickedForOfflineLayout = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
