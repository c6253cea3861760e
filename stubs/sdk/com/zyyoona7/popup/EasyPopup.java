// Stand-in for EasyPopup (com.zyyoona7.popup.EasyPopup): a PopupWindow built from a layout with chained setters,
// optionally dimming the window behind it, shown next to an anchor view by vertical/horizontal gravity.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builds its PopupWindow on apply() or on the first show. It then places it with showAsDropDown,
 * using offsets from the anchor's bottom-left corner that come from the content's unspecified-size
 * measure and the anchor's size. While the popup is shown, background dim paints a translucent
 * colour on the overlay of the Activity's root view, and the dismiss listener removes it. A
 * context that is not an Activity gets no dim.
 */
public class EasyPopup {

    /** Vertical gravity relative to the anchor (first int of showAtAnchorView). */
    private static final int V_CENTER = 0;
    private static final int V_ABOVE = 1;
    private static final int V_BELOW = 2;
    private static final int V_ALIGN_TOP = 3;
    private static final int V_ALIGN_BOTTOM = 4;
    /** Horizontal gravity relative to the anchor (second int of showAtAnchorView). */
    private static final int H_CENTER = 0;
    private static final int H_LEFT = 1;
    private static final int H_RIGHT = 2;
    private static final int H_ALIGN_LEFT = 3;
    private static final int H_ALIGN_RIGHT = 4;

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ColorDrawable mDimDrawable;
    private ViewGroup mDimmedRoot;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.mContext = context;
        this.mContentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.mDimColor = color;
        return this;
    }

    /** Builds the PopupWindow from what was set. */
    public EasyPopup apply() {
        if (mContentView == null) {
            throw new IllegalStateException("setContentView must be called before apply");
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();

        // offsets from the anchor's bottom-left corner
        int dx;
        switch (xGravity) {
            case H_LEFT:
                dx = -w;
                break;
            case H_RIGHT:
                dx = aw;
                break;
            case H_ALIGN_LEFT:
                dx = 0;
                break;
            case H_ALIGN_RIGHT:
                dx = aw - w;
                break;
            default:
                dx = (aw - w) / 2;
                break;
        }
        int dy;
        switch (yGravity) {
            case V_ABOVE:
                dy = -ah - h;
                break;
            case V_BELOW:
                dy = 0;
                break;
            case V_ALIGN_TOP:
                dy = -ah;
                break;
            case V_ALIGN_BOTTOM:
                dy = -h;
                break;
            default:
                dy = -(ah + h) / 2;
                break;
        }
        applyDim();
        mPopupWindow.showAsDropDown(anchor, dx + x, dy + y);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void applyDim() {
        if (!mBackgroundDimEnable || !(mContext instanceof Activity) || mDimmedRoot != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDimDrawable = new ColorDrawable(mDimColor);
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, mDimValue))));
        ViewGroupOverlay overlay = root.getOverlay();
        overlay.add(mDimDrawable);
        mDimmedRoot = root;
    }

    private void clearDim() {
        if (mDimmedRoot != null && mDimDrawable != null) {
            mDimmedRoot.getOverlay().remove(mDimDrawable);
        }
        mDimmedRoot = null;
        mDimDrawable = null;
    }
}
