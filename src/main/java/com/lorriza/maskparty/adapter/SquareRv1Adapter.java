/*
 * Shows category tiles: each entry's name goes into the text view, and its image URL is loaded
 * through GlideUtils.loadCircle6 with station_pic3 as the fallback argument.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.CategoryBean;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class SquareRv1Adapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {
    public SquareRv1Adapter() {
        super(R.layout.square_rv_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryBean.DataBean item) {
        // Appending "" turns a null name or image URL into the text "null" rather than passing
        // null on.
        helper.setText(R.id.square_rv1_item_tv,item.getCategory_name()+"");
        ImageView imageView = helper.getView(R.id.square_rv1_item_img);
        GlideUtils.loadCircle6(mContext,imageView,item.getCategory_img()+"",R.drawable.station_pic3);

    }
}
