/*
 * Looks up the views of a user-details screen in a given root view, stores them in the fields of a
 * UserNewDetailsActivity, and sends clicks on fourteen of them to the activity's onViewClicked.
 * The binding is built with ButterKnife helper calls. The constructor does all lookups and
 * listener wiring in one pass, and each clickable view is also kept in a private field of this
 * class. unbind() reverses the work: it empties the activity's view fields, detaches every click
 * listener and drops this object's references. It may be called only once per instance.
 */
package com.lorriza.maskparty.ui.dynamic;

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

/**
 * ButterKnife Unbinder for UserNewDetailsActivity; the caller keeps the returned instance and
 * calls unbind() once the activity's views are no longer needed.
 */
public class UserNewDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and cleared first in unbind(); a null value marks
     * the binding as already released.
     */
    private UserNewDetailsActivity target;

    /**
     * Each of these fourteen fields holds one view that received a click listener in the
     * constructor, so unbind() can remove that listener later; each is assigned once, and each is
     * cleared once in unbind().
     */
    private View view7f08060b;
    private View view7f08060c;
    private View view7f080616;
    private View view7f080625;
    private View view7f08063a;
    private View view7f080636;
    private View view7f08062f;
    private View view7f080642;
    private View view7f080643;
    private View view7f080644;
    private View view7f080645;
    private View view7f080647;
    private View view7f080623;
    private View view7f080624;

    /**
     * Binds against the activity's own window, so it works only after the activity's content view
     * has been set; before that the required lookups below find nothing and throw.
     */
    @UiThread
    public UserNewDetailsActivity_ViewBinding(UserNewDetailsActivity target) {
        // Delegates with the window's decor view as the search root, which contains everything set
        // through setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNewDetailsActivity_ViewBinding(final UserNewDetailsActivity target, View source) {
        // Stored first so that unbind() has the target even if a lookup below throws partway
        // through.
        this.target = target;

        // Scratch holder reused for each view that needs both a typed field and a click listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not of the given class; the quoted text is used only in that error message.
        target.userDetailsBottomTv2 = Utils.findRequiredViewAsType(source, R.id.user_new_details_bottom_xindong_tv, "field 'userDetailsBottomTv2'", TextView.class);
        target.userDetailsBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_details_bottom_layout, "field 'userDetailsBottomLayout'", LinearLayout.class);
        // Clickable views are fetched untyped first, because the same View object is needed both
        // for the cast field and for setOnClickListener and the saved reference.
        view = Utils.findRequiredView(source, R.id.user_datails_fanhui, "field 'userDatailsFanhui' and method 'onViewClicked'");
        // castView fails in the same way as a typed lookup if the found view is not an ImageView.
        target.userDatailsFanhui = Utils.castView(view, R.id.user_datails_fanhui, "field 'userDatailsFanhui'", ImageView.class);
        // Kept here as well as in target.userDatailsFanhui because unbind() nulls the target
        // fields before it detaches listeners.
        view7f08060b = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled
        // itself, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same onViewClicked, passing
                // the clicked view, so that one method receives all fourteen sources.
                target.onViewClicked(v);
            }
        });
        // Second image that gets the same treatment as the one above, with its own saved reference
        // and listener.
        view = Utils.findRequiredView(source, R.id.user_datails_fanhui2, "field 'userDatailsFanhui2' and method 'onViewClicked'");
        target.userDatailsFanhui2 = Utils.castView(view, R.id.user_datails_fanhui2, "field 'userDatailsFanhui2'", ImageView.class);
        view7f08060c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable image; it is stored in target.userDetailsImg and in view7f080625.
        view = Utils.findRequiredView(source, R.id.user_details_img, "field 'userDetailsImg' and method 'onViewClicked'");
        target.userDetailsImg = Utils.castView(view, R.id.user_details_img, "field 'userDetailsImg'", ImageView.class);
        view7f080625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These six text views are only looked up and typed; none of them gets a listener, so
        // unbind() just nulls their fields.
        target.userDetailsName = Utils.findRequiredViewAsType(source, R.id.user_details_name, "field 'userDetailsName'", TextView.class);
        target.userDetailsAddress = Utils.findRequiredViewAsType(source, R.id.user_details_address, "field 'userDetailsAddress'", TextView.class);
        target.userDetailsXingzuo = Utils.findRequiredViewAsType(source, R.id.user_details_xingzuo, "field 'userDetailsXingzuo'", TextView.class);
        target.userDetailsZhiye = Utils.findRequiredViewAsType(source, R.id.user_details_zhiye, "field 'userDetailsZhiye'", TextView.class);
        target.userDetailsJuli = Utils.findRequiredViewAsType(source, R.id.user_details_juli, "field 'userDetailsJuli'", TextView.class);
        target.userDetailsTime = Utils.findRequiredViewAsType(source, R.id.user_details_time, "field 'userDetailsTime'", TextView.class);
        // The field userDetailsZhifu is bound to the id user_details_zhifu_tv and, unlike the next
        // line, is clickable.
        view = Utils.findRequiredView(source, R.id.user_details_zhifu_tv, "field 'userDetailsZhifu' and method 'onViewClicked'");
        target.userDetailsZhifu = Utils.castView(view, R.id.user_details_zhifu_tv, "field 'userDetailsZhifu'", TextView.class);
        view7f08063a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container typed as FrameLayout; the activity field must accept that type or the
        // assignment would not compile.
        target.userDetailsZhifuLayout = Utils.findRequiredViewAsType(source, R.id.user_details_zhifu_layout, "field 'userDetailsZhifuLayout'", FrameLayout.class);
        // RecyclerView lookup only; the adapter and layout manager are left to the activity.
        target.userDetailsPicRv = Utils.findRequiredViewAsType(source, R.id.user_details_pic_rv, "field 'userDetailsPicRv'", RecyclerView.class);
        target.userDetailsYhfwTv = Utils.findRequiredViewAsType(source, R.id.user_details_yhfw_tv, "field 'userDetailsYhfwTv'", TextView.class);
        target.userDetailsZhutiTv = Utils.findRequiredViewAsType(source, R.id.user_details_zhuti_tv, "field 'userDetailsZhutiTv'", TextView.class);
        target.userDetailsDuixiangTv = Utils.findRequiredViewAsType(source, R.id.user_details_duixiang_tv, "field 'userDetailsDuixiangTv'", TextView.class);
        // Clickable text view, with its listener saved in view7f080636.
        view = Utils.findRequiredView(source, R.id.user_details_wx_tv, "field 'userDetailsWxTv' and method 'onViewClicked'");
        target.userDetailsWxTv = Utils.castView(view, R.id.user_details_wx_tv, "field 'userDetailsWxTv'", TextView.class);
        view7f080636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable text view, saved in view7f08062f; the surrounding layouts for these two
        // (userDetailsRelayoutWx and userDetailsRelayoutQq) are bound later as plain fields.
        view = Utils.findRequiredView(source, R.id.user_details_qq_tv, "field 'userDetailsQqTv' and method 'onViewClicked'");
        target.userDetailsQqTv = Utils.castView(view, R.id.user_details_qq_tv, "field 'userDetailsQqTv'", TextView.class);
        view7f08062f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userDetailsJieshaoTv = Utils.findRequiredViewAsType(source, R.id.user_details_jieshao_tv, "field 'userDetailsJieshaoTv'", TextView.class);
        // TagFlowLayout comes from the com.zhy flowlayout library, so the layout file must declare
        // that exact class for the typed lookup to succeed.
        target.userDetailsLableFlowlayout = Utils.findRequiredViewAsType(source, R.id.user_details_lable_flowlayout, "field 'userDetailsLableFlowlayout'", TagFlowLayout.class);
        // Bound under a field name that differs from its resource id, user_details_ren_zheng_img.
        target.rzImg = Utils.findRequiredViewAsType(source, R.id.user_details_ren_zheng_img, "field 'rzImg'", ImageView.class);
        target.globeMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_details_jinbi_zf, "field 'globeMoneyTv'", TextView.class);
        // The id names a RelativeLayout and the field noLookImg is filled with one; the cast
        // checks the view against RelativeLayout, not ImageView.
        target.noLookImg = Utils.findRequiredViewAsType(source, R.id.user_details_fufei_relayout, "field 'noLookImg'", RelativeLayout.class);
        target.noLookImg1 = Utils.findRequiredViewAsType(source, R.id.user_details_fufei_relayout1, "field 'noLookImg1'", RelativeLayout.class);
        target.mengChengImg = Utils.findRequiredViewAsType(source, R.id.user_datails_mengceng_img, "field 'mengChengImg'", ImageView.class);
        // Bottom bar items come in pairs: an image that only gets looked up, and its enclosing
        // LinearLayout, which is the part that takes the click.
        target.userNewDetailsBottomImg1 = Utils.findRequiredViewAsType(source, R.id.user_new_details_bottom_img1, "field 'userNewDetailsBottomImg1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_new_details_bottom_layout1, "field 'userNewDetailsBottomLayout1' and method 'onViewClicked'");
        target.userNewDetailsBottomLayout1 = Utils.castView(view, R.id.user_new_details_bottom_layout1, "field 'userNewDetailsBottomLayout1'", LinearLayout.class);
        view7f080642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNewDetailsBottomImg2 = Utils.findRequiredViewAsType(source, R.id.user_new_details_bottom_img2, "field 'userNewDetailsBottomImg2'", ImageView.class);
        // Same pattern for the second bottom item; the listener view is saved in view7f080643.
        view = Utils.findRequiredView(source, R.id.user_new_details_bottom_layout2, "field 'userNewDetailsBottomLayout2' and method 'onViewClicked'");
        target.userNewDetailsBottomLayout2 = Utils.castView(view, R.id.user_new_details_bottom_layout2, "field 'userNewDetailsBottomLayout2'", LinearLayout.class);
        view7f080643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNewDetailsBottomImg3 = Utils.findRequiredViewAsType(source, R.id.user_new_details_bottom_img3, "field 'userNewDetailsBottomImg3'", ImageView.class);
        // Third bottom pair; only the layout, not img3, reacts to taps.
        view = Utils.findRequiredView(source, R.id.user_new_details_bottom_layout3, "field 'userNewDetailsBottomLayout3' and method 'onViewClicked'");
        target.userNewDetailsBottomLayout3 = Utils.castView(view, R.id.user_new_details_bottom_layout3, "field 'userNewDetailsBottomLayout3'", LinearLayout.class);
        view7f080644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNewDetailsBottomImg4 = Utils.findRequiredViewAsType(source, R.id.user_new_details_bottom_img4, "field 'userNewDetailsBottomImg4'", ImageView.class);
        // Fourth bottom pair, saved in view7f080645.
        view = Utils.findRequiredView(source, R.id.user_new_details_bottom_layout4, "field 'userNewDetailsBottomLayout4' and method 'onViewClicked'");
        target.userNewDetailsBottomLayout4 = Utils.castView(view, R.id.user_new_details_bottom_layout4, "field 'userNewDetailsBottomLayout4'", LinearLayout.class);
        view7f080645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNewDetailsNameCc3 = Utils.findRequiredViewAsType(source, R.id.user_new_details_name_cc3, "field 'userNewDetailsNameCc3'", TextView.class);
        // Clickable LinearLayout bound between two groups of plain text views; its saved reference
        // is view7f080647.
        view = Utils.findRequiredView(source, R.id.user_new_details_is_f_huodong_layout, "field 'userNewDetailsIsFHuodongLayout' and method 'onViewClicked'");
        target.userNewDetailsIsFHuodongLayout = Utils.castView(view, R.id.user_new_details_is_f_huodong_layout, "field 'userNewDetailsIsFHuodongLayout'", LinearLayout.class);
        view7f080647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These name and number text views are lookups only.
        target.userNewDetailsNameCc1 = Utils.findRequiredViewAsType(source, R.id.user_new_details_name_cc1, "field 'userNewDetailsNameCc1'", TextView.class);
        target.userNewDetailsNameCc2 = Utils.findRequiredViewAsType(source, R.id.user_new_details_name_cc2, "field 'userNewDetailsNameCc2'", TextView.class);
        target.userNewDetailsNameCcNum = Utils.findRequiredViewAsType(source, R.id.user_new_details_name_cc_num, "field 'userNewDetailsNameCcNum'", TextView.class);
        target.userDesDtRightImg = Utils.findRequiredViewAsType(source, R.id.user_des_dt_right_img, "field 'userDesDtRightImg'", ImageView.class);
        // Clickable RelativeLayout; the arrow image userDesDtRightImg bound just above sits with
        // it but has no listener of its own.
        view = Utils.findRequiredView(source, R.id.user_details_huodong_relayout, "field 'userDetailsHuodongRelayout' and method 'onViewClicked'");
        target.userDetailsHuodongRelayout = Utils.castView(view, R.id.user_details_huodong_relayout, "field 'userDetailsHuodongRelayout'", RelativeLayout.class);
        view7f080623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userDesDtRightImg2 = Utils.findRequiredViewAsType(source, R.id.user_des_dt_right_img2, "field 'userDesDtRightImg2'", ImageView.class);
        // Second clickable RelativeLayout of the same kind, saved in view7f080624.
        view = Utils.findRequiredView(source, R.id.user_details_huodong_relayout2, "field 'userDetailsHuodongRelayout2' and method 'onViewClicked'");
        target.userDetailsHuodongRelayout2 = Utils.castView(view, R.id.user_details_huodong_relayout2, "field 'userDetailsHuodongRelayout2'", RelativeLayout.class);
        view7f080624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the next listener, each view is only looked up, with layouts and text views
        // typed exactly as declared.
        target.userDetailsShengaoTv = Utils.findRequiredViewAsType(source, R.id.user_details_shengao_tv, "field 'userDetailsShengaoTv'", TextView.class);
        target.userNewDetailsShengaoLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_shengao_layout, "field 'userNewDetailsShengaoLayout'", LinearLayout.class);
        target.userDetailsTizhongTv = Utils.findRequiredViewAsType(source, R.id.user_details_tizhong_tv, "field 'userDetailsTizhongTv'", TextView.class);
        target.userNewDetailsTizhongLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_tizhong_layout, "field 'userNewDetailsTizhongLayout'", LinearLayout.class);
        target.userDetailsRelayoutWx = Utils.findRequiredViewAsType(source, R.id.user_details_relayout_wx, "field 'userDetailsRelayoutWx'", RelativeLayout.class);
        target.userDetailsRelayoutQq = Utils.findRequiredViewAsType(source, R.id.user_details_relayout_qq, "field 'userDetailsRelayoutQq'", RelativeLayout.class);
        target.userNewDetailsQiwangduixiangLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_qiwangduixiang_layout, "field 'userNewDetailsQiwangduixiangLayout'", LinearLayout.class);
        target.userNewDetailsYuehuizhutiLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_yuehuizhuti_layout, "field 'userNewDetailsYuehuizhutiLayout'", LinearLayout.class);
        target.userNewDetailsJieshaoLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_jieshao_layout, "field 'userNewDetailsJieshaoLayout'", LinearLayout.class);
        target.userDeialgInfoRelayout = Utils.findRequiredViewAsType(source, R.id.user_deialg_info_relayout, "field 'userDeialgInfoRelayout'", RelativeLayout.class);
        target.userNewDetailsZiliaoLayout = Utils.findRequiredViewAsType(source, R.id.user_new_details_ziliao_layout, "field 'userNewDetailsZiliaoLayout'", LinearLayout.class);
        // Bound near the end even though its saved field view7f080616 is declared third; the order
        // of the fields does not matter, only that each is assigned before unbind() uses it.
        view = Utils.findRequiredView(source, R.id.user_des_head_back_layout, "field 'userDesHeadBackLayout' and method 'onViewClicked'");
        target.userDesHeadBackLayout = Utils.castView(view, R.id.user_des_head_back_layout, "field 'userDesHeadBackLayout'", LinearLayout.class);
        view7f080616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userDesHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.user_des_head_title_tx, "field 'userDesHeadTitleTx'", TextView.class);
        target.userDesDongjieImg = Utils.findRequiredViewAsType(source, R.id.user_des_dongjie_img, "field 'userDesDongjieImg'", ImageView.class);
        target.userDesDongjieTv = Utils.findRequiredViewAsType(source, R.id.user_des_dongjie_tv, "field 'userDesDongjieTv'", TextView.class);
        target.userDesDongjieLayout = Utils.findRequiredViewAsType(source, R.id.user_des_dongjie_layout, "field 'userDesDongjieLayout'", LinearLayout.class);
        target.userDetailsLableLayout = Utils.findRequiredViewAsType(source, R.id.user_details_lable_layout, "field 'userDetailsLableLayout'", RelativeLayout.class);
        target.userDesOkLayout = Utils.findRequiredViewAsType(source, R.id.user_des_ok_layout, "field 'userDesOkLayout'", RelativeLayout.class);
        target.userDesDongjieTv2 = Utils.findRequiredViewAsType(source, R.id.user_des_dongjie_tv2, "field 'userDesDongjieTv2'", TextView.class);
        // Filled with a LinearLayout, so the activity field must be LinearLayout or a supertype,
        // whatever its name suggests.
        target.userNewDesZhiFuWebview = Utils.findRequiredViewAsType(source, R.id.user_new_details_zhifu_webview, "field 'userNewDesZhiFuWebview'", LinearLayout.class);
        // Untyped lookup, so any view class at this id is accepted; it still throws if the id is
        // missing.
        target.mUserbotDesViews = Utils.findRequiredView(source, R.id.user_des_bot_views, "field 'mUserbotDesViews'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNewDetailsActivity target = this.target;
        // A second call, or a call on a binding whose target was cleared, fails here before
        // anything else changes, so the listener loop below never runs on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object lives on;
        // code that uses these fields after unbind() gets a NullPointerException.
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
        target.userNewDetailsBottomImg1 = null;
        target.userNewDetailsBottomLayout1 = null;
        target.userNewDetailsBottomImg2 = null;
        target.userNewDetailsBottomLayout2 = null;
        target.userNewDetailsBottomImg3 = null;
        target.userNewDetailsBottomLayout3 = null;
        target.userNewDetailsBottomImg4 = null;
        target.userNewDetailsBottomLayout4 = null;
        target.userNewDetailsNameCc3 = null;
        target.userNewDetailsIsFHuodongLayout = null;
        target.userNewDetailsNameCc1 = null;
        target.userNewDetailsNameCc2 = null;
        target.userNewDetailsNameCcNum = null;
        target.userDesDtRightImg = null;
        target.userDetailsHuodongRelayout = null;
        target.userDesDtRightImg2 = null;
        target.userDetailsHuodongRelayout2 = null;
        target.userDetailsShengaoTv = null;
        target.userNewDetailsShengaoLayout = null;
        target.userDetailsTizhongTv = null;
        target.userNewDetailsTizhongLayout = null;
        target.userDetailsRelayoutWx = null;
        target.userDetailsRelayoutQq = null;
        target.userNewDetailsQiwangduixiangLayout = null;
        target.userNewDetailsYuehuizhutiLayout = null;
        target.userNewDetailsJieshaoLayout = null;
        target.userDeialgInfoRelayout = null;
        target.userNewDetailsZiliaoLayout = null;
        target.userDesHeadBackLayout = null;
        target.userDesHeadTitleTx = null;
        target.userDesDongjieImg = null;
        target.userDesDongjieTv = null;
        target.userDesDongjieLayout = null;
        target.userDetailsLableLayout = null;
        target.userDesOkLayout = null;
        target.userDesDongjieTv2 = null;
        target.userNewDesZhiFuWebview = null;
        target.mUserbotDesViews = null;

        // Each anonymous listener captures target, so detaching it stops a click on a view that is
        // still alive from reaching onViewClicked, and stops the view from keeping the activity
        // reachable.
        view7f08060b.setOnClickListener(null);
        // Dropping this object's own reference completes the release for that view; every saved
        // view gets the same two steps.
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
        // The bottom-bar layouts follow, each handled with the same two steps.
        view7f080642.setOnClickListener(null);
        view7f080642 = null;
        view7f080643.setOnClickListener(null);
        view7f080643 = null;
        view7f080644.setOnClickListener(null);
        view7f080644 = null;
        view7f080645.setOnClickListener(null);
        view7f080645 = null;
        view7f080647.setOnClickListener(null);
        view7f080647 = null;
        // The two RelativeLayout listeners are removed here, in the same way as the others.
        view7f080623.setOnClickListener(null);
        view7f080623 = null;
        view7f080624.setOnClickListener(null);
        view7f080624 = null;
        // The head back layout is handled last; the order of these pairs has no effect, because
        // each one touches a separate view.
        view7f080616.setOnClickListener(null);
        view7f080616 = null;
    }
}
