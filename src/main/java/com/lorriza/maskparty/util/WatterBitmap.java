/*
 * Glide bitmap transformation that copies the source into a pooled ARGB_8888 bitmap of the same
 * size and paints a drawable resource over it inside the rectangle from markBounds. Subclasses
 * change only that rectangle. equals, hashCode and updateDiskCacheKey all combine the runtime
 * class with the resource id, so Glide's memory and disk caches keep results of different
 * subclasses or different marks apart.
 */
package com.lorriza.maskparty.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that draws a watermark picture over the whole photo.
 */
public class WatterBitmap extends BitmapTransformation {
    protected final Context context;
    protected final int watermarkRes;

    public WatterBitmap(Context context, int watermarkRes) {
        // The application context is stored so that a transformation held by Glide does not keep
        // the calling activity reachable.
        this.context = context.getApplicationContext();
        this.watermarkRes = watermarkRes;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are ignored: an 800×600 source always yields an 800×600 result.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Drawable mark = ContextCompat.getDrawable(context, watermarkRes);
        // If the resource gives no drawable, the result is a plain copy with no mark.
        if (mark != null) {
            mark.setBounds(markBounds(width, height));
            mark.draw(canvas);
        }
        return result;
    }

    /** Where the watermark goes on a photo of the given size. */
    protected Rect markBounds(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    @Override
    public boolean equals(Object o) {
        // getClass is compared rather than using instanceof, so a WatterBitmap2 never equals a
        // WatterBitmap with the same resource, and the two keep separate cache entries.
        return o != null && o.getClass() == getClass() && ((WatterBitmap) o).watermarkRes == watermarkRes;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + watermarkRes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + watermarkRes).getBytes(Charset.forName("UTF-8")));
    }
}
