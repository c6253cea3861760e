/*
 * Glide transformation that rounds the picture's corners by radius pixels at the picture's
 * incoming size, without cropping it to the target first. Two instances are equal when both radius
 * and cornerType match. The hash and the disk-cache key are both built from the class name
 * followed by those two values.
 */
package com.lorriza.maskparty.util.glideview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the corners of the picture as it is by radius pixels.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The float radius is truncated, e.g. 12.7f rounds corners by 12 pixels. outWidth and
        // outHeight are not used.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For radius 8f and ALL, the hashed string is the class name followed by "8.0ALL";
        // updateDiskCacheKey feeds the disk cache the same text.
        return (GlideRoundedCornersTransform.class.getName() + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((GlideRoundedCornersTransform.class.getName() + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    /** Which corners are rounded. */
    public enum CornerType {
        /**
         * The only constant, so cornerType is either ALL or null.
         */
        ALL
    }
}
