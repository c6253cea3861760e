/*
 * Binds the dynamic list fragment's views into its fields and routes eight clickable views to the
 * single handler onViewClicked, then releases everything on unbind. The constructor finds each id
 * under the given root view and casts it to the field's type. It keeps every clickable view in a
 * private field so unbind can detach its listener after nulling the fragment's fields. The three
 * radio buttons, the add layout, the filter layout and the three filter rows all share that
 * handler. The handler receives the clicked view and must tell them apart.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.lorriza.maskparty.view.ConstraintHeightListView;

/**
 * 动态
 */
public class DynamicFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and a repeat unbind then throws.
     */
    private DynamicFragment target;

    /**
     * First radio button, kept so unbind can clear its listener.
     */
    private View view2131230919;

    private View view2131230923;

    private View view2131230921;

    private View view2131230833;

    private View view2131230853;

    private View view2131230906;

    private View view2131230904;

    private View view2131230905;

    /**
     * Unlike an activity binding, the root is passed in, normally the fragment's inflated layout,
     * so the binding must be built after inflation. Any id missing from that layout makes the
     * constructor throw IllegalStateException.
     */
    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        View view;

        // The description string only appears in the exception message when this id is not found.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_radio1, "field 'dynamicFgRadio1' and method 'onViewClicked'");
        target.dynamicFgRadio1 = Utils.castView(view, R.id.dynamic_fg_radio1, "field 'dynamicFgRadio1'", RadioButton.class);
        view2131230919 = view;
        // Debounced: a tap arriving while an earlier debounced click's re-enable is still pending
        // is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so the shared handler can branch on it.
                target.onViewClicked(p0);
            }
        });
        // The second radio button follows the same pattern and lands in the same handler.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_radio2, "field 'dynamicFgRadio2' and method 'onViewClicked'");
        target.dynamicFgRadio2 = Utils.castView(view, R.id.dynamic_fg_radio2, "field 'dynamicFgRadio2'", RadioButton.class);
        view2131230923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Third radio button, also sent to onViewClicked.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_radio3, "field 'dynamicFgRadio3' and method 'onViewClicked'");
        target.dynamicFgRadio3 = Utils.castView(view, R.id.dynamic_fg_radio3, "field 'dynamicFgRadio3'", RadioButton.class);
        view2131230921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 筛选
        target.mainFgShaixuanImg = Utils.findRequiredViewAsType(source, R.id.main_fg_shaixuan_img, "field 'mainFgShaixuanImg'", ImageView.class);
        // 添加
        view = Utils.findRequiredView(source, R.id.dynamic_fg_add_layout, "field 'dynamicFgAddLayout' and method 'onViewClicked'");
        // The add layout is cast to LinearLayout, so a different view type under this id throws
        // here.
        target.dynamicFgAddLayout = Utils.castView(view, R.id.dynamic_fg_add_layout, "field 'dynamicFgAddLayout'", LinearLayout.class);
        view2131230833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 列表
        target.dynamicFgRv = Utils.findRequiredViewAsType(source, R.id.dynamic_fg_rv, "field 'dynamicFgRv'", RecyclerView.class);
        // Bound only as fields with no listener; the fragment reads or changes them directly.
        target.dyRelayout = Utils.findRequiredViewAsType(source, R.id.dynamic_fg_relayout, "field 'dyRelayout'", RelativeLayout.class);
        target.dyNamicFgSwf = Utils.findRequiredViewAsType(source, R.id.dy_namic_fg_swf, "field 'dyNamicFgSwf'", SwipeRefreshLayout.class);
        // 空数据
        target.noMsgLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_no_info_layout, "field 'noMsgLayout'", LinearLayout.class);

        // Outer layout and top popup container, bound as fields only.
        target.dynamicOutat = Utils.findRequiredViewAsType(source, R.id.dynamic_uoat, "field 'dynamicOutat'", RelativeLayout.class);
        target.topPopLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_pop_top_layout, "field 'topPopLayout'", LinearLayout.class);
        target.sxTv1 = Utils.findRequiredViewAsType(source, R.id.dynamic_fg_sx_layout1_tv, "field 'sxTv1'", TextView.class);
        target.sxTv2 = Utils.findRequiredViewAsType(source, R.id.dynamic_fg_sx_layout2_tv, "field 'sxTv2'", TextView.class);
        target.sxTv3 = Utils.findRequiredViewAsType(source, R.id.dynamic_fg_sx_layout3_tv, "field 'sxTv3'", TextView.class);
        // A custom list type. The cast fails if the layout declares a plain ListView under this
        // id.
        target.myList = Utils.findRequiredViewAsType(source, R.id.dy_listviwe, "field 'myList'", ConstraintHeightListView.class);
        // Filter area: it is both a field and a click target, again routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_layou_shaixuan, "field 'dyFgSxRelayout' and method 'onViewClicked'");
        target.dyFgSxRelayout = Utils.castView(view, R.id.dynamic_fg_layou_shaixuan, "field 'dyFgSxRelayout'", RelativeLayout.class);
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // First filter row. It pairs with sxTv1, and a tap reaches the shared handler.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_sx_layout1, "field 'linearLayout1' and method 'onViewClicked'");
        target.linearLayout1 = Utils.castView(view, R.id.dynamic_fg_sx_layout1, "field 'linearLayout1'", LinearLayout.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Second filter row, paired with sxTv2.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_sx_layout2, "field 'linearLayout2' and method 'onViewClicked'");
        target.linearLayout2 = Utils.castView(view, R.id.dynamic_fg_sx_layout2, "field 'linearLayout2'", LinearLayout.class);
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Third filter row, paired with sxTv3.
        view = Utils.findRequiredView(source, R.id.dynamic_fg_sx_layout3, "field 'linearLayout3' and method 'onViewClicked'");
        target.linearLayout3 = Utils.castView(view, R.id.dynamic_fg_sx_layout3, "field 'linearLayout3'", LinearLayout.class);
        view2131230905 = view;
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
        DynamicFragment target = this.target;
        // Guards against double unbind. target is cleared first, so the second call always reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected once the fragment's view is destroyed,
        // even if the fragment instance lives on.
        target.dynamicFgRadio1 = null;
        target.dynamicFgRadio2 = null;
        target.dynamicFgRadio3 = null;
        // 筛选
        target.mainFgShaixuanImg = null;
        // 添加
        target.dynamicFgAddLayout = null;
        // 列表
        target.dynamicFgRv = null;

        target.dyRelayout = null;
        target.dyNamicFgSwf = null;
        // 空数据
        target.noMsgLayout = null;
        target.dynamicOutat = null;
        target.topPopLayout = null;
        target.sxTv1 = null;
        target.sxTv2 = null;
        target.sxTv3 = null;
        target.myList = null;
        target.dyFgSxRelayout = null;
        target.linearLayout1 = null;
        target.linearLayout2 = null;
        target.linearLayout3 = null;
        // Detaches the eight listeners; each one captures the fragment and would otherwise keep it
        // reachable from its view.
        view2131230919.setOnClickListener(null);
        view2131230919 = null;
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131230921.setOnClickListener(null);
        view2131230921 = null;
        view2131230833.setOnClickListener(null);
        view2131230833 = null;
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131230905.setOnClickListener(null);
        // After this the binding holds no views or fragment.
        view2131230905 = null;
    }
}
