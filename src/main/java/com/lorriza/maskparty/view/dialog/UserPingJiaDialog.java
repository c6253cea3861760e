/*
 * A rating dialog that shows rating tags from the bundle key "userPjBean" in a three-column grid.
 * Tapping a tag toggles its shown count between the bean's stored number and one more than it, and
 * this state lives only in the item's TextView text. Submit compares each bound row's text with
 * its stored number, joins the ids of changed tags with commas, dismisses, and passes the string
 * to the yes listener. The report text dismisses and calls the no listener. Close only dismisses.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.UserPingJiaItemAdapter;
import com.lorriza.maskparty.entity.PjListEntity;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价 dialog
 */
public class UserPingJiaDialog extends BaseDialogFragment {
    ImageView myPjClose;
    TextView my_pj_submit;
    LinearLayout layout1;
    LinearLayout layout2;
    LinearLayout layout3;
    LinearLayout layout4;
    LinearLayout layout5;
    LinearLayout layout6;
    TextView pnigjia_jubao_tv;
    private RecyclerView user_pingjia_rv;
    private UserPingJiaItemAdapter pingJiaItemAdapter;

    /**
     * Set in onCreate from the bundle. The adapter, the item click handler and the submit loop all
     * index into this same list, so positions must match the adapter's data.
     */
    private List<PjListEntity.DataBean> userPjBean;

    private int s1=1;
    private int s2=1;
    private int s3=1;
    private int s4=1;
    private int s5=1;
    private int s6=1;


    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.user_pingjia_dialog;
    }

    @Override
    protected void initView(View view) {
        myPjClose = (ImageView) view.findViewById(R.id.my_pj_close);
        my_pj_submit=(TextView) view.findViewById(R.id.my_pj_submit);
        layout1=(LinearLayout) view.findViewById(R.id.my_pj_layout1);
        layout2=(LinearLayout) view.findViewById(R.id.my_pj_layout2);
        layout3=(LinearLayout) view.findViewById(R.id.my_pj_layout3);
        layout4=(LinearLayout) view.findViewById(R.id.my_pj_layout4);
        layout5=(LinearLayout) view.findViewById(R.id.my_pj_layout5);
        layout6=(LinearLayout) view.findViewById(R.id.my_pj_layout6);
        pnigjia_jubao_tv=(TextView) view.findViewById(R.id.pnigjia_jubao_tv);


        user_pingjia_rv=(RecyclerView) view.findViewById(R.id.user_pingjia_rv);
        pingJiaItemAdapter=new UserPingJiaItemAdapter();
        user_pingjia_rv.setLayoutManager(new GridLayoutManager(activity, 3));
        user_pingjia_rv.setAdapter(pingJiaItemAdapter);
        pingJiaItemAdapter.setNewData(userPjBean);

        // 点击切换评价项：未选时数量加一，已选时减一
        pingJiaItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PjListEntity.DataBean bean=userPjBean.get(position);
                TextView view1=(TextView) view.findViewById(R.id.my_pj_tv1);
                // The toggle is decided by comparing text. If the shown text equals the stored
                // number, it shows the number plus one; otherwise it shows the current text minus
                // one. For example, with num 3, "3" becomes "4", and tapping again turns "4" back
                // into "3". The bean itself never changes.
                if((""+view1.getText().toString()).equals(""+bean.getNum())){
                    view1.setText(""+(bean.getNum()+1));
                }else{
                    view1.setText(""+(Integer.parseInt(view1.getText().toString())-1));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        my_pj_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                String idd="";
                // 收集数量被改动过的评价项ID，用逗号拼接
                for(int i=0;i<userPjBean.size();i++){
                    PjListEntity.DataBean bean=userPjBean.get(i);
                    // getViewByPosition returns null for a row with no bound view, and such rows
                    // are skipped, so only rows that currently have a view are compared.
                    TextView view1=(TextView) pingJiaItemAdapter.getViewByPosition(user_pingjia_rv,i,R.id.my_pj_tv1);
                    if(view1==null){
                        continue;
                    }
                    if(!(""+view1.getText().toString()).equals(""+bean.getNum())){
                          // Each changed tag appends its id and a comma, so changed ids 5 and 9
                          // give "5,9,".
                          idd=idd+bean.getId()+",";
                    }
                }
                // If no tag was changed, a toast is shown and the dialog stays open.
                if(TextUtils.isEmpty(idd)){
                    EToastUtils.show("请点击评价");
                    return;
                }
                // Here idd is non-empty and always ends in a comma, so removing the last character
                // leaves commas only between ids: "5,9," becomes "5,9".
                String commentIds=idd.substring(0,idd.length()-1);
                LogUtils.logd("评价的是："+commentIds);
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(commentIds);
                }
            }
        });

        myPjClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pnigjia_jubao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report text dismisses, then calls the no listener without gathering any ids.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Computes the result from a + 1: an even sum shows a + 2 and an odd sum shows a. For example,
     * a = 1 gives s = 2 and shows "3", and a = 2 gives s = 3 and shows "2". The current text is
     * still parsed, and a non-integer there throws NumberFormatException.
     */
    private void setIsg(TextView view,int a) {
        int sb = Integer.parseInt(view.getText().toString());
        int s=a+1;
        if (s%2==0) {
            view.setText("" +(s+1));
        } else {
            view.setText("" +(s-1));
        }
    }

    @Override
    protected void onCancel() {
        // Sets a dismissing close handler on the same icon as initEvent does. Whichever runs later
        // replaces the other, and both only dismiss.
        myPjClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast, so the object stored under "userPjBean" must be a List of
        // PjListEntity.DataBean.
        userPjBean = (List<PjListEntity.DataBean>) bundle.getSerializable("userPjBean");
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void setSubView() {

    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onYesOnclickListener {
        void onYesClick(String commentIds);
    }
}
