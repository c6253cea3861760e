/*
 * Shows the signed-in user's own activities as a paged list, ten per request, with
 * pull-to-refresh, load-more and per-item actions. getData is the one loader. onResume, the swipe
 * listener and several success callbacks call it to restart at page one, and the adapter's
 * load-more listener calls it to fetch the next page. Each response goes to setData, which
 * replaces or appends the adapter data and decides whether load-more continues. Row actions reach
 * the activity through the adapter's custom listener, keyed by colIndex. Every server call sends
 * the stored User_Token30 value and is composed with io_main and bindToLife before subscribing.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MyMoveAboutRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.MyMoveAboutEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyMoveAboutActivity extends BaseActivity {
    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;
    @BindView(R.id.move_about_no_layout)
    LinearLayout mMoveAboutNoLayout;
    @BindView(R.id.my_move_about_rv)
    RecyclerView mMyMoveAboutRv;
    @BindView(R.id.my_move_about_refresh)
    SwipeRefreshLayout mMyMoveAboutRefresh;
    @BindView(R.id.fabuhuodong_tv)
    TextView fabuhuodongTv;

    /**
     * One-based page of the most recent request. getData changes it before sending, and every
     * callback reads the page its own request carried.
     */
    private int page = 1;
    private MyMoveAboutRvAdapter mMyMoveAboutRvAdapter;

    /**
     * Created once in initView and re-anchored for every item menu. showMyPop5 sets fresh
     * listeners on its two rows each time it opens, so they act on the item tapped last.
     */
    private EasyPopup mCirclePop5;
    /**
     * True after a drag or settle state has been seen. It is cleared on the next idle state, and
     * that idle state resumes Glide requests only if the flag was set.
     */
    private boolean sIsScrolling;
    /**
     * Records which menu row was chosen last: 1 for delete, 2 for the comment toggle. It is
     * written only in showMyPop5's click listeners.
     */
    private int dlFlage;
    private String genner;

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_move_about_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the front, including after a screen started from
        // here closes, so the list always restarts from page one with server data.
        getData(false, true);
    }

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("我的活动");
        AppUtils.setMyViewIsVisibity(fabuhuodongTv);
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);

        mMyMoveAboutRvAdapter = new MyMoveAboutRvAdapter();
        mMyMoveAboutRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMyMoveAboutRv.setAdapter(mMyMoveAboutRvAdapter);

        //-----------滑动时控制Glide图片请求的暂停与恢复-----------------
        mMyMoveAboutRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While page is one, every scroll state change resumes Glide requests, whatever
                // the state.
                if (page == 1) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    // Past the first page, requests resume while the list is dragged or settling
                    // and again when it comes to rest after moving. The flag stops a rest with no
                    // movement before it from resuming them.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        sIsScrolling = true;
                        Glide.with(mContext).resumeRequests();
                    } else {
                        if (sIsScrolling) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initData() {
        mMyMoveAboutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture passes isPull true, so getData resets page to one before it
                // sends the request.
                getData(false, true);
            }
        });

        mMyMoveAboutRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false makes getData increment page before it sends. The adapter gets the
                // RecyclerView so it can fire this listener when the list nears its end.
                getData(false, false);
            }
        }, mMyMoveAboutRv);

        //活动RecycleView每项的点击事件，根据条目的活动ID打开活动详情
        mMyMoveAboutRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so it indexes the adapter's current data
                // list.
                MyMoveAboutEntity.DataBean bean = (MyMoveAboutEntity.DataBean) adapter.getData().get(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // The ids are sent as strings built with "" +, so a null getter value arrives
                    // as the text "null".
                    bundle.putString("activity_id", "" + bean.getActivity_id());
                    bundle.putString("u_id", "" + bean.getUser_id());
                    bundle.putString("isStatus","0");
                    bundle.putBoolean("isMyHd",true);
                    startActivity(MyHdDetailsActivity.class,bundle);
                }
            }
        });

        mMyMoveAboutRvAdapter.setMyItemClickListener(new MyMoveAboutRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, MyMoveAboutEntity.DataBean myData, int colIndex, int position) {
                // colIndex values are chosen by the adapter. The switch ignores any value other
                // than 1, 2, 3, 520 and 605.
                switch (colIndex) {
                    case 1://判断活动是否结束了
                        // Comparing strings covers both numeric and string results from
                        // getIs_stop. Only a stopped activity produces a toast, and a running one
                        // does nothing here.
                        if ("1".equals(""+myData.getIs_stop())){//0进行中，结束(1)
                            showShortToast("活动已经结束了");
                        }

                        break;
                    case 2://查看报名情况按钮
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_id", "" + myData.getActivity_id());
                        bundle.putString("SexVal", "" + myData.getGender());
                        startActivity(LookBaoMingActivity.class, bundle);
                        break;
                    case 3://点赞
                        // hdClickZan reloads page one on success, so the like state shown comes
                        // from the server.
                        hdClickZan("" + myData.getActivity_id());
                        break;
                    case 520://查看图片
                        List<MyMoveAboutEntity.DataBean.ImgBean> img = myData.getImg();
                        // A null image list opens nothing. Each URL passes through "" +, so a null
                        // URL becomes the text "null" in the viewer list.
                        if (img != null) {
                            List<String> pic = new ArrayList<>();
                            for (int i = 0; i < img.size(); i++) {
                                pic.add("" + img.get(i).getUrl());
                            }
                            setViewPagerAndZoom(pic, position);
                        }
                        break;
                    case 605://弹出删除/禁止评论菜单
                        showMyPop5(view, "" + myData.getActivity_id(), myData, position);
                        break;
                }
            }
        });
    }

    //停止活动的接口
    private void stophdBaoMing(String hdID) {
        // Sends only the activity id. On code 200 it reloads from page one, and on any other code
        // it shows the server message.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", "" + hdID);
        LogUtils.logd("停止活动：" + params);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1).requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("成功");
                            page = 1;
                            getData(false, true);
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /*
     * 活动点赞
     * */
    private void hdClickZan(String mActivityId) {
        TreeMap<String, String> map = new TreeMap<>();
        // target_id is filled from the stored UserId30 value, not from the activity's owner.
        map.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("activity_id", "" + mActivityId);
        LogUtils.logd("活动点赞：" + map);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("点赞成功");
                            // Assigning page here is redundant with getData(false, true), which
                            // resets page to one itself.
                            page = 1;
                            getData(false, true);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //查看多张图片
    public void setViewPagerAndZoom(List<String> imgUrlList, int position) {
        // A null or empty list returns before the viewer is opened.
        if (imgUrlList == null || imgUrlList.size() <= 0) return;
        LogUtils.logd("相册大小：" + imgUrlList.size());
        // Only the first three URLs are shown. For five URLs, indices 0 to 2 are copied and 3 and
        // 4 are dropped. The position is passed on unchanged.
        if (imgUrlList.size() > 3) {
            List<String> newUrl = new ArrayList<>(); //取前三张
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (i < 3) {
                    newUrl.add(imgUrlList.get(i));
                }
            }
            LookPicUtils.showPicByUrl(getSupportFragmentManager(), newUrl,position);
        } else {
            LookPicUtils.showPicByUrl(getSupportFragmentManager(), imgUrlList,position);
        }
    }

    /**
     * isPull true resets page to one, and false advances it. reqPage freezes the page this call
     * asked for, so its callbacks can compare it with page. Example: after two pages, a load-more
     * sets page to 3, then a pull sets it to 1. When the page-3 reply arrives, it sees 3 != 1 and
     * is dropped.
     */
    private void getData(final boolean isDialog, boolean isPull) {
        if (isPull) {
            page = 1;
        } else {
            page++;
        }
        final int reqPage = page;
        TreeMap<String, String> params = new TreeMap<>();
        // The page size is fixed at ten. current_page is one-based, matching the page field.
        params.put("per_page", "" + "10");
        params.put("current_page", "" + page);
        LogUtils.logd("活动列表：" + params);
        Api.getDefault(1).requestMyHdList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<MyMoveAboutEntity>io_main())
                .compose(this.<MyMoveAboutEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MyMoveAboutEntity>(mContext, "加载中", isDialog) {
                    @Override
                    protected void _onNext(MyMoveAboutEntity myMoveAboutEntity) {
                        // A later page that answers after a refresh belongs to the list it replaced.
                        if (reqPage != page) {
                            return;
                        }
                        // Only a page-one reply stops the refresh spinner, because load-more never
                        // starts it.
                        if (reqPage == 1 && mMyMoveAboutRefresh != null) {
                            mMyMoveAboutRefresh.setRefreshing(false);
                        }
                        // A non-200 reply for a later page falls through without touching the
                        // list, the footer or page.
                        if (myMoveAboutEntity != null && myMoveAboutEntity.getCode() == 200) {
                            List<MyMoveAboutEntity.DataBean> data = myMoveAboutEntity.getData();
                            // Page one decides between the list and the empty layout, then
                            // replaces the adapter data. Later pages only append.
                            if (reqPage == 1) {
                                if (data != null && data.size() > 0) {
                                    mMyMoveAboutRefresh.setVisibility(View.VISIBLE);
                                    mMoveAboutNoLayout.setVisibility(View.GONE);
                                } else {
                                    mMyMoveAboutRefresh.setVisibility(View.GONE);
                                    mMoveAboutNoLayout.setVisibility(View.VISIBLE);
                                }
                                setData(true, data, mMyMoveAboutRvAdapter);
                            } else {
                                setData(false, data, mMyMoveAboutRvAdapter);
                            }
                        } else {
                            // Any non-200 reply for page one hides the list and shows the empty
                            // layout, even if items were displayed before.
                            if (reqPage == 1) {
                                mMyMoveAboutRefresh.setVisibility(View.GONE);
                                mMoveAboutNoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A failure stops the refresh spinner, or on load-more steps the page back and
                    // marks the footer failed. The list and empty layout stay as they were.
                    @Override
                    protected void _onError(String message) {
                        if (reqPage == 1) {
                            if (mMyMoveAboutRefresh != null) {
                                mMyMoveAboutRefresh.setRefreshing(false);
                            }
                        } else {
                            // The page is stepped back only if no newer request has moved it
                            // since. Example: if page 3 fails after a pull has set page to 1, page
                            // stays 1. If it stays 3, it becomes 2, so the next load-more retries
                            // page 3.
                            if (page == reqPage) {
                                page--;
                            }
                            mMyMoveAboutRvAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * isRefresh replaces the adapter data, while an append adds rows only when there are some, so
     * an empty later page changes nothing but the footer.
     */
    private void setData(boolean isRefresh, List data, BaseQuickAdapter sidebarListRvAdapter) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            sidebarListRvAdapter.setNewData(data);
        } else {
            if (size > 0) {
                sidebarListRvAdapter.addData(data);
            }
        }
        // The cut-off is four items, not the page size of ten. A reply with 0 to 3 items ends
        // load-more. A reply with 4 to 9 items leaves load-more open, so the next request asks for
        // the following page. On refresh, loadMoreEnd(true) hides the end footer; after an append,
        // it shows it.
        if (size < 4) {
            sidebarListRvAdapter.loadMoreEnd(isRefresh);
        } else {
            sidebarListRvAdapter.loadMoreComplete();
        }
        //清理Glide内存缓存---------------
        Glide.get(mContext).clearMemory();
    }

    //---------------------------------------------删除和禁止评论弹条-----------------------------------------------
    private void showMyPop5(View mPopView, String dataId, MyMoveAboutEntity.DataBean myData, int position) {
        int padding = SizeUtils.dip2px(20);
        // The x offset centres the popup against the anchor. Example: with padding at 60 px and a
        // 48 px wide anchor, x = 60 - 24 - 10 = 26.
        int x = padding - (mPopView.getWidth() / 2) - 10;
        mCirclePop5.showAtAnchorView(mPopView, 2, 4, x, -45);
        LinearLayout jb_menu_pop5_layout1 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout jb_menu_pop5_layout2 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView jb_menu_pop5_layout2_pinglun_tv = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
        // The label shows the opposite of the current state: 0 offers to prohibit comments, and
        // any other value offers to enable them.
        int commentNum = myData.getIs_prohibit_comment();
        if (commentNum == 0) {
            jb_menu_pop5_layout2_pinglun_tv.setText("禁止评论");
        } else {
            jb_menu_pop5_layout2_pinglun_tv.setText("开启评论");
        }
        jb_menu_pop5_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                dlFlage = 1;
                // Deletion uses the row position captured when this menu was opened. DelHuoDong
                // removes that adapter row on success.
                DelHuoDong("" + dataId, position);
            }
        });
        jb_menu_pop5_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                dlFlage = 2;
                // myData is passed as the same object held in the adapter, so the toggle can
                // update it in place.
                JinZhiPingLunHd(dataId, myData);
            }
        });
    }

    //禁止评论活动的接口
    private void JinZhiPingLunHd(String hdID, MyMoveAboutEntity.DataBean myData) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", "" + hdID);
        LogUtils.logd("禁止评论活动：" + params);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1).requestJZPlHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("成功");
                            // On success only the local flag is flipped. The next menu opening
                            // shows the opposite label without reloading the list.
                            if (myData.getIs_prohibit_comment() == 0) {
                                myData.setIs_prohibit_comment(1);
                            } else {
                                myData.setIs_prohibit_comment(0);
                            }
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //删除活动的接口
    private void DelHuoDong(String hdID, final int postion) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", "" + hdID);
        LogUtils.logd("删除活动：" + params);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1).requestDelHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("成功");
                            // The row is removed locally instead of reloading, so the rest of the
                            // list and its scroll position stay as they are.
                            mMyMoveAboutRvAdapter.remove(postion);
                            // If the removed row was the last one, page one is reloaded, so an
                            // empty server reply shows the empty layout. true is passed as
                            // isDialog.
                            if (mMyMoveAboutRvAdapter.getData().size() < 1) {
                                getData(true, true);
                            }
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        // closeActivity receives this activity from the header's back area.
        closeActivity(this);
    }

    //发布活动
    @OnClick(R.id.fabuhuodong_tv)
    public void onFbViewClicked() {
        // The release screen is started with no extras. onResume reloads page one when the user
        // comes back.
        startActivity(ReleaseEventActivity.class);
    }
}
