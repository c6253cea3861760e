/*
 * Lists the users the current user follows, loaded by requestHeartBeatInfo into a RecyclerView.
 * The adapter's callback decides what a row tap does: flag 1 sends requestUnFollow for that item's
 * id and, on success, loads the list again; any other flag opens UserNewDetailsActivity with the
 * id under "myids". A pull-to-refresh also reloads the list. Only the first load, from initData,
 * passes true as MyRxSubscriber's show flag. Every reload afterwards passes false.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.BeHeartBeatRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.BeHeartBeatEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * Screen listing the users the current user follows ("心动的人"). The row button unfollows, the
 * row opens the profile.
 */
public class HeartBeatActivty extends BaseActivity {
    /**
     * Filled by Butter Knife from these layout ids; the network callbacks still check
     * mHeartBeatRefresh for null before they use it.
     */
    @BindView(R.id.unified_head_back_layout)
    LinearLayout mUnifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView mUnifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;
    @BindView(R.id.heart_beat_rv)
    RecyclerView mHeartBeatRv;
    @BindView(R.id.heart_beat_refresh)
    SwipeRefreshLayout mHeartBeatRefresh;
    @BindView(R.id.system_msg_no_layout)
    LinearLayout mSystemMsgNoLayout;
    /**
     * Created in initView; getData writes every result into it, so it must exist before the first
     * response arrives.
     */
    private BeHeartBeatRvAdapter mHeartBeatRvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.be_heart_beat_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("心动的人");
        mHeartBeatRvAdapter = new BeHeartBeatRvAdapter();
        mHeartBeatRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHeartBeatRv.setAdapter(mHeartBeatRvAdapter);
        mHeartBeatRvAdapter.setYesOnclickListener(new BeHeartBeatRvAdapter.onYesOnclickListener() {
            @Override
            public void onYesClick(BeHeartBeatEntity.DataBean item, int flag) {
                // Only flag 1 unfollows; every other value opens the profile of the same item.
                if (flag == 1) {
                    setUnFollow(item.getId() + "");
                } else {
                    Bundle bundle = new Bundle();
                    // The id is turned into a string by joining it with "", so a numeric id of 42
                    // is passed as "42".
                    bundle.putString("myids", item.getId() + "");
                    startActivity(UserNewDetailsActivity.class, bundle);
                }
            }
        });
        mHeartBeatRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false for the subscriber's show flag, unlike the first load.
                getData(false);
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes true, so MyRxSubscriber receives the "获取中" text together with the
        // show flag set.
        getData(true);
    }

    private void getData(boolean isShow) {
        Api.getDefault(1)
                .requestHeartBeatInfo(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", new TreeMap<String, String>())
                .compose(RxSchedulers.<BeHeartBeatEntity>io_main())
                .compose(this.<BeHeartBeatEntity>bindToLife())
                .subscribe(new MyRxSubscriber<BeHeartBeatEntity>(mContext, "获取中", isShow) {
                    @Override
                    protected void _onNext(BeHeartBeatEntity entity) {
                        // The refresh indicator is stopped before the code is checked, so it stops
                        // on every delivered response, including responses with a code other than
                        // 200.
                        if (mHeartBeatRefresh != null) {
                            mHeartBeatRefresh.setRefreshing(false);
                        }
                        // For a code other than 200 nothing changes: the previous rows and the
                        // previous visibility stay.
                        if (entity != null && entity.getCode() == 200) {
                            List<BeHeartBeatEntity.DataBean> list = entity.getData();
                            // A null or empty list hides the RecyclerView and shows the
                            // empty-state layout; otherwise the reverse. The list is passed to the
                            // adapter in both cases.
                            if (list != null && list.size() > 0) {
                                AppUtils.setMyViewIsVisibity(mHeartBeatRv);
                                AppUtils.setMyViewIsGone(mSystemMsgNoLayout);
                            } else {
                                AppUtils.setMyViewIsGone(mHeartBeatRv);
                                AppUtils.setMyViewIsVisibity(mSystemMsgNoLayout);
                            }
                            mHeartBeatRvAdapter.setNewData(list);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only stops the refresh indicator; the rows already shown stay.
                        if (mHeartBeatRefresh != null) {
                            mHeartBeatRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(HeartBeatActivty.this);
    }

    /*
     * 取消关注
     * */
    private void setUnFollow(String target_id) {
        // A single-entry request body with the followed user's id under "target_id".
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", target_id);
        LogUtils.logd("取消关注：" + treeMap);
        Api.getDefault(1)
                .requestUnFollow(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "取消中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("取消成功");
                            // Reloads without the show flag, so the list matches the server's data
                            // after the unfollow.
                            getData(false);
                        } else if (baseRespose != null) {
                            showShortToast(baseRespose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
