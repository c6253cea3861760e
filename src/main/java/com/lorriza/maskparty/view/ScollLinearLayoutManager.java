/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable pace. smoothScrollToPosition
 * builds a LinearSmoothScroller that asks this manager for the scroll direction and takes its time
 * per pixel from MILLISECONDS_PER_INCH, which setSpeedSlow can change.
 */
package com.lorriza.maskparty.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Larger values mean slower scrolling. The default of 25 gives 25 / density ms per pixel, for
     * example 12.5 ms at density 2, so 100 px takes about 1250 ms.
     */
    private float MILLISECONDS_PER_INCH = 25f;
    private Context contxt;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }
    // 最慢的速度只需要大点就行（这里加的0.3只是防止传0的情况发生）
    public void setSpeedSlow(float speed ) {
        // For density 2 and speed 50, the value becomes 0.6 + 50 = 50.6. Because of the density
        // term, even a speed of 0 leaves a non-zero time per pixel.
        this.MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f + speed;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller linearSmoothScroller=
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScollLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }
                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH/displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
