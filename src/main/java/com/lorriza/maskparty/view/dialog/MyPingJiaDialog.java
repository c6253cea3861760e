/*
 * Shows the MyPingJiaEntity.DataBean items passed as a serializable list under "pjData" in a
 * three-column grid, with a close image that only dismisses. onCreate reads the list before
 * initView hands it to the adapter.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.PingJiaItemAdapter;
import com.lorriza.maskparty.entity.MyPingJiaEntity;

import java.util.List;

public class MyPingJiaDialog extends BaseDialogFragment {

    private RecyclerView my_pingjia_rv;
    private List<MyPingJiaEntity.DataBean> pjData;
    private PingJiaItemAdapter pingJiaItemAdapter;
    ImageView myPjClose;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_pingjia_dialog;
    }

    @Override
    protected void initView(View view) {
        myPjClose = (ImageView) view.findViewById(R.id.my_pj_close);
        my_pingjia_rv = view.findViewById(R.id.my_pingjia_rv);
        pingJiaItemAdapter = new PingJiaItemAdapter();
        // Three cells per row: for example, 7 items fill rows of 3, 3 and 1.
        my_pingjia_rv.setLayoutManager(new GridLayoutManager(activity, 3));
        my_pingjia_rv.setAdapter(pingJiaItemAdapter);
        pingJiaItemAdapter.setNewData(pjData);
    }

    @Override
    protected void setSubView() {
        myPjClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast checks only that the value is a List. Any other type throws ClassCastException
        // here, and the element type is not checked by this cast.
        pjData = (List<MyPingJiaEntity.DataBean>) bundle.getSerializable("pjData");
    }
}
