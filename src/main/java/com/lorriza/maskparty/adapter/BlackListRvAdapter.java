/*
 * Shows each user on a block list as a row with a name and an avatar. The action button in each
 * row reports taps to the listener set through setMyIconItemClickListener, with the clicked view
 * and the record.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.BlackEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class BlackListRvAdapter extends BaseQuickAdapter<BlackEntity.DataBean, BaseViewHolder> {
    public BlackListRvAdapter() {
        super(R.layout.item_black_list);
    }

    /**
     * The click handler is rebound on every bind, so it captures the record now shown rather than
     * the one from an earlier recycled use.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final BlackEntity.DataBean item) {
        helper.setText(R.id.item_black_list_name_tv, item.getUsername());
        ImageView head_img = helper.getView(R.id.item_black_list_head_img);
        GlideUtils.loadCricleByUrl2(mContext, head_img, item.getAvatar(), 6);
        helper.getView(R.id.item_back_list_follow_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The third argument is always the constant 1, not the row position, even
                    // though the interface names it position.
                    mItemClickListener.onItemClick(v, item, 1);
                }
            }
        });
    }

    /**
     * This field stays null until setMyIconItemClickListener is called, and until then taps are
     * ignored.
     */
    private IconMyViewClickListener mItemClickListener;

    public void setMyIconItemClickListener(IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View view, BlackEntity.DataBean dataBean, int position);
    }
}
