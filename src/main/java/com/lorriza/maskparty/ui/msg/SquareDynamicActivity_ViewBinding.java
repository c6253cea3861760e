/*
 * Binds the square feed screen's back button, title, list and empty-state layout onto the
 * activity's fields, and forwards back-button clicks to onViewClicked(). unbind clears all of
 * them, removes the listener, and throws if called twice.
 */
package com.lorriza.maskparty.ui.msg;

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

public class SquareDynamicActivity_ViewBinding implements Unbinder {

    private SquareDynamicActivity target;
    private View unifiedHeadBackView;

    @UiThread
    public SquareDynamicActivity_ViewBinding(SquareDynamicActivity target) {
        // Searches the activity window's decor view, so it must be called after the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareDynamicActivity_ViewBinding(final SquareDynamicActivity target, View source) {
        this.target = target;

        // The back layout is also kept in unifiedHeadBackView, so unbind can detach its debounced
        // listener after the activity's field has been nulled.
        View view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        unifiedHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.squareMsgRv = Utils.findRequiredViewAsType(source, R.id.square_msg_rv, "field 'squareMsgRv'", RecyclerView.class);
        target.squaret_nomsg = Utils.findRequiredViewAsType(source, R.id.squaret_nomsg, "field 'squaret_nomsg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareDynamicActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unifiedHeadBackLayout = null;
        target.unifiedHeadTitleTx = null;
        target.squareMsgRv = null;
        target.squaret_nomsg = null;
        unifiedHeadBackView.setOnClickListener(null);
        unifiedHeadBackView = null;
    }

}
