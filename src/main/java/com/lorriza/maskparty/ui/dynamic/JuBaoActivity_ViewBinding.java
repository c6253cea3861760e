/*
 * Connects the report screen to its layout. The constructor finds each required view by id, casts
 * it and stores it in the activity's fields. It also wires the back, add-image and submit views to
 * onViewClicked. unbind clears those fields and removes the listeners, and it may run only once
 * per binding.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

public class JuBaoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private JuBaoActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f0805f8;
    private View view7f08025f;
    private View view7f080262;

    @UiThread
    public JuBaoActivity_ViewBinding(JuBaoActivity target) {
        // Uses the window's decor view as the root in which all views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JuBaoActivity_ViewBinding(final JuBaoActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method that need the view, for the error thrown
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
        view7f0805f8 = view;
        // DebouncingOnClickListener drops rapid repeat clicks; all three listeners forward to the
        // same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
        target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
        target.unifiedHeadTitleRightTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_right_tx, "field 'unifiedHeadTitleRightTx'", TextView.class);
        target.jubaoRadioGroup = Utils.findRequiredViewAsType(source, R.id.jubao_radio_group, "field 'jubaoRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.jubao_add_img, "field 'jubaoAddImg' and method 'onViewClicked'");
        target.jubaoAddImg = Utils.castView(view, R.id.jubao_add_img, "field 'jubaoAddImg'", ImageView.class);
        view7f08025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jubaoAddRv = Utils.findRequiredViewAsType(source, R.id.jubao_add_rv, "field 'jubaoAddRv'", RecyclerView.class);
        target.jubaoMiaoshuEdit = Utils.findRequiredViewAsType(source, R.id.jubao_miaoshu_edit, "field 'jubaoMiaoshuEdit'", EditText.class);
        target.jubaoImgLayout = Utils.findRequiredViewAsType(source, R.id.jubao_img_layout, "field 'jubaoImgLayout'", LinearLayout.class);
        // The submit view is used only for its click listener, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.jubao_info_submit_tv, "method 'onViewClicked'");
        view7f080262 = view;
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
        JuBaoActivity target = this.target;
        // A second call fails at once instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unifiedHeadBackLayout = null;
        target.unifiedHeadBackCloseTv = null;
        target.unifiedHeadTitleTx = null;
        target.unifiedHeadTitleRightTx = null;
        target.jubaoRadioGroup = null;
        target.jubaoAddImg = null;
        target.jubaoAddRv = null;
        target.jubaoMiaoshuEdit = null;
        target.jubaoImgLayout = null;

        // Removing the listeners releases the references they hold to the activity.
        view7f0805f8.setOnClickListener(null);
        view7f0805f8 = null;
        view7f08025f.setOnClickListener(null);
        view7f08025f = null;
        view7f080262.setOnClickListener(null);
        view7f080262 = null;
    }
}
