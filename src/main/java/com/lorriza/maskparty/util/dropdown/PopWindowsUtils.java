/*
 * Builds drop-down list popups whose rows report a tap to one shared click listener and then close
 * the popup. One lazily created instance holds that listener, so setMyIconItemClickListener should
 * run before taps arrive, and each later call replaces the listener for every popup already built.
 * Each of the three init methods inflates a list layout, chooses an adapter from the type code,
 * wraps the view with generatePopupWindow and wires row taps. The second and third also close on
 * taps on the myview area. Callers get the popup unshown and display it themselves.
 */
package com.lorriza.maskparty.util.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter3;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.view.ConstraintHeightListView;

import java.util.List;

public class PopWindowsUtils {

    /**
     * Set on the first getInstance call, and the listener field below lives as long as this
     * instance.
     */
    private static PopWindowsUtils instance = null;

    private IconMyViewClickListener mItemClickListener = null;

    /**
     * Checks for null both before and inside the class lock, so concurrent first callers do not
     * each create an instance.
     */
    public static PopWindowsUtils getInstance() {
        if (instance == null) {
            synchronized (PopWindowsUtils.class) {
                if (instance == null) {
                    instance = new PopWindowsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Inflates pop_list with a null parent, so no container sizes the list. Types 1 and 2 both get
     * ListDropDownAdapter, and any other type leaves the list without an adapter. The popup keeps
     * generatePopupWindow's settings: no focus and no closing on outside touches.
     */
    public PopupWindow initmPopupWindowView(Context mContext, List<String> list, final int type) {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.pop_list, null, false);
        ConstraintHeightListView listView = (ConstraintHeightListView) customView.findViewById(R.id.pop_list);
        if (type == 1) {
            listView.setAdapter(new ListDropDownAdapter(mContext, list));
        } else if (type == 2) {
            listView.setAdapter(new ListDropDownAdapter(mContext, list));
        }
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = generatePopupWindow(customView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView1 = (TextView) view.findViewById(R.id.text);
                // The trimmed row text becomes the listener's content argument, passed along with
                // the type given to this method and the row position.
                String name = "" + textView1.getText().toString().trim();
                LogUtils.logd("点击1：" + textView1.getText());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, type, position, name);
                }
                // The listener runs before the popup closes, so every row tap ends with the popup
                // dismissed whether or not a listener is set.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopWindow(popupWindow);
                }
            }
        });
        return popupWindow;
    }

    /**
     * Uses pop_list2, which adds a myview area, and type 1 gets ListDropDownAdapter3 instead.
     * After generatePopupWindow it turns on focus and outside-touch dismissal, so touches outside
     * this popup also close it.
     */
    public PopupWindow initmPopupWindowView2(Context mContext, List<String> list, final int type) {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.pop_list2, null, false);
        ConstraintHeightListView listView = (ConstraintHeightListView) customView.findViewById(R.id.pop_list);
        View myview = customView.findViewById(R.id.myview);
        // 添加子项
        if (type == 1) {
            listView.setAdapter(new ListDropDownAdapter3(mContext, list));
        } else if (type == 2) {
            listView.setAdapter(new ListDropDownAdapter(mContext, list));
        }
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = generatePopupWindow(customView);
        // 使其获取焦点
        popupWindow.setFocusable(true);
        // 点击外部可消失
        popupWindow.setOutsideTouchable(true);
        // Tapping myview closes the popup without calling the item listener.
        myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllPopWindow(popupWindow);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView1 = (TextView) view.findViewById(R.id.text);
                String name = "" + textView1.getText().toString().trim();
                LogUtils.logd("点击1：" + textView1.getText());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, type, position, name);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopWindow(popupWindow);
                }
            }
        });
        return popupWindow;
    }

    /**
     * Same layout and adapters as the second variant, but it keeps the no-focus,
     * no-outside-dismiss defaults, so only myview or a row tap closes it. It swaps the transparent
     * background for a partly translucent white and dims myview to 70 percent opacity.
     */
    public PopupWindow initmPopupWindowView3(Context mContext, List<String> list, final int type) {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.pop_list2, null, false);
        ConstraintHeightListView listView = (ConstraintHeightListView) customView.findViewById(R.id.pop_list);
        View myview = customView.findViewById(R.id.myview);
        // 添加子项
        if (type == 1) {
            listView.setAdapter(new ListDropDownAdapter3(mContext, list));
        } else if (type == 2) {
            listView.setAdapter(new ListDropDownAdapter(mContext, list));
        }
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = generatePopupWindow(customView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xDDFFFFFF));
        myview.setAlpha(0.7f);
        myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllPopWindow(popupWindow);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView1 = (TextView) view.findViewById(R.id.text);
                String name = "" + textView1.getText().toString().trim();
                LogUtils.logd("点击1：" + textView1.getText());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, type, position, name);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopWindow(popupWindow);
                }
            }
        });
        return popupWindow;
    }

    /**
     * 创建PopupWindow
     */
    public PopupWindow generatePopupWindow(View content) {
        // Full width, with the height wrapping the list. The transparent background, no focus and
        // no outside-touch dismissal are defaults that the second and third variants override
        // after this call. The dismiss listener does nothing.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击外边不消失
        popupWindow.setOutsideTouchable(false);
        // 不获取焦点
        popupWindow.setFocusable(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        return popupWindow;
    }

    /**
     * 关闭控件显示的pop
     */
    public void dismissPopWindow(PopupWindow pop) {
        // Unlike dismissAllPopWindow, this makes no null or isShowing check, so a null pop throws
        // NullPointerException.
        pop.dismiss();
    }

    public void dismissAllPopWindow(PopupWindow pop) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * 自定义pop的点击监听器
     */
    public void setMyIconItemClickListener(IconMyViewClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    /**
     * Receives the tapped row view, the type code given to the init method, the row position and
     * the trimmed row text.
     */
    public interface IconMyViewClickListener {
        void onItemClick(View v, int type, int possition, String content);
    }
}
