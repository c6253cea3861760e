/*
 * Wires ContificationActivity's layout to its fields and click handler in the usual ButterKnife
 * way. The constructor looks up each required view in the given root, casts it into the activity's
 * field, and attaches a listener that forwards clicks to onViewClicked. unbind reverses this by
 * nulling the fields and listeners, and only the first call succeeds.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class ContificationActivity_ViewBinding implements Unbinder {
    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View backLayoutView;
    private View btnView;
    private View fangshiLayoutView;
    private ContificationActivity target;

    @UiThread
    public ContificationActivity_ViewBinding(ContificationActivity activity) {
        // This form binds against the window's decor view, so the content layout must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContificationActivity_ViewBinding(final ContificationActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and the description text names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        this.backLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.contrficationCodeTv = Utils.findRequiredViewAsType(source, R.id.contrfication_code_tv, "field 'contrficationCodeTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.contrfication_btn_tv, "field 'contrficationBtnTv' and method 'onViewClicked'");
        target.contrficationBtnTv = Utils.castView(view2, R.id.contrfication_btn_tv, "field 'contrficationBtnTv'", TextView.class);
        this.btnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This layout has no field in the activity; only its click listener is bound.
        View view3 = Utils.findRequiredView(source, R.id.contification_fangshi_layout, "method 'onViewClicked'");
        this.fangshiLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContificationActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.unifiedHeadBackLayout = null;
        target.unifiedHeadTitleTx = null;
        target.contrficationCodeTv = null;
        target.contrficationBtnTv = null;
        this.backLayoutView.setOnClickListener(null);
        this.backLayoutView = null;
        this.btnView.setOnClickListener(null);
        this.btnView = null;
        this.fangshiLayoutView.setOnClickListener(null);
        this.fangshiLayoutView = null;
    }
}
