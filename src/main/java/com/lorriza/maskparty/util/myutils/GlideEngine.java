/*
 * Supplies the image engine that the picture-selector library calls to draw full images, folder
 * covers, GIFs and grid thumbnails. Each method hands the URL to Glide with its own size, crop and
 * caching options. One shared instance is created lazily through createGlideEngine. Every method
 * loads into the given ImageView, so a later load into the same view replaces the earlier one.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.lorriza.maskparty.R;

public class GlideEngine implements ImageEngine {
    /**
     * Private, so the only way to get an engine is createGlideEngine.
     */
    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Double-checked: the first null test skips locking once the instance exists. The second test,
     * inside the class lock, stops two threads that both saw null from each building an engine.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片展示控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load that uses Glide's defaults for sizing, caching and scaling.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 控件
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override asks for 180 by 180 pixels and sizeMultiplier 0.5 halves that, so the bitmap is
        // decoded at about 90 by 90. ALL disk caching keeps both the source and the cropped
        // result.
        RequestOptions options = new RequestOptions()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_icon_placeholder);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif decodes only GIF data, so a source in another format ends in a failed load.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网格图片
     *
     * @param context   上下文
     * @param url       图片资源路径
     * @param imageView 加载控件
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells ask for 200 by 200 with center crop and no size multiplier, so they come out
        // larger than folder covers.
        RequestOptions options = new RequestOptions()
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_image_placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
