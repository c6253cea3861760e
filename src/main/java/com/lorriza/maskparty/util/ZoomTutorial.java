package com.lorriza.maskparty.util;

import android.view.View;

/**
 * Shows a picture enlarged over its screen and shrinks it away again.
 */
public class ZoomTutorial {
    private static final long DURATION = 300;
    private final View zoomView;

    public ZoomTutorial(View zoomView) {
        this.zoomView = zoomView;
    }

    /**
     * Shrinks the enlarged picture and hides it; position is the page that was tapped.
     */
    public void closeZoomAnim(int position) {
        zoomView.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                zoomView.setVisibility(View.GONE);
                zoomView.setScaleX(1f);
                zoomView.setScaleY(1f);
                zoomView.setAlpha(1f);
            }
        }).start();
    }
}
