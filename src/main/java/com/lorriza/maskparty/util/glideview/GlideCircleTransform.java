/*
 * Glide transformation that crops the picture to a circle filling the requested size. It has no
 * settings, so every instance equals every other and all share one hash and one disk-cache key
 * built from the class name.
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
 * Glide transformation: a round crop of the picture.
 */
public class GlideCircleTransform extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop scales the picture to cover outWidth×outHeight, takes the inscribed circle
        // and leaves the pixels outside it transparent.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(GlideCircleTransform.class.getName().getBytes(Charset.forName("UTF-8")));
    }
}
