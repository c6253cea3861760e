/*
 * Static helpers that load an image from a URL, a resource id or any other Glide model into an
 * ImageView. Each builds RequestOptions for the placeholder, error image, disk caching and a shape
 * transformation. Radii arrive in dp, and most helpers convert them with dip2px; load, loadImgId
 * and loadCricleByUrl88 hand the radius to their transformation unchanged. Blur and rounding are
 * chained with MultiTransformation, which applies its parts in order. Most helpers set
 * skipMemoryCache, so those images are decoded again from disk or from the source on each load.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.WatterBitmap2;
import com.lorriza.maskparty.util.glideview.CornersTranform;
import com.lorriza.maskparty.util.glideview.GlideCircleTransform;
import com.lorriza.maskparty.util.glideview.GlideRoundedCornersTransform;
import com.lorriza.maskparty.view.GlideRoundTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: Glide加载、缓存图片工具封装
 */
public class GlideUtils {

    private static final String TAG = "ImageLoaderUtils";
    private static Glide myGlide;

    /**
     * Shows placeHolder while loading and error on failure. RESOURCE disk caching stores only the
     * transformed result, so the same URL with a different round is fetched and transformed again.
     */
    public static void load(Context context, ImageView imageView, String url, int placeHolder, int error, int round) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(placeHolder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .transform(new CornersTranform(context, round));
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    /**
     * Description:返回圆角图片
     */
    public static void loadCricleByUrl(Context context, ImageView imageView, String url, int round) {
        // The radius goes through dip2px, and the 0 passed to RoundedCornersTransformation is its
        // margin, so corners are cut at the image edge. No placeholder or error image is set.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .transform(new RoundedCornersTransformation(dip2px(context, round), 0));

        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadCricleByUrl3(Context context, ImageView imageView, String url, int round) {
        int blurMini = 15;
        int blurRange = 25;
        // BlurTransformation takes the blur radius first and the sampling factor second. Here that
        // means radius 15 on a bitmap scaled down by 25 before blurring, and the blurred bitmap is
        // then rounded on all corners.
        MultiTransformation multi3 = new MultiTransformation(new BlurTransformation(blurMini, blurRange),
                new GlideRoundedCornersTransform(dip2px(context, round),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)).into(imageView);
    }

    public static void loadGsByUrl(Context context, ImageView imageView, String url, int round, int mini) {
        // Same chain with a fixed blur radius of 14; mini is the sampling factor, so larger values
        // shrink the bitmap more before blurring.
        int blurMini = 14;
        MultiTransformation multi3 = new MultiTransformation(new BlurTransformation(blurMini, mini),
                new GlideRoundedCornersTransform(dip2px(context, round),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)).into(imageView);
    }

    /**
     * Accepts any Glide model in s, such as a URL string, file or resource id, with both the blur
     * radius and the sampling factor supplied by the caller.
     */
    public static void loadGsByUrl(Context context, ImageView imageView, Object s, int round, int blurMini, int mini) {
        MultiTransformation multi3 = new MultiTransformation(new BlurTransformation(blurMini, mini),
                new GlideRoundedCornersTransform(dip2px(context, round),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(s)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)).into(imageView);
    }

    /**
     * Description:返回切圆角图片
     */
    public static void loadCricleByUrl(Context context, ImageView imageView, String url, int round, int error) {
        // Sets error as the failure image and converts round from dp; skipMemoryCache is set on
        // the request builder rather than inside options.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(error)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornersTransformation(dip2px(context, round), 0));

        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(options)
                .into(imageView);
    }

    /**
     * Description:返回圆角图片
     */
    public static void loadCricleByUrl88(Context context, ImageView imageView, String url, int round, int nref) {
        // nref serves as both placeholder and error image. round reaches GlideRoundTransform
        // without dp conversion, and the disk strategy stays at Glide's default.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(nref)
                .error(nref)
                .skipMemoryCache(true)
                .transform(new GlideRoundTransform(context, round));
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Description:返回圆角图片2
     */
    public static void loadCricleByUrl2(Context context, ImageView imageView, String url, int round) {
        // Cross-fades the loaded image in; no placeholder or error image is set.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .skipMemoryCache(true)
                .transform(new RoundedCornersTransformation(dip2px(context, round), 0));

        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }


    /**
     * Description:返回圆角图片2
     */
    public static void loadCricleByUrl2(Context context, ImageView imageView, String url, int round, int error) {
        // Same as the four-argument version plus an error image; skipMemoryCache appears both in
        // options and on the builder, with the same effect.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(error)
                .skipMemoryCache(true)
                .transform(new RoundedCornersTransformation(dip2px(context, round), 0));

        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    public static void loadCricleByUrl4(Context context, ImageView imageView, String url, int round) {
        // The WatterBitmap2 transformation built from R.drawable.shuiying_bg22 runs first, then
        // corner rounding, so the rounding applies to its output.
        MultiTransformation multi3 = new MultiTransformation(new WatterBitmap2(context, R.drawable.shuiying_bg22),
                new GlideRoundedCornersTransform(dip2px(context, round),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)).into(imageView);
    }

    public static void loadCricleByUrl4(Context context, ImageView imageView, String url, int round, int errocode) {
        // errocode is the placeholder shown while loading; no error image is set, and the
        // single-element MultiTransformation only rounds corners.
        MultiTransformation multi3 = new MultiTransformation(
                new GlideRoundedCornersTransform(dip2px(context, round),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3).placeholder(errocode))
                .into(imageView);
    }

    /**
     * circleCrop is Glide's built-in crop to a circle inscribed in the image; error replaces the
     * image when the load fails.
     */
    public static void loadCricle(Context context, ImageView imageView, String url, int error) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop();

        Glide.with(context).asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .apply(options)
                .into(imageView);
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds
     * non-negative values to the nearest pixel. 8 dp at density 3.0 gives 24.5 and then 24, while
     * 10 dp at density 2.75 gives 28.0 and then 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Description:加载图片圆角
     */
    public static void loadImgId(Context context, ImageView imageView, int url, int placeHolder, int error, int round) {
        // Loads a drawable resource id rather than a URL. Unlike most of the URL helpers it leaves
        // memory caching on, and round reaches CornersTranform as given.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(placeHolder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CornersTranform(context, round));
        Glide.with(context).load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }


    /**
     * Circle-cropped through GlideCircleTransform and delivered to a custom target bound to the
     * view rather than straight into it.
     */
    public static void loadCircle(Context context, ImageView imageView, String url, int placeHolder, int error) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new GlideCircleTransform());
        // The image decodes at its original size before the circle crop. The target is bound to the
        // view, so a later load into the same ImageView cancels this one.
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .override(Target.SIZE_ORIGINAL)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The transition argument is never invoked, so the image is set without
                        // animation.
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Shows the drawable built from the error resource set in options.
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // Glide calls this when it clears the request, for example when another
                        // load targets this view. The cleared resource must not stay on screen, so
                        // the placeholder replaces it; no placeholder is set here, so that
                        // drawable is null.
                        imageView.setImageDrawable(placeholder);
                    }
                });

    }

    /**
     * Loads straight into the view with GlideCircleTransform and leaves memory caching on.
     */
    public static void loadCircle(Context context, ImageView imageView, String url, int error) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new GlideCircleTransform());
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * picId serves as both placeholder and error image; loadCircle998 builds the identical
     * request.
     */
    public static void loadCircle99(Context context, ImageView imageView, String s, int dipv, int picId) {
        MultiTransformation multi3 = new MultiTransformation(
                new GlideRoundedCornersTransform(dip2px(context, dipv),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(s)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)
                        .placeholder(picId)
                        .error(picId))
                .into(imageView);
    }

    /**
     * Same rounding as loadCircle99, but picId is only the error image and no placeholder is set.
     */
    public static void loadCircle991(Context context, ImageView imageView, String s, int dipv, int picId) {
        MultiTransformation multi3 = new MultiTransformation(
                new GlideRoundedCornersTransform(dip2px(context, dipv),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(s)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)
                        .error(picId))
                .into(imageView);
    }

    /**
     * Same request as loadCircle991, but s may be any Glide model, such as a resource id or file,
     * not only a URL string.
     */
    public static void loadRadiusImg(Context context, ImageView imageView, Object s, int dipv, int picId) {
        MultiTransformation multi3 = new MultiTransformation(
                new GlideRoundedCornersTransform(dip2px(context, dipv),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(s)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)
                        .error(picId))
                .into(imageView);
    }

    public static void loadCircle998(Context context, ImageView imageView, String s, int dipv, int picId) {
        MultiTransformation multi3 = new MultiTransformation(
                new GlideRoundedCornersTransform(dip2px(context, dipv),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context).asDrawable()
                .load(s)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi3)
                        .placeholder(picId)
                        .error(picId))
                .into(imageView);
    }


    /**
     * No shape transformation is set, so sizing follows Glide's default for the view's scale type,
     * with RESOURCE disk caching and memory caching on.
     */
    public static void loadCircle6(Context context, ImageView imageView, String url, int error) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }


}
