/*
 * Shows a list of image URLs as single-picture rows, loading each one with
 * GlideUtils.loadCircle991 and a fallback drawable.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.GlideUtils;

import java.util.List;

public class GlideImgRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GlideImgRvAdapter(List<String> data) {
        super(R.layout.dy_namic_one_rv_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv33= helper.getView(R.id.dy_rv_one_item1_pic_img1);
        // When mContext is null, loading is skipped and the view keeps whatever image it last
        // showed. A null URL is passed as the text "null".
        if(mContext !=null){
            GlideUtils.loadCircle991(mContext,iv33,""+item,6,R.drawable.moren_nv2);
        }
    }
}
