/*
 * A centred dialog that shows the VIP plans from the bundle key "vipList" in a horizontal list.
 * Tapping a plan tells the adapter the selected position and remembers that plan in MData. Submit
 * needs a remembered plan, dismisses, and passes the plan to the yes listener. The close icon only
 * dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.VipMoneyRvAdapter;
import com.lorriza.maskparty.entity.VipMoneyListEntity;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

import java.util.List;

/**
 * 开通VIP套餐dialog
 */
public class VipPayDialog extends BaseDialogFragment {

    private ImageView vip_cz_clost_img;
    private TextView vip_cz_submit_tv;
    private RecyclerView vip_dialog_rv;
    private VipMoneyRvAdapter vipMoneyRvAdapter;
    private RxManager rxManager;
    private List<VipMoneyListEntity.DataBean> vipList;
    /**
     * The last plan tapped. It is null until the first tap, and tapping another plan replaces it.
     */
    private VipMoneyListEntity.DataBean MData;
    private int st=1;
    private String money="";

    @Override
    protected int getLayoutResId() {
        return R.layout.vip_dialog_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast, so the object must be a List of VipMoneyListEntity.DataBean.
        // initView hands it to the adapter.
        vipList = (List<VipMoneyListEntity.DataBean>) bundle.getSerializable("vipList");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        vip_cz_clost_img = (ImageView) view.findViewById(R.id.vip_cz_clost_img);
        vip_cz_submit_tv = (TextView) view.findViewById(R.id.vip_cz_submit_tv);
        vip_dialog_rv = (RecyclerView) view.findViewById(R.id.vip_dialog_rv);


        vipMoneyRvAdapter = new VipMoneyRvAdapter();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        // A horizontal orientation lays the plans out side by side, scrolling sideways.
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        vip_dialog_rv.setLayoutManager(linearLayoutManager2);
        vip_dialog_rv.setAdapter(vipMoneyRvAdapter);
        vipMoneyRvAdapter.setNewData(vipList);

    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {
        vipMoneyRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tells the adapter the tapped position before the plan is read.
                vipMoneyRvAdapter.setSelectOK(position);
                // Reads the plan from the adapter's data at the tapped position. A null entry
                // leaves the previous choice in MData unchanged.
                VipMoneyListEntity.DataBean data = (VipMoneyListEntity.DataBean) adapter.getData().get(position);
                if (data != null) {
                    MData = data;
                }
            }
        });

        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        vip_cz_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no plan has been chosen yet, a toast is shown and the dialog stays open.
                if (MData == null) {
                    EToastUtils.show("请选择开通套餐");
                    return;
                }
                // Dismisses first, then hands the chosen plan to the yes listener if one is set.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(MData);
                }
            }
        });
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Public fields filled by the setters above. The yes listener is checked for null before it is
     * called.
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onYesOnclickListener {
        void onYesClick(VipMoneyListEntity.DataBean dataBean);
    }
}
