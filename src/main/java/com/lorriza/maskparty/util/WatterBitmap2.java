package com.lorriza.maskparty.util;

import android.content.Context;
import android.graphics.Rect;

/**
 * Glide transformation that draws a watermark picture in the middle of the photo, half its width
 * and height.
 */
public class WatterBitmap2 extends WatterBitmap {

    public WatterBitmap2(Context context, int watermarkRes) {
        super(context, watermarkRes);
    }

    @Override
    protected Rect markBounds(int width, int height) {
        return new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4);
    }
}
