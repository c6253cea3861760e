/*
 * Binds the views and the back-button click of LookBaoMingActivity by id, and clears them again.
 * The constructors look up each required view under the given root and assign it to the activity's
 * fields. unbind nulls those fields and detaches the click listener, and after that the binding
 * cannot be used again.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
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

public class LookBaoMingActivity_ViewBinding implements Unbinder {
    private LookBaoMingActivity target;

    /**
     * Holds the back layout so unbind can remove the click listener set on it.
     */
    private View view7f0805f8;

    @UiThread
    public LookBaoMingActivity_ViewBinding(LookBaoMingActivity target) {
        // With no root given, the activity's window decor view is searched, so the views are found
        // only if the activity's content is already in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookBaoMingActivity_ViewBinding(final LookBaoMingActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception that findRequiredView raises when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        view7f0805f8 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before it
        // calls the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.lookBaomingRv = Utils.findRequiredViewAsType(source, R.id.look_baoming_rv, "field 'lookBaomingRv'", RecyclerView.class);
        target.lookBaomingSwf = Utils.findRequiredViewAsType(source, R.id.look_baoming_swf, "field 'lookBaomingSwf'", SwipeRefreshLayout.class);
        target.lookBaoMingNoRelayout = Utils.findRequiredViewAsType(source, R.id.look_baoming_nomsg_layout, "field 'lookBaoMingNoRelayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookBaoMingActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unifiedHeadBackLayout = null;
        target.unifiedHeadBackCloseTv = null;
        target.unifiedHeadTitleTx = null;
        target.lookBaomingRv = null;
        target.lookBaomingSwf = null;
        target.lookBaoMingNoRelayout = null;

        // Removing the listener drops the reference it holds to the activity.
        view7f0805f8.setOnClickListener(null);
        view7f0805f8 = null;
    }
}
