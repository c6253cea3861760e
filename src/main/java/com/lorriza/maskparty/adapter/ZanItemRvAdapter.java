/*
 * Binds likes from post detail data into zan_rv_item rows, filling in the name, time and round
 * avatar. It shares its layout with ZanItemRv2Adapter but sets neither the verification badge nor
 * the gender icon.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.DtDetailsEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class ZanItemRvAdapter extends BaseQuickAdapter<DtDetailsEntity.DataBean.ThumbBean, BaseViewHolder> {
    public ZanItemRvAdapter() {
        super(R.layout.zan_rv_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DtDetailsEntity.DataBean.ThumbBean item) {
        // Prefixing with an empty string turns null fields into the text "null" instead of
        // throwing.
        helper.setText(R.id.zan_rv_item_name_tv, "" + item.getUsername());
        helper.setText(R.id.zan_rv_item_time_tv, "" + item.getCreated_at());
        ImageView img = helper.getView(R.id.zan_rv_item_phones_tv);
        ImageView vip = helper.getView(R.id.zan_rv_item_vip_img);
        GlideUtils.loadCircle(mContext, img, "" + item.getAvatar(), R.drawable.station_pic2);
    }
}
