/*
 * Binds UserDetailsActivity's layout views to the activity's fields, installs click handlers, and
 * undoes both in unbind. The constructor finds each id under a root view, fails at once if any is
 * absent or of the wrong class, and assigns the cast view to the target's field. Ten views get a
 * debounced listener that forwards to the single target.onViewClicked(View), so that method must
 * tell them apart by the view it receives; the binder holds those ten so unbind can detach them.
 * Build it on the UI thread once the content view is set, and call unbind at most once.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and uses that null to detect a repeated call.
     */
    private UserDetailsActivity target;

    /**
     * One field per clickable view, ten in all, kept only so unbind can remove listeners that
     * capture target.
     */
    private View view7f08061b;

    private View view7f08061c;

    private View view7f08060b;

    private View view7f08060c;

    private View view7f080625;

    private View view7f08063a;

    private View view7f080636;

    private View view7f08062f;

    private View view7f080623;

    private View view7f080624;

    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the quoted field and method names if the id is
        // missing, before anything else is set for this view.
        view = Utils.findRequiredView(source, R.id.user_details_bottom_tv1, "field 'userDetailsBottomTv1' and method 'onViewClicked'");
        // Throws if the found view is not a TextView; on success the cast view is stored on the
        // activity.
        target.userDetailsBottomTv1 = Utils.castView(view, R.id.user_details_bottom_tv1, "field 'userDetailsBottomTv1'", TextView.class);
        view7f08061b = view;
        // Debounced: a click that arrives while a previous debounced click is still being handled
        // is dropped, so repeated fast taps give one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click in this binder lands in this same method with the clicked view, so
                // adding a clickable view means handling its id there too.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_bottom_tv2, "field 'userDetailsBottomTv2' and method 'onViewClicked'");
        target.userDetailsBottomTv2 = Utils.castView(view, R.id.user_details_bottom_tv2, "field 'userDetailsBottomTv2'", TextView.class);
        view7f08061c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A plain lookup with no listener, so the binder keeps no reference to this view.
        target.userDetailsBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_details_bottom_layout, "field 'userDetailsBottomLayout'", LinearLayout.class);
        // This view and the next are separate views, each with its own listener, but both route to
        // the same handler.
        view = Utils.findRequiredView(source, R.id.user_datails_fanhui, "field 'userDatailsFanhui' and method 'onViewClicked'");
        target.userDatailsFanhui = Utils.castView(view, R.id.user_datails_fanhui, "field 'userDatailsFanhui'", ImageView.class);
        view7f08060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_datails_fanhui2, "field 'userDatailsFanhui2' and method 'onViewClicked'");
        target.userDatailsFanhui2 = Utils.castView(view, R.id.user_datails_fanhui2, "field 'userDatailsFanhui2'", ImageView.class);
        view7f08060c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image is both bound to a field and clickable, so it needs a field on the activity
        // and a listener here.
        view = Utils.findRequiredView(source, R.id.user_details_img, "field 'userDetailsImg' and method 'onViewClicked'");
        target.userDetailsImg = Utils.castView(view, R.id.user_details_img, "field 'userDetailsImg'", ImageView.class);
        view7f080625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userDetailsName = Utils.findRequiredViewAsType(source, R.id.user_details_name, "field 'userDetailsName'", TextView.class);
        target.userDetailsAddress = Utils.findRequiredViewAsType(source, R.id.user_details_address, "field 'userDetailsAddress'", TextView.class);
        target.userDetailsXingzuo = Utils.findRequiredViewAsType(source, R.id.user_details_xingzuo, "field 'userDetailsXingzuo'", TextView.class);
        target.userDetailsZhiye = Utils.findRequiredViewAsType(source, R.id.user_details_zhiye, "field 'userDetailsZhiye'", TextView.class);
        target.userDetailsJuli = Utils.findRequiredViewAsType(source, R.id.user_details_juli, "field 'userDetailsJuli'", TextView.class);
        target.userDetailsTime = Utils.findRequiredViewAsType(source, R.id.user_details_time, "field 'userDetailsTime'", TextView.class);
        target.userDetailsPicNoImg = Utils.findRequiredViewAsType(source, R.id.user_details_pic_no_img, "field 'userDetailsPicNoImg'", ImageView.class);
        // Field name and id differ; the id is what the layout must contain, and the field name is
        // what the activity reads.
        view = Utils.findRequiredView(source, R.id.user_details_zhifu_tv, "field 'userDetailsZhifu' and method 'onViewClicked'");
        target.userDetailsZhifu = Utils.castView(view, R.id.user_details_zhifu_tv, "field 'userDetailsZhifu'", TextView.class);
        view7f08063a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a FrameLayout; a layout that declares another class under this id makes the
        // cast throw.
        target.userDetailsZhifuLayout = Utils.findRequiredViewAsType(source, R.id.user_details_zhifu_layout, "field 'userDetailsZhifuLayout'", FrameLayout.class);
        target.userDetailsPicRv = Utils.findRequiredViewAsType(source, R.id.user_details_pic_rv, "field 'userDetailsPicRv'", RecyclerView.class);
        target.userDetailsYhfwTv = Utils.findRequiredViewAsType(source, R.id.user_details_yhfw_tv, "field 'userDetailsYhfwTv'", TextView.class);
        target.userDetailsZhutiTv = Utils.findRequiredViewAsType(source, R.id.user_details_zhuti_tv, "field 'userDetailsZhutiTv'", TextView.class);
        target.userDetailsDuixiangTv = Utils.findRequiredViewAsType(source, R.id.user_details_duixiang_tv, "field 'userDetailsDuixiangTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_details_wx_tv, "field 'userDetailsWxTv' and method 'onViewClicked'");
        target.userDetailsWxTv = Utils.castView(view, R.id.user_details_wx_tv, "field 'userDetailsWxTv'", TextView.class);
        view7f080636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_qq_tv, "field 'userDetailsQqTv' and method 'onViewClicked'");
        target.userDetailsQqTv = Utils.castView(view, R.id.user_details_qq_tv, "field 'userDetailsQqTv'", TextView.class);
        view7f08062f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userDetailsJieshaoTv = Utils.findRequiredViewAsType(source, R.id.user_details_jieshao_tv, "field 'userDetailsJieshaoTv'", TextView.class);
        // TagFlowLayout comes from an external flow-layout library, so the view under this id must
        // be that class or a subclass for the cast to pass.
        target.userDetailsLableFlowlayout = Utils.findRequiredViewAsType(source, R.id.user_details_lable_flowlayout, "field 'userDetailsLableFlowlayout'", TagFlowLayout.class);
        target.rzImg = Utils.findRequiredViewAsType(source, R.id.user_details_ren_zheng_img, "field 'rzImg'", ImageView.class);
        target.globeMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_details_jinbi_zf, "field 'globeMoneyTv'", TextView.class);
        // Cast to RelativeLayout, so the activity's field must be declared as RelativeLayout or
        // one of its supertypes.
        target.noLookImg = Utils.findRequiredViewAsType(source, R.id.user_details_fufei_relayout, "field 'noLookImg'", RelativeLayout.class);
        target.noLookImg1 = Utils.findRequiredViewAsType(source, R.id.user_details_fufei_relayout1, "field 'noLookImg1'", RelativeLayout.class);
        target.mengChengImg = Utils.findRequiredViewAsType(source, R.id.user_datails_mengceng_img, "field 'mengChengImg'", ImageView.class);
        target.userDetailsLableLayout = Utils.findRequiredViewAsType(source, R.id.user_details_lable_layout, "field 'userDetailsLableLayout'", RelativeLayout.class);
        // This view has a listener but no field on the activity, so the binder's field is the only
        // reference kept to it, and unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.user_details_huodong_relayout, "method 'onViewClicked'");
        view7f080623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same as the view above: click handling only, with no activity field.
        view = Utils.findRequiredView(source, R.id.user_details_huodong_relayout2, "method 'onViewClicked'");
        view7f080624 = view;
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
        UserDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set before the fields are cleared, so the binder counts as cleared even if a later step
        // throws.
        this.target = null;

        // After these assignments the activity's view fields read as null, so code using them
        // after unbind throws a NullPointerException.
        target.userDetailsBottomTv1 = null;
        target.userDetailsBottomTv2 = null;
        target.userDetailsBottomLayout = null;
        target.userDatailsFanhui = null;
        target.userDatailsFanhui2 = null;
        target.userDetailsImg = null;
        target.userDetailsName = null;
        target.userDetailsAddress = null;
        target.userDetailsXingzuo = null;
        target.userDetailsZhiye = null;
        target.userDetailsJuli = null;
        target.userDetailsTime = null;
        target.userDetailsPicNoImg = null;
        target.userDetailsZhifu = null;
        target.userDetailsZhifuLayout = null;
        target.userDetailsPicRv = null;
        target.userDetailsYhfwTv = null;
        target.userDetailsZhutiTv = null;
        target.userDetailsDuixiangTv = null;
        target.userDetailsWxTv = null;
        target.userDetailsQqTv = null;
        target.userDetailsJieshaoTv = null;
        target.userDetailsLableFlowlayout = null;
        target.rzImg = null;
        target.globeMoneyTv = null;
        target.noLookImg = null;
        target.noLookImg1 = null;
        target.mengChengImg = null;
        target.userDetailsLableLayout = null;

        // Each pair removes a listener that captured target, then drops the binder's reference, so
        // neither the view nor the binder keeps the activity reachable through it.
        view7f08061b.setOnClickListener(null);
        view7f08061b = null;
        view7f08061c.setOnClickListener(null);
        view7f08061c = null;
        view7f08060b.setOnClickListener(null);
        view7f08060b = null;
        view7f08060c.setOnClickListener(null);
        view7f08060c = null;
        view7f080625.setOnClickListener(null);
        view7f080625 = null;
        view7f08063a.setOnClickListener(null);
        view7f08063a = null;
        view7f080636.setOnClickListener(null);
        view7f080636 = null;
        view7f08062f.setOnClickListener(null);
        view7f08062f = null;
        // The two click-only views are detached here as well; because they have no activity field,
        // this is the only place their listeners are cleared.
        view7f080623.setOnClickListener(null);
        view7f080623 = null;
        view7f080624.setOnClickListener(null);
        view7f080624 = null;
    }
}
