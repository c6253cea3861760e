/*
 * Follows BaseDialogFragment's flow. onCreate reads the gift list and balance from the arguments,
 * and initView finds the views. setSubView fills the balance and a four-column gift grid, and
 * initEvent wires the two buttons. The chosen gift is held only as an adapter position in
 * selected, which both the grid highlight and the send check read.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.LiWuListBean;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;

import java.util.List;

/**
 * Gift panel during a voice call: the gifts of "liwuList" and the coin balance "userBalance". A tap
 * picks a gift; "赠送" hands the picked gift and the balance view to the no listener (which sends it
 * and updates the balance), and the panel stays open. "充值" tells the yes listener.
 */
public class VoiceCallDialog extends BaseDialogFragment {
    private List<LiWuListBean.DataBean> liwuList;
    private String userBalance;
    /**
     * -1 means no gift has been chosen yet; the value is a list position, not an id.
     */
    private int selected = -1;
    private RecyclerView giftRv;
    private TextView balanceTv;
    private TextView sendTv;
    private TextView chargeTv;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width and content height and pins it to the bottom edge;
        // the transparent background was already set by super.onStart.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, since it fills bundle from the arguments; the list
        // arrives as a serializable value and is cast back unchecked.
        liwuList = (List<LiWuListBean.DataBean>) bundle.getSerializable("liwuList");
        userBalance = bundle.getString("userBalance");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.voice_call_dialog;
    }

    @Override
    protected void initView(View view) {
        giftRv = view.findViewById(R.id.voice_call_dialog_rv);
        balanceTv = view.findViewById(R.id.voice_call_dialog_balance);
        sendTv = view.findViewById(R.id.voice_call_dialog_send);
        chargeTv = view.findViewById(R.id.voice_call_dialog_charge);
    }

    @Override
    protected void setSubView() {
        balanceTv.setText("" + userBalance);
        // Four gifts per row.
        giftRv.setLayoutManager(new GridLayoutManager(activity, 4));
        final BaseQuickAdapter<LiWuListBean.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<LiWuListBean.DataBean, BaseViewHolder>(R.layout.voice_call_gift_item, liwuList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, LiWuListBean.DataBean item) {
                        helper.setText(R.id.voice_call_gift_item_name, "" + item.getName());
                        // The amount is followed by the coin word, so 10 shows as "10金币".
                        helper.setText(R.id.voice_call_gift_item_amount, item.getAmount() + "金币");
                        // Compares the bound row's position with selected, so only the chosen cell
                        // gets the dim background; every other cell is reset to transparent as
                        // views are reused.
                        helper.setBackgroundRes(R.id.voice_call_gift_item_layout,
                                helper.getLayoutPosition() == selected ? R.color.color_10_000000 : android.R.color.transparent);
                        ImageView img = helper.getView(R.id.voice_call_gift_item_img);
                        Glide.with(mContext).load(item.getImg()).into(img);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selected = position;
                // Rebinds every row, so the old cell loses its highlight and the new one gains it.
                adapter.notifyDataSetChanged();
            }
        });
        giftRv.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to send when nothing is chosen or the position does not fit the list,
                // and shows a toast asking for a gift instead.
                if (liwuList == null || selected < 0 || selected >= liwuList.size()) {
                    EToastUtils.show("请选择礼物");
                    return;
                }
                if (noOnclickListener != null) {
                    // The balance view is passed along so the listener can write the new balance;
                    // the panel does not dismiss itself here.
                    noOnclickListener.onNoClick(liwuList.get(selected), balanceTv);
                }
            }
        });
        chargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    /**
     * A cancel does nothing beyond closing the panel.
     */
    @Override
    protected void onCancel() {

    }

    /**
     * The listeners are read at tap time, so they may be set at any point before the buttons are
     * tapped.
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick(LiWuListBean.DataBean dataBean, TextView gold);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
