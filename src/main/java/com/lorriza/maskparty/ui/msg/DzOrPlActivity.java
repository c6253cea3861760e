/*
 * Shows the likes and comments the user has received. initData asks the server for the list. On a
 * 200 reply it switches between the RecyclerView and the empty-state layout and hands the items to
 * setRvData. Tapping an item's icon opens that user's profile unless both users have the same
 * stored gender. Tapping the item's right-hand image opens the post or activity, picking the
 * own-content or other-content screen by comparing the item's user_id with the stored UserId30.
 * Closing the screen posts "uppMsgInfo" with "99".
 */
package com.lorriza.maskparty.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DzOrPlRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MsgCommListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 收到点赞或者评论
 */
public class DzOrPlActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.da_or_pl_rv)
    RecyclerView daOrPlRv;
    @BindView(R.id.info_nomsg)
    LinearLayout nomsg;

    /**
     * Created in initView and filled by getSystemMsgInfo; both click handlers read items back from
     * it.
     */
    private DzOrPlRvAdapter dzOrPlRvAdapter;

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("收到的点赞和评论");
        dzOrPlRvAdapter = new DzOrPlRvAdapter();
        daOrPlRv.setLayoutManager(new LinearLayoutManager(mContext));
        daOrPlRv.setAdapter(dzOrPlRvAdapter);

        dzOrPlRvAdapter.setMyIconItemClickListener(new DzOrPlRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, MsgCommListEntity.DataBean dataBean, int position) {
                if (dataBean != null) {
                    //过滤男女
                    String mysexy = SharedPrefsUtils.getValue("User_Sex30");
                    // If the stored gender string equals the item's gender, for example both "1",
                    // a toast is shown and no profile opens. Shared "0" gets the wording for
                    // women, and any other shared value gets the wording for men.
                    if (mysexy.equals(dataBean.getGender() + "")) {
                        if ("0".equals(mysexy)) {
                            showShortToast("女士无法查看其她女士详情~");
                        } else {
                            showShortToast("男士无法查看其他男士详情~");
                        }
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The profile screen takes the other user's id under "myids", the same key
                    // ChatActivity uses.
                    bundle.putString("myids", "" + dataBean.getUser_id());
                    startActivity(UserNewDetailsActivity.class, bundle);
                }
            }
        });

        // Only taps on dz_pl_img_right_layout do anything; other child views fall through the
        // switch.
        dzOrPlRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String UserId30 = SharedPrefsUtils.getValue("UserId30");
                List<MsgCommListEntity.DataBean> data = dzOrPlRvAdapter.getData();
                if (data != null) {
                    MsgCommListEntity.DataBean dataBean = data.get(position);
                    if (dataBean != null) {
                        //类型 1动态 2活动
                        int type = dataBean.getType();
                        switch (view.getId()) {
                            case R.id.dz_pl_img_right_layout:
                                // Type 1 opens NewDtDetailsActivity with type_id as updates_id.
                                // isMyDt is "yes" only when user_id matches UserId30; for example,
                                // UserId30 "42" and user_id 42 give "yes", because the id is
                                // concatenated to the text "42".
                                if (type == 1) {
                                    Bundle bdt = new Bundle();
                                    bdt.putString("updates_id", "" + dataBean.getType_id());
                                    bdt.putString("u_id", "" + dataBean.getUser_id());
                                    if (UserId30.equals(dataBean.getUser_id() + "")) {
                                        bdt.putString("isMyDt", "yes");
                                        //我的动态
                                    } else {
                                        //他人动态
                                        bdt.putString("isMyDt", "no");
                                    }
                                    startActivity(NewDtDetailsActivity.class, bdt);
                                } else if (type == 2) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("activity_id", "" + dataBean.getType_id());
                                    bundle.putString("u_id", "" + dataBean.getUser_id());
                                    if (UserId30.equals(dataBean.getUser_id() + "")) {
                                        //我的详情
                                        bundle.putBoolean("isMyHd", true);
                                        startActivity(MyHdDetailsActivity.class, bundle);
                                    } else {
                                        //他人详情
                                        bundle.putBoolean("isMyHd", false);
                                        startActivity(NewHdDetailsActivity.class, bundle);
                                    }
                                }

                                break;
                        }

                    }

                }


            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_or_pl_activity;
    }

    @Override
    public void initData() {
        // This is the only load of the list; true is passed to the subscriber as its third
        // argument.
        getSystemMsgInfo(true);
    }

    @Override
    protected void initInjector() {

    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(DzOrPlActivity.this);
    }

    /**
     * 收到的点赞和评论
     */
    private void getSystemMsgInfo(boolean jl) {
        // The map is empty, so the request sends no parameters and the user is identified by the
        // stored token alone.
        TreeMap<String, String> amap = new TreeMap<>();
        LogUtils.logd("收到的点赞和评论：" + amap);
        Api.getDefault(1).requestCommList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), amap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MsgCommListEntity>(mContext, "", jl) {
                    @Override
                    protected void _onNext(MsgCommListEntity bean) {
                        // Non-200 replies and errors leave the views as they were.
                        if (null != bean && bean.getCode() == 200) {
                            List<MsgCommListEntity.DataBean> temp_list = bean.getData();
                            // A null or empty list shows the placeholder; three items, for
                            // example, show the list and hide the placeholder.
                            if (null != temp_list && temp_list.size() > 0) {
                                AppUtils.setMyViewIsVisibity(daOrPlRv);
                                AppUtils.setMyViewIsGone(nomsg);
                            } else {
                                AppUtils.setMyViewIsVisibity(nomsg);
                                AppUtils.setMyViewIsGone(daOrPlRv);
                            }
                            // Called in both branches, including with a null list; the 10 is
                            // passed through to the BaseActivity helper.
                            setRvData(true, temp_list, dzOrPlRvAdapter, 10);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                });

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "99" payload marks this event as coming from this screen; ChatActivity sends "1"
        // under the same key.
        EventBusUtils.post(new EventMessage("uppMsgInfo", "99"));
    }

}
