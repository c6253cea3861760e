/*
 * Shows the list returned by requestBeHeartBeatInfo and lets each row be followed, unfollowed or
 * opened. initView builds the list and routes the adapter's row actions, and initData runs the
 * first load and wires pull-to-refresh. Every reload goes through getData with page reset to 1.
 * When the response reports no VIP status, only the first three rows are shown, and a footer gives
 * the full count plus a button whose target depends on the stored gender. A successful follow or
 * unfollow reloads the list silently so each row's follow state matches the server.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.BeHeartRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.BeXinDongEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

public class BeHeartBeatActivty extends BaseActivity {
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
     * Compared against 1 to choose between replacing the rows and appending them. Every path in
     * this class sets it back to 1 before calling getData.
     */
    private int page = 1;
    // 我的性别
    private String my_gender;
    private BeHeartRvAdapter mBeHeartBeatRvAdapter;
    /**
     * The footer currently attached to the adapter. It is kept so a later page-1 load can remove
     * it before adding a fresh one, or drop it once VIP status is reported.
     */
    private View footerView;
    // 心动总人数
    private TextView heartNumberTv;
    // 开通/认证 Tv
    private TextView openVipTv;
    // 去开通是否已开通的标识
    private boolean isSco = false;

    @Override
    public int getLayoutId() {
        return R.layout.be_heart_beat_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("被心动");
        // Extras may be absent, in which case my_gender stays null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            my_gender = bundle.getString("my_gender");
        }
        mBeHeartBeatRvAdapter = new BeHeartRvAdapter();
        mHeartBeatRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHeartBeatRv.setAdapter(mBeHeartBeatRvAdapter);
        // The adapter reports an action code in position rather than a row index: 1 toggles
        // following, 2 opens the user's details, and any other value is ignored.
        mBeHeartBeatRvAdapter.setYesOnclickListener(new BeHeartRvAdapter.onYesOnclickListener() {
            @Override
            public void onYesClick(BeXinDongEntity.DataBean.FollowUserListBean followUserListBean, int position) {
                int mutualFollow = followUserListBean.getIsMutualFollow();
                switch (position) {
                    case 1:
                        // 取消关注 和 关注
                        if (mutualFollow == 1) {
                            setUnFollow(followUserListBean.getId() + "");
                        } else {
                            followUser(followUserListBean.getId() + "");
                        }
                        break;
                    case 2:
                        // 跳转详情
                        String gender = SharedPrefsUtils.getValue("User_Sex30");
                        if (gender.equals(followUserListBean.getGender() + "")) {
                            if ("0".equals(gender)) {
                                showShortToast("女士无法查看其她女士详情~");
                            } else {
                                showShortToast("男士无法查看其他男士详情~");
                            }

                        } else {
                            // The details screen receives the row id under the key myids.
                            Bundle mBundle = new Bundle();
                            mBundle.putString("myids", followUserListBean.getId() + "");
                            startActivity(UserNewDetailsActivity.class, mBundle);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes true so the subscriber gets isShow set. Pull-to-refresh passes
        // false because the refresh spinner already shows progress.
        page = 1;
        getData(true);
        mHeartBeatRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }
        });
    }

    private void getData(boolean isShow) {
        // The map is sent empty: unlike the black-list request, this one carries no per_page or
        // current_page entries.
        TreeMap<String, String> treeMap = new TreeMap<>();
        Api.getDefault(1)
                .requestBeHeartBeatInfo(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.<BeXinDongEntity>io_main())
                .compose(this.<BeXinDongEntity>bindToLife())
                .subscribe(new MyRxSubscriber<BeXinDongEntity>(mContext, "获取中", isShow) {
                    @Override
                    protected void _onNext(BeXinDongEntity beXinDongEntity) {
                        // Stops the pull-to-refresh spinner whatever the response holds. The null
                        // check covers a callback arriving after unbind has cleared the bound
                        // views.
                        if (page == 1) {
                            if (mHeartBeatRefresh != null) {
                                mHeartBeatRefresh.setRefreshing(false);
                            }
                        }
                        // A null response or a code other than 200 changes nothing beyond stopping
                        // the spinner.
                        if (beXinDongEntity != null && beXinDongEntity.getCode() == 200) {
                            boolean vip_status = beXinDongEntity.getData().isVip_status();
                            //心动用户
                            List<BeXinDongEntity.DataBean.FollowUserListBean> followUserList = beXinDongEntity.getData().getFollow_user_list();
                            if (followUserList != null && followUserList.size() > 0) {
                                if (page == 1) {
                                    mHeartBeatRv.setVisibility(View.VISIBLE);
                                    mSystemMsgNoLayout.setVisibility(View.GONE);
                                    // Non-VIP path: the previous footer is removed first so
                                    // repeated refreshes do not stack footers. A new one is then
                                    // inflated, and getFooterView reassigns heartNumberTv, so the
                                    // count must be set after that call.
                                    if (!vip_status) {
                                        if (footerView != null) {
                                            mBeHeartBeatRvAdapter.removeFooterView(footerView);
                                        }
                                        footerView = getFooterView();
                                        mBeHeartBeatRvAdapter.addFooterView(footerView);
                                        // The count shows the full list size even though at most
                                        // three rows are displayed; with 7 users the footer reads
                                        // 7 and rows 0 to 2 are shown.
                                        heartNumberTv.setText(followUserList.size() + "");
                                        isSco = false;
                                        // subList(0, 3) keeps indices 0, 1 and 2; lists of three
                                        // or fewer go to the adapter whole.
                                        if (followUserList.size() > 3) {
                                            setData(true, followUserList.subList(0, 3), mBeHeartBeatRvAdapter);
                                        } else {
                                            setData(true, followUserList, mBeHeartBeatRvAdapter);
                                        }
                                    } else {
                                        // VIP path: any footer left from an earlier non-VIP load
                                        // is dropped and all rows are shown.
                                        if (footerView != null) {
                                            mBeHeartBeatRvAdapter.removeFooterView(footerView);
                                        }
                                        isSco = true;
                                        setData(true, followUserList, mBeHeartBeatRvAdapter);
                                    }
                                } else {
                                    setData(false, followUserList, mBeHeartBeatRvAdapter);
                                }
                            } else {
                                // An empty list swaps in the empty-state layout only on page 1;
                                // other pages leave the current rows alone.
                                if (page == 1) {
                                    mHeartBeatRv.setVisibility(View.GONE);
                                    mSystemMsgNoLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only stops the page-1 spinner; the rows on screen stay
                        // as they were.
                        if (page == 1) {
                            if (mHeartBeatRefresh != null) {
                                mHeartBeatRefresh.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData(boolean isShow, List list, BaseQuickAdapter adapter) {
        // A null list counts as size 0. isShow true replaces the rows; false appends them only
        // when there are any. Fewer than 10 rows call loadMoreEnd, with isShow passed through,
        // while 10 or more call loadMoreComplete, so a non-VIP list of at most 3 rows always ends
        // loading.
        int size = list == null ? 0 : list.size();
        if (isShow) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < 10) {
            adapter.loadMoreEnd(isShow);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(BeHeartBeatActivty.this);
    }

    /*
     * 取消关注
     * */
    private void setUnFollow(String target_id) {
        // The id travels in the map under target_id. On code 200 a toast confirms, and the list
        // reloads from page 1 without the loading dialog so the row's follow state is refreshed.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", target_id + "");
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
                            page = 1;
                            getData(false);
                        } else {
                            // Other codes show the server's message; appending "" turns a null
                            // message into the text null rather than failing.
                            showShortToast(baseRespose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /*
     * 关注
     * */
    private void followUser(String target_id) {
        // Same flow as setUnFollow, but through requestFollow and with its own confirmation toast.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", target_id + "");
        LogUtils.logd("关注：" + treeMap);
        Api.getDefault(1)
                .requestFollow(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("关注成功");
                            page = 1;
                            getData(false);
                        } else {
                            showShortToast(baseRespose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private View getFooterView() {
        // Inflated against the list's parent with attachToRoot false, so layout parameters come
        // from that parent while the adapter, not the parent, holds the view.
        View itemView = getLayoutInflater().inflate(R.layout.item_be_heart_foot, (ViewGroup) mHeartBeatRv.getParent(), false);
        heartNumberTv = itemView.findViewById(R.id.item_black_list_foot_number_tv);
        openVipTv = itemView.findViewById(R.id.item_back_list_foot_open_tv);
        // The button label follows the stored gender: "0" and "1" each get their own text, and any
        // other value keeps the layout's text.
        String gender = SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(gender)) {
            openVipTv.setText("去认证");
        } else if ("1".equals(gender)) {
            openVipTv.setText("去开通");
        }
        openVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored gender is read again on each click, so the target matches the current
                // value rather than the one at inflation. A value other than "0" or "1" does
                // nothing.
                String user_sex = SharedPrefsUtils.getValue("User_Sex30");
                if ("0".equals(user_sex)) {
                    // 跳转认证页面
                    startActivity(ContificationActivity.class);
                } else if ("1".equals(user_sex)) {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
        return itemView;
    }
}
