/*
 * Binds wallet message entries into wallet_rv_item rows showing content, time, earnings and a
 * round avatar. Two kinds of tap go to one registered listener: avatar taps send type 1 and taps
 * on wallet_acag send type 2. Both carry the entry and its position at bind time; while no
 * listener is set, taps are ignored.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MsgWalletListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class WalletRvAdapter extends BaseQuickAdapter<MsgWalletListEntity.DataBean, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;

    public WalletRvAdapter() {
        super(R.layout.wallet_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgWalletListEntity.DataBean item) {
        // getContent is trimmed before any null check, so every entry must carry content or
        // binding throws a NullPointerException.
        helper.setText(R.id.wallet_rv_item_tv1, item.getContent().trim() + "" );
        helper.setText(R.id.wallet_rv_item_time, item.getCreated_at() + "" );
        helper.setText(R.id.wallet_rv_item_tv2, "" + item.getShouyi());
        ImageView img = helper.getView(R.id.wallet_rv_item_img);
        // The avatar goes through concatenation, so a null avatar reaches loadCircle as the text
        // "null", alongside the station_pic3 drawable.
        GlideUtils.loadCircle(mContext,img,"" + item.getAvatar(),R.drawable.station_pic3);
        final int position = helper.getLayoutPosition();
        helper.getView(R.id.wallet_rv_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is passed third and the click type fourth, so the receiver
                    // reads the type from the last argument.
                    mItemClickListener.onItemClick(v, item, position, 1);
                }
            }
        });

        helper.getView(R.id.wallet_acag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position, 2);
                }
            }
        });
    }

    public void setMyIconItemClickListener(IconMyViewClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, MsgWalletListEntity.DataBean b, int c, int t);
    }
}
