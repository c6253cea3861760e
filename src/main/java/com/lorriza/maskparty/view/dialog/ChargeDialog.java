/*
 * Bottom-anchored dialog that lists charge options and shows the user's balance. onCreate reads
 * the "dataList" and "userBalance" entries from the inherited bundle. initView shows the balance
 * and finds the list view, and initEvent attaches a ChargeRvAdapter fed with that list. Tapping a
 * row dismisses the dialog and then hands the row's position and its DataBean to the yes listener,
 * if one was set by then.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.ChargeRvAdapter;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

import java.util.List;

public class ChargeDialog extends BaseDialogFragment {

    public ChargeDialog.onNoOnclickListener noOnclickListener;
    public ChargeDialog.onYesOnclickListener yesOnclickListener;
    private RxManager rxManager;
    private RecyclerView charge_list_rv;
    private List<ChargeListEntity.DataBean> dataList;
    private ChargeRvAdapter chargeRvAdapter;
    private int st = 1;
    private TextView charge_list_num;

    private String userBalance = "";

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to the full width that ScreenUtil reports and keeps its current
        // height. The attributes written just below then replace both width and height with
        // WRAP_CONTENT.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);


        // The attributes are read again after setLayout, edited and written back. Changes to lp
        // show on the window only through the setAttributes call at the end. The animation style
        // applies when the window is shown and hidden.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.FragmentDialogAnimation;
        getDialog().getWindow().setAttributes(lp);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast, so the caller must store a serializable List of DataBean under
        // "dataList". If the key is missing, dataList stays null.
        dataList = (List<ChargeListEntity.DataBean>) bundle.getSerializable("dataList");
        userBalance = bundle.getString("userBalance");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.charge_list_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        charge_list_rv = view.findViewById(R.id.charge_list_rv);

        charge_list_num = view.findViewById(R.id.charge_list_num);
        // Joining with an empty string means a null userBalance is shown as the text "null"
        // instead of throwing.
        charge_list_num.setText(userBalance + "");
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        // Needs initView to have assigned charge_list_rv already. The adapter is built here and
        // given the list read in onCreate.
        chargeRvAdapter = new ChargeRvAdapter();
        charge_list_rv.setLayoutManager(new LinearLayoutManager(activity));

        charge_list_rv.setAdapter(chargeRvAdapter);

        chargeRvAdapter.setNewData(dataList);


        chargeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Dismissal is asked for before the callback. The item is looked up by position in
                // the adapter's own data rather than in dataList.
                ChargeDialog.this.dismiss();
                List<ChargeListEntity.DataBean> datas = adapter.getData();
                ChargeListEntity.DataBean dataBean = datas.get(position);
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(position, dataBean);

                }


            }
        });


    }


    @Override
    protected void onCancel() {

    }

    public void setNoOnclickListener(ChargeDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(ChargeDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(int position, ChargeListEntity.DataBean dataBean);
    }

}
