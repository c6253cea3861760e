/*
 * Wires the message fragment's views and clicks. The constructor looks up every view the fragment
 * uses inside the supplied root view and stores each one on the fragment's fields. It also
 * attaches a click listener to nine of them, and each listener forwards to the fragment's single
 * onViewClicked(View) handler. The clickable views are also kept in this object's own fields,
 * because unbind needs them to detach those listeners after the fragment's references have been
 * cleared. The constructor runs once after the layout is inflated, and unbind may run only once
 * afterwards, since a second call throws.
 */
package com.lorriza.maskparty.ui.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release all its view
 * references through one call.
 */
public class MsgFragment_ViewBinding implements Unbinder {

    /**
     * 消息主界面
     */
    private MsgFragment target;
    /**
     * Each of the nine View fields below holds a clickable view apart from the fragment's typed
     * field, so that unbind can still reach it to clear its listener after the fragment's fields
     * are nulled.
     */
    private View msgTopRelayout1View;
    private View msgTopRelayout2View;
    private View msgTopRelayout3View;
    private View msgTopRelayout4View;
    private View msgTopRelayout5View;
    private View msgRadio1View;
    private View msgRadio2View;
    private View msgFgQuKaiqiTvView;
    private View msgFgQuCloseTvView;

    /**
     * Takes the fragment and the root view to search, because a fragment has no window to fall
     * back on. Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException
     * naming the quoted field when the id is absent or the view has the wrong class. A layout
     * missing any of these ids therefore fails here, at bind time, rather than with a later
     * NullPointerException.
     */
    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        target.msgFg = Utils.findRequiredViewAsType(source, R.id.msg_fragment, "field 'msgFg'", FrameLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'titleView'", TextView.class);
        target.msgTopRelayout1Tv1 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout1_tv1, "field 'msgTopRelayout1Tv1'", TextView.class);
        target.msgTopRelayout1Tv2 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout1_tv2, "field 'msgTopRelayout1Tv2'", TextView.class);
        // Clickable views are found first as a plain View and then cast, so the same instance
        // serves both the listener and unbind. The description string names both the field and the
        // method, so a missing-id error points at each.
        View view = Utils.findRequiredView(source, R.id.msg_top_relayout1, "field 'msgTopRelayout1' and method 'onViewClicked'");
        target.msgTopRelayout1= Utils.castView(view, R.id.msg_top_relayout1, "field 'msgTopRelayout1'", RelativeLayout.class);
        msgTopRelayout1View = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
        // handled, so a quick double tap runs the handler once. The listener captures the final
        // target parameter rather than this.target, so it keeps calling the fragment until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgTopRelayout2Tv1 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout2_tv1, "field 'msgTopRelayout2Tv1'", TextView.class);
        target.msgTopRelayout2Tv2 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout2_tv2, "field 'msgTopRelayout2Tv2'", TextView.class);

        // The remaining top rows repeat the same steps. All five rows, the two radio buttons and
        // the two quick-action views share one handler, so onViewClicked must branch on the
        // clicked view's id.
        View view2 = Utils.findRequiredView(source, R.id.msg_top_relayout2, "field 'msgTopRelayout2' and method 'onViewClicked'");
        target.msgTopRelayout2=Utils.castView(view2, R.id.msg_top_relayout2, "field 'msgTopRelayout2'", RelativeLayout.class);
        msgTopRelayout2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgTopRelayout3Tv1 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout3_tv1, "field 'msgTopRelayout3Tv1'", TextView.class);
        target.msgTopRelayout3Tv2 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout3_tv2, "field 'msgTopRelayout3Tv2'", TextView.class);

        View view3 = Utils.findRequiredView(source, R.id.msg_top_relayout3, "field 'msgTopRelayout3' and method 'onViewClicked'");
        target.msgTopRelayout3 = Utils.castView(view3, R.id.msg_top_relayout3, "field 'msgTopRelayout3'", RelativeLayout.class);
        msgTopRelayout3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgTopRelayout4Tv1 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout4_tv1, "field 'msgTopRelayout4Tv1'", TextView.class);
        target.msgTopRelayout4Tv2 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout4_tv2, "field 'msgTopRelayout4Tv2'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.msg_top_relayout4, "field 'msgTopRelayout4' and method 'onViewClicked'");
        target.msgTopRelayout4=Utils.castView(view4, R.id.msg_top_relayout4, "field 'msgTopRelayout4'", RelativeLayout.class);
        msgTopRelayout4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgTopRelayout5Tv1 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout5_tv1, "field 'msgTopRelayout5Tv1'", TextView.class);
        target.msgTopRelayout5Tv2 = Utils.findRequiredViewAsType(source, R.id.msg_top_relayout5_tv2, "field 'msgTopRelayout5Tv2'", TextView.class);

        View view5 = Utils.findRequiredView(source, R.id.msg_top_relayout5, "field 'msgTopRelayout5' and method 'onViewClicked'");
        target.msgTopRelayout5=Utils.castView(view5, R.id.msg_top_relayout5, "field 'msgTopRelayout5'", RelativeLayout.class);
        msgTopRelayout5View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five hImg fields are bound as TextView. findRequiredViewAsType checks the runtime
        // class, so the layout elements behind these ids must stay TextViews or binding throws.
        target.hImg1= Utils.findRequiredViewAsType(source, R.id.msg_fg_hongdian_img1, "field 'hImg1'", TextView.class);
        target.hImg2= Utils.findRequiredViewAsType(source, R.id.msg_fg_hongdian_img2, "field 'hImg2'", TextView.class);
        target.hImg3= Utils.findRequiredViewAsType(source, R.id.msg_fg_hongdian_img3, "field 'hImg3'", TextView.class);
        target.hImg4= Utils.findRequiredViewAsType(source, R.id.msg_fg_hongdian_img4, "field 'hImg4'", TextView.class);
        target.hImg5= Utils.findRequiredViewAsType(source, R.id.msg_fg_hongdian_img5, "field 'hImg5'", TextView.class);
        target.xitongMsglayout= Utils.findRequiredViewAsType(source, R.id.msg_fg_layout_xt_msg, "field 'xitongMsglayout'", LinearLayout.class);
        target.liaotianMsglayout= Utils.findRequiredViewAsType(source, R.id.msg_fg_liaotian_layout, "field 'liaotianMsglayout'", LinearLayout.class);

        // The radio buttons get a plain click listener rather than a checked-change listener, so
        // the handler runs on every tap, including a tap on the button that is already checked.
        View view6 = Utils.findRequiredView(source, R.id.msg_fg_radio1, "field 'msgRadio1' and method 'onViewClicked'");
        target.msgRadio1 = Utils.castView(view6, R.id.msg_fg_radio1, "field 'msgRadio1'", RadioButton.class);
        msgRadio1View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view7  = Utils.findRequiredView(source, R.id.msg_fg_radio2, "field 'msgRadio2' and method 'onViewClicked'");
        target.msgRadio2= Utils.castView(view7, R.id.msg_fg_radio2, "field 'msgRadio2'", RadioButton.class);
        msgRadio2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgNoInfoRelayout = Utils.findRequiredViewAsType(source, R.id.msg_no_info_relayout, "field 'msgNoInfoRelayout'", RelativeLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.msg_fg_qu_kaiqi_tv, "field 'msgFgQuKaiqiTv' and method 'onViewClicked'");
        target.msgFgQuKaiqiTv = Utils.castView(view8, R.id.msg_fg_qu_kaiqi_tv, "field 'msgFgQuKaiqiTv'", TextView.class);
        msgFgQuKaiqiTvView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.msg_fg_qu_close_tv, "field 'msgFgQuCloseTv' and method 'onViewClicked'");
        // This clickable view is cast to ImageView, unlike its neighbour bound as TextView; the
        // class passed here must match the element in the layout.
        target.msgFgQuCloseTv = Utils.castView(view9, R.id.msg_fg_qu_close_tv, "field 'msgFgQuCloseTv'", ImageView.class);
        msgFgQuCloseTvView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last three views get no listener, so they appear only in the fragment's fields and
        // in unbind's clearing, not in the list of listeners to detach.
        target.msgFgQuRelayout = Utils.findRequiredViewAsType(source, R.id.msg_fg_qu_relayout, "field 'msgFgQuRelayout'", RelativeLayout.class);
        target.msgWeiDuCountTv = Utils.findRequiredViewAsType(source, R.id.my_msg_weidu_count_tv, "field 'msgWeiDuCountTv'", TextView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_banner_container, "field 'mExpressContainer'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // Reading target into a local and nulling the field before any other work means a second
        // call sees null and throws instead of releasing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every fragment field lets the discarded view hierarchy be garbage-collected
        // while the fragment object itself lives on.
        target.msgFg = null;
        target.titleView = null;
        target.msgTopRelayout1Tv1 = null;
        target.msgTopRelayout1Tv2 = null;
        target.msgTopRelayout1 = null;
        target.msgTopRelayout2Tv1 = null;
        target.msgTopRelayout2Tv2 = null;
        target.msgTopRelayout2 = null;
        target.msgTopRelayout3Tv1 = null;
        target.msgTopRelayout3Tv2 = null;
        target.msgTopRelayout3=null;
        target.msgTopRelayout4Tv1 = null;
        target.msgTopRelayout4Tv2 = null;
        target.msgTopRelayout4=null;
        target.msgTopRelayout5Tv1 = null;
        target.msgTopRelayout5Tv2 = null;
        target.msgTopRelayout5=null;
        target.hImg1=null;
        target.hImg2=null;
        target.hImg3=null;
        target.hImg4=null;
        target.hImg5=null;
        target.xitongMsglayout=null;
        target.liaotianMsglayout=null;
        target.msgRadio1=null;
        target.msgRadio2=null;
        target.msgNoInfoRelayout = null;
        target.msgFgQuKaiqiTv = null;
        target.msgFgQuCloseTv = null;
        target.msgFgQuRelayout = null;
        target.msgWeiDuCountTv = null;
        target.mExpressContainer = null;

        // Listeners are removed through the saved views, because the fragment fields were nulled
        // just above. Each removal also drops the anonymous listener's reference to the fragment.
        msgTopRelayout1View.setOnClickListener(null);
        msgTopRelayout1View = null;
        msgTopRelayout2View.setOnClickListener(null);
        msgTopRelayout2View = null;
        msgTopRelayout3View.setOnClickListener(null);
        msgTopRelayout3View = null;
        msgTopRelayout4View.setOnClickListener(null);
        msgTopRelayout4View = null;
        msgTopRelayout5View.setOnClickListener(null);
        msgTopRelayout5View = null;
        msgRadio1View.setOnClickListener(null);
        msgRadio1View = null;
        msgRadio2View.setOnClickListener(null);
        msgRadio2View = null;
        msgFgQuKaiqiTvView.setOnClickListener(null);
        msgFgQuKaiqiTvView = null;
        msgFgQuCloseTvView.setOnClickListener(null);
        msgFgQuCloseTvView = null;
    }

}
