/*
 * Shows the black list returned by requestBlackListInfo, ten entries per request, with
 * pull-to-refresh, load-more on scroll and a per-row action that removes an entry. The page field
 * is shared by these paths. Refresh and a successful removal reset it to 1 and reload, load-more
 * advances it, and a failed load-more steps it back. getData decides from page whether a response
 * replaces the rows or is appended, and setData decides from the row count whether more pages may
 * follow.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.BlackListRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.BlackEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;
    @BindView(R.id.heart_beat_rv)
    RecyclerView mHeartBeatRv;
    @BindView(R.id.heart_beat_refresh)
    SwipeRefreshLayout mHeartBeatRefresh;
    @BindView(R.id.black_list_no_layout)
    LinearLayout mBlackListNoLayout;
    private BlackListRvAdapter mBlackListRvAdapter;
    /**
     * One-based page number sent as current_page.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.black_list_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("黑名单");
        mBlackListRvAdapter = new BlackListRvAdapter();
        mHeartBeatRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHeartBeatRv.setAdapter(mBlackListRvAdapter);
    }

    @Override
    public void initData() {
        // The first load uses page 1 from the field's initial value and shows the subscriber's
        // loading indicator; later loads pass false.
        getData(true);
        mHeartBeatRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }
        });
        mBlackListRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request; the error handler subtracts it again so a failed
                // page can be retried.
                page = page + 1;
                getData(false);
            }
        }, mHeartBeatRv);
        mBlackListRvAdapter.setMyIconItemClickListener(new BlackListRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, BlackEntity.DataBean entity, int position) {
                // A null entity is ignored; otherwise its id is sent to remove that entry from the
                // list.
                if (entity != null) {
                    outBlackInfo(entity.getId() + "");
                }

            }
        });

    }

    /**
     * On code 200 the list reloads from page 1 so the removed row disappears; other codes show
     * nothing here.
     */
    private void outBlackInfo(String target_id) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", target_id + "");
        LogUtils.logd("取消黑名单：" + treeMap);
        Api.getDefault(1)
                .requestUserOutBlack(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "取消中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("取消成功");
                            page = 1;
                            getData(false);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getData(boolean isShow) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // per_page must stay 10, because setData treats fewer than 10 returned rows as the last
        // page. For example, page 3 returning 4 rows appends them and ends load-more.
        treeMap.put("per_page", "10");
        treeMap.put("current_page", page + "");
        Api.getDefault(1)
                .requestBlackListInfo(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.<BlackEntity>io_main())
                .compose(this.<BlackEntity>bindToLife())
                .subscribe(new MyRxSubscriber<BlackEntity>(mContext, "获取中", isShow) {
                    @Override
                    protected void _onNext(BlackEntity blackEntity) {
                        if (page == 1) {
                            if (mHeartBeatRefresh != null) {
                                mHeartBeatRefresh.setRefreshing(false);
                            }
                        }
                        // A non-empty page makes the list visible, then either replaces the rows
                        // on page 1 or appends them on later pages.
                        if (blackEntity != null && blackEntity.getCode() == 200 && blackEntity.getData().size() > 0) {
                            mHeartBeatRv.setVisibility(View.VISIBLE);
                            mBlackListNoLayout.setVisibility(View.GONE);
                            List<BlackEntity.DataBean> list = blackEntity.getData();
                            LogUtils.logd("动态大小：" + list.size());
                            if (page == 1) {
                                setData(true, list, mBlackListRvAdapter);
                            } else {
                                setData(false, list, mBlackListRvAdapter);
                            }
                        } else {
                            // An empty page 1 switches to the empty-state layout; an empty later
                            // page leaves the rows as they are.
                            if (blackEntity != null && blackEntity.getData().size() == 0) {
                                if (page == 1) {
                                    mHeartBeatRv.setVisibility(View.GONE);
                                    mBlackListNoLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure stops the page-1 spinner, or marks a later page's load as failed;
                        // the rows stay as they were.
                        if (page == 1) {
                            if (mHeartBeatRefresh != null) {
                                mHeartBeatRefresh.setRefreshing(false);
                            }
                        } else {
                            // Undoes the increment from onLoadMoreRequested so the retry asks for
                            // the same page number again.
                            page = page - 1;
                            mBlackListRvAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData(boolean isShow, List list, BlackListRvAdapter adapter) {
        // A null list counts as zero rows. A full page of 10 calls loadMoreComplete so scrolling
        // may fetch the next page. Nine or fewer call loadMoreEnd, with isShow passed through for
        // a fresh first page.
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
        closeActivity(this);
    }
}
