/*
 * Glide transformation that center-crops the picture to the requested size, then rounds all four
 * corners by a fixed pixel radius. Both steps go through Glide's TransformationUtils and reuse
 * bitmaps from the pool. Equality, hash and disk-cache key depend only on the class and radius.
 */
package com.lorriza.maskparty.util.glideview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target's size, then rounds its corners by radius
 * pixels.
 */
public class CornersTranform extends BitmapTransformation {
    private final int radius;

    public CornersTranform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are cut on the final target-sized bitmap. For
        // example, a 1000×500 source for a 200×200 target is scaled and cropped to its central
        // square, then rounded by radius.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTranform && ((CornersTranform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return CornersTranform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name followed by the radius, e.g. radius 12 appends "12", so different radii
        // get different disk-cache entries.
        messageDigest.update((CornersTranform.class.getName() + radius).getBytes(Charset.forName("UTF-8")));
    }
}
