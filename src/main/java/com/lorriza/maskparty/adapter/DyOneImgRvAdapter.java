/*
 * Loads each image URL in the list into a single image view with all four corners rounded and a
 * placeholder while loading. The request skips the memory cache.
 */
package com.lorriza.maskparty.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.glideview.GlideRoundedCornersTransform;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class DyOneImgRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DyOneImgRvAdapter() {
        super(R.layout.dy_namic_one_rv_item);
    }

    /**
     * The corner radius is 6 dp, converted to pixels for the current screen density before it goes
     * to the transform.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.dy_rv_one_item1_pic_img1);

        MultiTransformation multiTransformation = new MultiTransformation<Bitmap>(
                new GlideRoundedCornersTransform(GlideUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));
        // skipMemoryCache(true) keeps this request from reading or writing Glide's memory cache,
        // so each rebind loads the image again from other sources. A null item becomes the string
        // "null".
        Glide.with(mContext).asDrawable().load("" + item)
                .apply(RequestOptions.bitmapTransform(multiTransformation).placeholder(R.drawable.moren_nv))
                .skipMemoryCache(true)
                .into(imageView);
    }
}
