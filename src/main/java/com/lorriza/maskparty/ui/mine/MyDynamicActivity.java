/*
 * Shows the current user's posts in a swipe-refreshable list. It reloads page 1 each time the
 * screen resumes and on pull-to-refresh, and switches to an empty-state layout when the first page
 * comes back empty. getData sends the page number and the token stored under "User_Token30" to the
 * list endpoint, and its callback passes results to setData, which replaces or appends adapter
 * items. Adapter callbacks open an image viewer, a details screen, or a popup whose two entries
 * either delete a post or flip its comment ban, each through its own request. The shared page
 * field steers both the scroll listener and the response handlers.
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
import com.lorriza.maskparty.adapter.MyDynamicRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.MyDtListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.ReleaseDynamicActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyDtDetailsActivity;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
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

/**
 * @description：  我的动态
 */
public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;
    @BindView(R.id.dynamic_no_layout)
    LinearLayout mDynamicNoLayout;
    @BindView(R.id.my_dynamic_rv)
    RecyclerView mMyDynamicRv;
    @BindView(R.id.my_dynamic_refresh)
    SwipeRefreshLayout mMyDynamicRefresh;

    /**
     * Page number sent to the server; getData resets it to 1 when clearing and increments it
     * otherwise, and the response handlers read it when the reply arrives.
     */
    private int page = 1;
    /**
     * True between the list starting to drag or settle and coming to rest, so leaving a scroll
     * resumes Glide requests once rather than on every idle event.
     */
    private boolean sIsScrolling;
    private MyDynamicRvAdapter mMyDynamicRvAdapter;


    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_dynamic_activity;
    }



    /**
     * Builds the popup and the adapter; initData attaches listeners to mMyDynamicRvAdapter, so
     * this must have run before it.
     */
    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("我的动态");

        //popwindow
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);

        mMyDynamicRvAdapter = new MyDynamicRvAdapter();
        mMyDynamicRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMyDynamicRv.setAdapter(mMyDynamicRvAdapter);
        mMyDynamicRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On page 1, Glide requests are always resumed. On later pages they resume while
                // the list is dragged or settling, and again once it comes to rest after a scroll.
                if (page == 1) {
                    Glide.with(mContext.getApplicationContext()).resumeRequests();
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        sIsScrolling = true;
                        Glide.with(mContext.getApplicationContext()).resumeRequests();
                    } else {
                        // Only a move from scrolling to idle triggers the resume; idle events
                        // without a preceding scroll do nothing.
                        if (sIsScrolling) {
                            Glide.with(mContext.getApplicationContext()).resumeRequests();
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

    /**
     * Reloads page 1 with the progress dialog every time the screen comes back to the front, so
     * the list reflects changes made on screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true, true);
    }

    @Override
    public void initData() {

        mMyDynamicRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 without the dialog, because the refresh spinner already shows
                // progress; _onNext or _onError stops that spinner.
                getData(false, true);
            }
        });


        //图片与菜单点击事件
        mMyDynamicRvAdapter.setMyIconItemClickListener(new MyDynamicRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, MyDtListEntity.DataBean userData, int type, int dayPosition) {
                // dayPosition means two things: for 301 it is the adapter position later passed to
                // DelDongTai, and for 990 it is the index of the image to open first. Type 1 is
                // accepted and ignored.
                switch (type) {
                    case 301:
                        showMyPop5(view, userData.getUpdates_id() + "", userData, dayPosition);
                        break;
                    case 1:
                        break;
                    case 990:
                        List<MyDtListEntity.DataBean.ImgBean> mDtImgList = userData.getImg();
                        if (mDtImgList != null) {
                            List<String> imgList = new ArrayList<>();
                            for (int i = 0; i < mDtImgList.size(); i++) {
                                // String concatenation turns a null URL into the text "null"
                                // instead of dropping the entry, so indices still line up with
                                // dayPosition.
                                imgList.add(mDtImgList.get(i).getUrl() +"");
                            }
                            setViewPagerAndZoom(imgList,dayPosition);
                        }
                        break;
                }
            }

        });

        //点击事件
        mMyDynamicRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's ids go to the details screen as strings under "updates_id" and
                // "u_id".
                MyDtListEntity.DataBean dataBean = (MyDtListEntity.DataBean) adapter.getData().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("updates_id", dataBean.getUpdates_id() + "");
                mBundle.putString("u_id", dataBean.getUser_id() + "");

                startActivity(MyDtDetailsActivity.class, mBundle);

            }
        });
    }


    /**
     * Does nothing for a null or empty list; currentPosi picks the starting image, for example 2
     * opens the third picture.
     */
    public void setViewPagerAndZoom(List<String> imgList, int currentPosi) {
        if (imgList != null && imgList.size() > 0) {
            LogUtils.logd("相册大小：" + imgList.size());
            //设置ViewPage，和放大动画
            LookPicUtils.showPicByUrl(getSupportFragmentManager(),imgList,  currentPosi);
        }
    }



    /**
     * isDialogShow controls the progress dialog, and isClearData restarts paging. For example,
     * getData(true, true) sets page to 1 and sends current_page "1" with per_page "100".
     */
    private void getData(boolean isDialogShow, boolean isClearData) {
        if (isClearData) {
            page = 1;
        } else {
            page++;
        }


        TreeMap<String, String> map = new TreeMap<>();
        map.put("per_page", "100");
        map.put("current_page", page + "");

        Api.getDefault(1)
                .requestMyDtList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<MyDtListEntity>io_main())
                .compose(this.<MyDtListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MyDtListEntity>(mContext, "获取中", isDialogShow) {
                    @Override
                    protected void _onNext(MyDtListEntity result) {
                        // Only the page-1 reply stops the spinner. The null check matters because
                        // unbind clears the view fields if the reply arrives after the screen is
                        // gone.
                        if (page == 1 && mMyDynamicRefresh != null) {
                            mMyDynamicRefresh.setRefreshing(false);
                        }
                        if (result != null) {
                            // A null reply or a code other than 200 leaves the list unchanged.
                            if (result.getCode() == 200) {
                                List<MyDtListEntity.DataBean> dataList = result.getData();

                                // A non-empty first page shows the list again and hides the empty
                                // layout, undoing an earlier empty state. An empty or null first
                                // page does the reverse and leaves the old adapter items in place.
                                if (page ==1) {
                                    if (dataList != null && dataList.size()>0) {
                                        AppUtils.setMyViewIsVisibity(mMyDynamicRefresh);
                                        AppUtils.setMyViewIsGone(mDynamicNoLayout);

                                        setData(true, dataList);
                                    } else {
                                        AppUtils.setMyViewIsGone(mMyDynamicRefresh);
                                        AppUtils.setMyViewIsVisibity(mDynamicNoLayout);
                                    }
                                } else {
                                    // Later pages go to setData even when empty, so load-more is
                                    // still ended.
                                    setData(false, dataList);
                                }

                            }
                        }


                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures on later pages are silent; only a page-1 failure stops the
                        // spinner and shows a toast.
                        if (page == 1) {
                            if (mMyDynamicRefresh != null){
                                mMyDynamicRefresh.setRefreshing(false);
                            }
                            EToastUtils.show("网络异常");
                        }
                    }
                });

    }

    /**
     * Replaces the adapter data when isRefresh is true, otherwise appends, and only when there is
     * something to append. A batch of fewer than 5 items ends load-more, passing isRefresh as the
     * flag. For example, a first page of 3 items calls setNewData and then loadMoreEnd(true),
     * while a later page of 10 is appended and then loadMoreComplete runs.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMyDynamicRvAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMyDynamicRvAdapter.addData(data);
            }
        }
        if (size < 5) {
            mMyDynamicRvAdapter.loadMoreEnd(isRefresh);
        } else {
            mMyDynamicRvAdapter.loadMoreComplete();
        }
        // Drops Glide's in-memory image cache after every list update, so rows bound afterwards
        // load their pictures again.
        Glide.get(mContext).clearMemory();
    }




    /**
     * The click listeners for both ids are installed by MyDynamicActivity_ViewBinding, which
     * forwards each click here.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.fabu_dongtai_tvs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabu_dongtai_tvs:
                LogUtils.logd("点击了");
                startActivity(ReleaseDynamicActivity.class);
                break;
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
        }
    }



    /**
     * Single popup shared by all rows; showMyPop5 reassigns both menu listeners each time it
     * opens, so they act on the last row it was shown for.
     */
    private EasyPopup mCirclePop5;
    private void showMyPop5(View view, String myDataId, MyDtListEntity.DataBean myData, int postion) {
        // Horizontal offset relative to the anchor. For example, if dip2px(20.0F) returns 60 and
        // the anchor is 40 px wide, offX is 60 - 20 - 10 = 30.
        int offX = SizeUtils.dip2px(20.0F) - view.getWidth() / 2 - 10;

        mCirclePop5.showAtAnchorView(view, 2, 4, offX, -45);
        LinearLayout layout1 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout layout2 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView textView = (TextView) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);

        // The label names the action the second entry will take: a flag of 0 offers 禁止评论, and any
        // other value offers 开启评论.
        if (myData.getIs_prohibit_comment() == 0) {
            textView.setText("禁止评论");
        } else {
            textView.setText("开启评论");
        }

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                // Records which menu entry was chosen: 1 for delete, 2 for the comment toggle.
                dlFlage = 1;
                DelDongTai(myDataId + "", postion);

            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                dlFlage = 2;
                JinZhiPingLunDt(myDataId, myData);

            }
        });
    }

    private int dlFlage;
    /**
     * Sends only the post id. On code 200 it flips getIs_prohibit_comment on myData so the next
     * popup shows the opposite label; any non-zero value becomes 0. Other codes show the server's
     * message and change nothing.
     */
    private void JinZhiPingLunDt(String myDataId, MyDtListEntity.DataBean myData) {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", myDataId + "");

        LogUtils.logd("禁止评论动态：" + map);
        Api.getDefault(1)
                .requestJZPlDongTai(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose result) {
                        if (result != null) {
                            if (result.getCode() == 200) {
                                showShortToast("成功");

                                if (myData.getIs_prohibit_comment() == 0) {
                                    myData.setIs_prohibit_comment(1);
                                } else {
                                    myData.setIs_prohibit_comment(0);
                                }


                            } else {
                                showShortToast(result.getMessage() + "");
                            }

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        EToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * On code 200 it removes the adapter row at postion, the position captured when the popup
     * opened, without reloading the list. Other codes only show the server's message.
     */
    private void DelDongTai(String myDataId, int postion) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", myDataId + "");

        LogUtils.logd("删除动态：" + map);
        Api.getDefault(1)
                .requestDelDongTai(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose result) {
                        if (result != null) {
                            if (result.getCode() == 200) {
                                showShortToast("成功");
                                mMyDynamicRvAdapter.remove(postion);

                            } else {
                                showShortToast(result.getMessage() + "");
                            }

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        EToastUtils.show("网络异常");
                    }
                });

    }
}
