package com.lorriza.maskparty.util.tool;

import android.content.Context;

import com.lorriza.maskparty.R;
import com.zyyoona7.popup.EasyPopup;

/**
 * The small menus shown next to a "more" or "+" button.
 */
public class ViewUtils {

    /** Post menu: menu_pop_layout1 "发布活动", menu_pop_layout2 "发布动态". */
    public static EasyPopup getCirclePop(Context context) {
        return create(context, R.layout.circle_pop_menu);
    }

    /** Report menu of a post: menu_pop2_layout1 "举报". */
    public static EasyPopup getCirclePop2(Context context) {
        return create(context, R.layout.menu_pop_layout2);
    }

    /** Menu of another user's page: report and block. */
    public static EasyPopup getCirclePop3(Context context) {
        return create(context, R.layout.circle_pop_menu4);
    }

    /** Menu of another user's post: jb_menu_pop_layout1 "举报", jb_menu_pop_layout2 "拉黑". */
    public static EasyPopup getCirclePop4(Context context) {
        return create(context, R.layout.circle_pop_menu4);
    }

    /** Menu of the user's own post: jb_menu_pop5_layout1 "删除", jb_menu_pop5_layout2 comments on/off. */
    public static EasyPopup getCirclePop5(Context context) {
        return create(context, R.layout.circle_pop_menu5);
    }

    private static EasyPopup create(Context context, int layoutId) {
        return EasyPopup.create()
                .setContentView(context, layoutId)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();
    }
}
