/*
 * Connects the views of a MineFragment layout to fields of that fragment and sends their clicks to
 * its onViewClicked method. The constructor looks up each view by resource id in the given source
 * view, casts it to the declared widget type and stores it on the target. For the twenty clickable
 * views it also keeps its own reference and installs a listener that passes the clicked view on.
 * unbind reverses all of this: it drops the target, nulls the thirty-two fields it set and
 * detaches every listener, so the binding can be released only once.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.ImageView;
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

/**
 * One instance serves one fragment. The constructor must run before the fragment reads any bound
 * field. While the instance is bound, target is non-null, and unbind depends on that to detect a
 * second call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This field is set in the constructor and cleared first in unbind. A null value means the
   * bindings have already been released.
   */
  private MineFragment target;

  /**
   * This field and the nineteen like it below keep the clickable views only so that unbind can
   * remove their listeners. Some of these views, such as the four hdd layouts and bt_layout6, 8
   * and 9, have no field on the fragment, so these references are the only way back to them.
   */
  private View view7f08032c;

  private View view7f08031e;

  private View view7f080329;

  private View view7f080327;

  private View view7f080308;

  private View view7f080309;

  private View view7f08030a;

  private View view7f08030b;

  private View view7f08030d;

  private View view7f08030f;

  private View view7f080314;

  private View view7f080310;

  private View view7f080318;

  private View view7f08031a;

  private View view7f08031b;

  private View view7f08031c;

  private View view7f08031d;

  private View view7f080311;

  private View view7f080312;

  private View view7f080313;

  /**
   * The source is the root of the inflated layout, and every id below must exist in it. If any id
   * is missing or has an unexpected type, the constructor throws partway through, and the fields
   * already assigned stay set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This single variable is reused for each clickable view in turn. Each value is copied into
    // its own field before the variable is reassigned.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent. The quoted
    // description only goes into that error message, naming the field and method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.mine_user_setup_img, "field 'mineUserSetupImg' and method 'onViewClicked'");
    // castView checks the view against ImageView. If the layout declares a different widget under
    // this id, it throws instead of failing later with a ClassCastException.
    target.mineUserSetupImg = Utils.castView(view, R.id.mine_user_setup_img, "field 'mineUserSetupImg'", ImageView.class);
    view7f08032c = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled on the main thread. A quick double tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty listeners call this same method with the clicked view. The fragment must tell
        // them apart by p0's id, so any new clickable view needs a matching case there. The
        // anonymous class captures target, which is why unbind has to remove it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img, "field 'mineImg' and method 'onViewClicked'");
    target.mineImg = Utils.castView(view, R.id.mine_img, "field 'mineImg'", ImageView.class);
    view7f08031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed need no listener. findRequiredViewAsType does the lookup and
    // the type check in one step, and nothing else about them is kept here.
    target.mineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mineNameTv'", TextView.class);
    target.mineEditImg = Utils.findRequiredViewAsType(source, R.id.mine_edit_img, "field 'mineEditImg'", ImageView.class);
    target.mineUserCityTv = Utils.findRequiredViewAsType(source, R.id.mine_user_city_tv, "field 'mineUserCityTv'", TextView.class);
    target.mineUserXzTv = Utils.findRequiredViewAsType(source, R.id.mine_user_xz_tv, "field 'mineUserXzTv'", TextView.class);
    target.mineUserZyTv = Utils.findRequiredViewAsType(source, R.id.mine_user_zy_tv, "field 'mineUserZyTv'", TextView.class);
    target.mineUserXdTv1 = Utils.findRequiredViewAsType(source, R.id.mine_user_xd_tv1, "field 'mineUserXdTv1'", TextView.class);
    target.mineUserXdTv2 = Utils.findRequiredViewAsType(source, R.id.mine_user_xd_tv2, "field 'mineUserXdTv2'", TextView.class);
    target.mineUserXdTv3 = Utils.findRequiredViewAsType(source, R.id.mine_user_xd_tv3, "field 'mineUserXdTv3'", TextView.class);
    target.mineUserXdTv4 = Utils.findRequiredViewAsType(source, R.id.mine_user_xd_tv4, "field 'mineUserXdTv4'", TextView.class);
    target.mineUserRzImg = Utils.findRequiredViewAsType(source, R.id.mine_user_rz_img, "field 'mineUserRzImg'", ImageView.class);
    target.mineUserRzTv1 = Utils.findRequiredViewAsType(source, R.id.mine_user_rz_tv1, "field 'mineUserRzTv1'", TextView.class);
    target.mineUserRzTv2 = Utils.findRequiredViewAsType(source, R.id.mine_user_rz_tv2, "field 'mineUserRzTv2'", TextView.class);
    // Each clickable view follows the same four steps: look it up, cast it onto the fragment
    // field, remember it locally, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.mine_user_rz_layout, "field 'mineUserRzLayout' and method 'onViewClicked'");
    target.mineUserRzLayout = Utils.castView(view, R.id.mine_user_rz_layout, "field 'mineUserRzLayout'", LinearLayout.class);
    view7f080329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_qb_layout, "field 'mineUserQbLayout' and method 'onViewClicked'");
    target.mineUserQbLayout = Utils.castView(view, R.id.mine_user_qb_layout, "field 'mineUserQbLayout'", LinearLayout.class);
    view7f080327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_add_img, "field 'mineAddImg' and method 'onViewClicked'");
    target.mineAddImg = Utils.castView(view, R.id.mine_add_img, "field 'mineAddImg'", ImageView.class);
    view7f080308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_add_img_layout, "field 'mineAddImgLayout' and method 'onViewClicked'");
    target.mineAddImgLayout = Utils.castView(view, R.id.mine_add_img_layout, "field 'mineAddImgLayout'", LinearLayout.class);
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here. Its adapter and layout manager are left for the
    // fragment to set.
    target.mineImgRv = Utils.findRequiredViewAsType(source, R.id.mine_img_rv, "field 'mineImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_layout1, "field 'mineBtLayout1' and method 'onViewClicked'");
    target.mineBtLayout1 = Utils.castView(view, R.id.mine_bt_layout1, "field 'mineBtLayout1'", RelativeLayout.class);
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_layout2, "field 'mineBtLayout2' and method 'onViewClicked'");
    target.mineBtLayout2 = Utils.castView(view, R.id.mine_bt_layout2, "field 'mineBtLayout2'", RelativeLayout.class);
    view7f08030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineBtLayout3Tv1 = Utils.findRequiredViewAsType(source, R.id.mine_bt_layout3_tv1, "field 'mineBtLayout3Tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_layout3_tv2, "field 'mineBtLayout3Tv2' and method 'onViewClicked'");
    target.mineBtLayout3Tv2 = Utils.castView(view, R.id.mine_bt_layout3_tv2, "field 'mineBtLayout3Tv2'", TextView.class);
    view7f08030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_layout4, "field 'mineBtLayout4' and method 'onViewClicked'");
    target.mineBtLayout4 = Utils.castView(view, R.id.mine_bt_layout4, "field 'mineBtLayout4'", RelativeLayout.class);
    view7f08030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id name differ here, so when changing one, search by the id rather
    // than by the field name.
    target.mineYqTv = Utils.findRequiredViewAsType(source, R.id.mine_yaoqing_tv, "field 'mineYqTv'", TextView.class);
    // This field keeps the layout id's underscore spelling instead of the camel case used
    // elsewhere. Any rename has to match the fragment's declaration.
    view = Utils.findRequiredView(source, R.id.mine_edit_data_ll, "field 'mine_edit_data_ll' and method 'onViewClicked'");
    target.mine_edit_data_ll = Utils.castView(view, R.id.mine_edit_data_ll, "field 'mine_edit_data_ll'", LinearLayout.class);
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isVipImg = Utils.findRequiredViewAsType(source, R.id.mine_isvip_img, "field 'isVipImg'", ImageView.class);
    // The id is mine_bt_layout5 but the fragment field is mineBtLayout55. Both names must stay as
    // they are for the lookup and the assignment to line up.
    view = Utils.findRequiredView(source, R.id.mine_bt_layout5, "field 'mineBtLayout55' and method 'onViewClicked'");
    target.mineBtLayout55 = Utils.castView(view, R.id.mine_bt_layout5, "field 'mineBtLayout55'", RelativeLayout.class);
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cameNumTv = Utils.findRequiredViewAsType(source, R.id.mine_fg_came_num, "field 'cameNumTv'", TextView.class);
    // This view is declared as a LinearLayout, so the layout must use that class or a subclass of
    // it under this id.
    target.yhjfRelayout = Utils.findRequiredViewAsType(source, R.id.mine_fg_yhjf_relayout, "field 'yhjfRelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_fg_fufei_tv, "field 'mineFgFuFeiTv' and method 'onViewClicked'");
    target.mineFgFuFeiTv = Utils.castView(view, R.id.mine_fg_fufei_tv, "field 'mineFgFuFeiTv'", TextView.class);
    view7f080318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SwipeRefreshLayout is bound without a listener. Refresh handling is left to the
    // fragment.
    target.mineSwf = Utils.findRequiredViewAsType(source, R.id.mine_swf, "field 'mineSwf'", SwipeRefreshLayout.class);
    // From here on the views are bound for clicks only. The fragment holds no field for them, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.mine_hdd_layout1, "method 'onViewClicked'");
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hdd_layout2, "method 'onViewClicked'");
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hdd_layout3, "method 'onViewClicked'");
    view7f08031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hdd_layout4, "method 'onViewClicked'");
    view7f08031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids jump from bt_layout6 to bt_layout8. Only the ids listed here get a listener, and any
    // other view with a similar name is not wired by this class.
    view = Utils.findRequiredView(source, R.id.mine_bt_layout6, "method 'onViewClicked'");
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_layout8, "method 'onViewClicked'");
    view7f080312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_layout9, "method 'onViewClicked'");
    view7f080313 = view;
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
    MineFragment target = this.target;
    // A second call finds target already null and throws. This makes a double release show up
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even if a later step throws, a retry
    // fails fast instead of working on a half-cleared state.
    this.target = null;

    // Nulling these thirty-two fields lets the views be collected once the layout is gone, while
    // the fragment object lives on. They are exactly the fields the constructor assigned.
    target.mineUserSetupImg = null;
    target.mineImg = null;
    target.mineNameTv = null;
    target.mineEditImg = null;
    target.mineUserCityTv = null;
    target.mineUserXzTv = null;
    target.mineUserZyTv = null;
    target.mineUserXdTv1 = null;
    target.mineUserXdTv2 = null;
    target.mineUserXdTv3 = null;
    target.mineUserXdTv4 = null;
    target.mineUserRzImg = null;
    target.mineUserRzTv1 = null;
    target.mineUserRzTv2 = null;
    target.mineUserRzLayout = null;
    target.mineUserQbLayout = null;
    target.mineAddImg = null;
    target.mineAddImgLayout = null;
    target.mineImgRv = null;
    target.mineBtLayout1 = null;
    target.mineBtLayout2 = null;
    target.mineBtLayout3Tv1 = null;
    target.mineBtLayout3Tv2 = null;
    target.mineBtLayout4 = null;
    target.mineYqTv = null;
    target.mine_edit_data_ll = null;
    target.isVipImg = null;
    target.mineBtLayout55 = null;
    target.cameNumTv = null;
    target.yhjfRelayout = null;
    target.mineFgFuFeiTv = null;
    target.mineSwf = null;

    // Removing each listener breaks the link from the view to the fragment through the captured
    // target. Nulling the local field afterwards drops this object's own hold on the view.
    view7f08032c.setOnClickListener(null);
    view7f08032c = null;
    view7f08031e.setOnClickListener(null);
    view7f08031e = null;
    view7f080329.setOnClickListener(null);
    view7f080329 = null;
    view7f080327.setOnClickListener(null);
    view7f080327 = null;
    view7f080308.setOnClickListener(null);
    view7f080308 = null;
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;
    view7f08030d.setOnClickListener(null);
    view7f08030d = null;
    view7f08030f.setOnClickListener(null);
    view7f08030f = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f080318.setOnClickListener(null);
    view7f080318 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
    view7f08031c.setOnClickListener(null);
    view7f08031c = null;
    view7f08031d.setOnClickListener(null);
    view7f08031d = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080312.setOnClickListener(null);
    view7f080312 = null;
    // This pair is the last of the twenty. The fields are handled in the same order they were
    // assigned in the constructor, which makes it easy to check that every listener set there is
    // removed here.
    view7f080313.setOnClickListener(null);
    view7f080313 = null;
  }
}
