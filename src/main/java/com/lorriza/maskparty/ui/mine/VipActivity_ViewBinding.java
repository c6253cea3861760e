/*
 * Connects VipActivity's annotated view fields to the views found by id under a root view, and
 * routes clicks on the back layout, vip_kaitong and the submit button to onViewClicked. unbind
 * reverses all of it: it clears the fields, removes the three click listeners and leaves the
 * binding unusable afterwards.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    private View viewUnifiedHeadBackLayout;

    private View viewVipSubmitTv;

    private View viewVipKaitong;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        // Kept separately so unbind can remove the listener after the activity's field has been
        // nulled.
        viewUnifiedHeadBackLayout = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
        target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
        target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_kaitong, "field 'vipKaitong' and method 'onViewClicked'");
        target.vipKaitong = Utils.castView(view, R.id.vip_kaitong, "field 'vipKaitong'", TextView.class);
        viewVipKaitong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipKtNumTv = Utils.findRequiredViewAsType(source, R.id.vip_kaitong_num_tv, "field 'vipKtNumTv'", TextView.class);
        target.vipTopTv = Utils.findRequiredViewAsType(source, R.id.vip_top_tv, "field 'vipTopTv'", TextView.class);
        target.vipTopLayout = Utils.findRequiredViewAsType(source, R.id.vip_top_layout, "field 'vipTopLayout'", LinearLayout.class);
        target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
        target.vipChMoneyTv = Utils.findRequiredViewAsType(source, R.id.vip_ch_money_tv, "field 'vipChMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_submit_tv, "field 'vipSubmitTv' and method 'onViewClicked'");
        target.vipSubmitTv = Utils.castView(view, R.id.vip_submit_tv, "field 'vipSubmitTv'", TextView.class);
        viewVipSubmitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tcLayout = Utils.findRequiredViewAsType(source, R.id.vip_tc_layout, "field 'tcLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding.
        target.unifiedHeadBackLayout = null;
        target.unifiedHeadTitleTx = null;
        target.vipTime = null;
        target.vipImg = null;
        target.vipName = null;
        target.vipKaitong = null;
        target.vipKtNumTv = null;
        target.vipTopTv = null;
        target.vipTopLayout = null;
        target.vipRv = null;
        target.vipChMoneyTv = null;
        target.vipSubmitTv = null;
        target.tcLayout = null;

        // Removing the listeners stops the views from calling back into the activity.
        viewUnifiedHeadBackLayout.setOnClickListener(null);
        viewUnifiedHeadBackLayout = null;
        viewVipKaitong.setOnClickListener(null);
        viewVipKaitong = null;
        viewVipSubmitTv.setOnClickListener(null);
        viewVipSubmitTv = null;
    }
}
