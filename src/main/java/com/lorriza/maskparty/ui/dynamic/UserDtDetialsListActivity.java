/*
 * Shows one user's posts in a paged, pull-to-refresh list loaded from the server, and handles
 * likes, comments, image viewing and opening a post's detail screen. initView wires the adapter
 * and its listeners, and onResume reloads page 1 each time the screen returns to the foreground.
 * getUserListInfo requests page mPage, and its response either replaces the list or appends to it
 * through setData. mPage is shared by refresh, load-more and both response handlers, and each
 * response checks a snapshot of it before acting. Item callbacks store the tapped row's data bean
 * and views in fields, and the later like or comment response updates those stored views.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.TheDynamicRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.MuserListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.view.dialog.PingLunDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UserDtDetialsListActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.user_details_dt_rv)
    RecyclerView userDetailsDtRv;
    @BindView(R.id.user_details_dt_swf)
    SwipeRefreshLayout userDetailsDtSwf;
    @BindView(R.id.user_details_dt_no_msg_relayout)
    RelativeLayout userDetailsDtNoMsgRelayout;
    private TheDynamicRvAdapter theDynamicRvAdapter;

    /**
     * 1-based page index. Load-more raises it before requesting, a failed later page lowers it
     * again, and refresh or resume sets it back to 1.
     */
    private int mPage = 1;

    private String target_id = "";//动态作者的用户的id
    private ImageView zimgview;
    /**
     * Bean of the row last tapped in the icon listener; the like and comment success handlers
     * check it before updating the row.
     */
    private MuserListEntity.DataBean myData;
    /**
     * Like-count text and icon of the row being liked, captured at tap time so the response can
     * update that same row.
     */
    private TextView ztv1;
    /**
     * Comment-count text and icon of the row being commented on, filled in only when commenting is
     * allowed.
     */
    private TextView dtPlTv;
    private ImageView dtPlImg;
    /**
     * Set from the post's gender just before the comment dialog opens, then sent as target_gender
     * by dtPingLun.
     */
    private String tager_genner = "";//评论的时候-发动态者的 性别

    /**
     * Kept in a field so both comment response handlers can dismiss it whatever the outcome.
     */
    private PingLunDialog pinlundialog;


    @Override
    public int getLayoutId() {
        return R.layout.user_dt_details_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("TA的动态");
        Bundle extras = getIntent().getExtras();
        // Without extras, target_id stays the empty string and the list request is sent with that
        // value.
        if (extras != null) {
            target_id = extras.getString("target_id");
        }

        theDynamicRvAdapter = new TheDynamicRvAdapter();
        userDetailsDtRv.setLayoutManager(new LinearLayoutManager(mContext));
        userDetailsDtRv.setAdapter(theDynamicRvAdapter);

        // Raising mPage before the request makes the response handlers treat the result as an
        // appended page.
        theDynamicRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getUserListInfo();
            }
        }, userDetailsDtRv);

        // Setting mPage to 1 makes the response replace the list and stop the refresh spinner.
        userDetailsDtSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getUserListInfo();
            }
        });

        // The type code picks the action: 199 shows an already-liked toast, 1 likes, 990 opens the
        // images, 599 opens the comment dialog; any other code does nothing beyond storing the
        // bean.
        theDynamicRvAdapter.setMyIconItemClickListener(new TheDynamicRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View v, MuserListEntity.DataBean dataBean, int type, int position) {
                myData = dataBean;
                if (type == 199) {
                    //显示已经点赞
                    showShortToast("您已经点过赞了");
                } else if (type == 1) {//点赞
                    ztv1 = (TextView) theDynamicRvAdapter.getViewByPosition(userDetailsDtRv, position, R.id.dy_rv_item1_dianzan_tv);
                    zimgview = (ImageView) theDynamicRvAdapter.getViewByPosition(userDetailsDtRv, position, R.id.dy_rv_item1_dianzan_img);
                    clickZan(dataBean.getUpdates_id() + "", position);
                } else if (type == 990) {//点击图片的事件
                    // A post with a null image list opens nothing; otherwise every image URL is
                    // collected in order.
                    List<MuserListEntity.DataBean.ImgBean> updates_img = dataBean.getUpdates_img();
                    if (updates_img != null) {
                        List<String> imgUrlList = new ArrayList<>();
                        for (int i = 0; i < updates_img.size(); i++) {
                            imgUrlList.add(updates_img.get(i).getUrl() + "");
                        }
                        setViewPagerAndZoom(imgUrlList, position);
                    }
                } else if (type == 599) {//评论点击事件
                    tager_genner = dataBean.getGender() + "";//动态发布者的性别
                    // Only a value of 0 allows comments; any other value shows the
                    // comments-disabled toast.
                    if (dataBean.getIs_prohibit_comment() == 0) {
                        //显示评论词框
                        dtPlTv = (TextView) theDynamicRvAdapter.getViewByPosition(userDetailsDtRv, position, R.id.dy_rv_item1_pinglun_tv);
                        dtPlImg = (ImageView) theDynamicRvAdapter.getViewByPosition(userDetailsDtRv, position, R.id.dy_rv_item1_pinglun_ig);
                        //1.显示评论dialog
                        Bundle arg = new Bundle();
                        arg.putBoolean("dialog_back", true);
                        arg.putBoolean("dialog_cancelable_touch_out_side", true);
                        pinlundialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, arg);
                        pinlundialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
                        // The string the dialog passes back is sent as the comment contents, with
                        // the post author's id and the post id.
                        pinlundialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(String id) {
                                //2.发表评论
                                dtPingLun(dataBean.getUser_id() + "", id, dataBean.getUpdates_id() + "");
                            }
                        });

                    } else {
                        showShortToast("此动态禁止评论");
                    }
                }
            }
        });

        // Opens the detail screen with the post id and author id; isMyDt is "yes" when the stored
        // user id equals the author id, for example stored "42" and author 42, and "no" otherwise.
        theDynamicRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    MuserListEntity.DataBean dataBean = (MuserListEntity.DataBean) adapter.getData().get(position);
                    String myUserId = SharedPrefsUtils.getValue("UserId30");
                    if (dataBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("updates_id", dataBean.getUpdates_id() + "");
                        bundle.putString("u_id", dataBean.getUser_id() + "");
                        if (myUserId.equals(dataBean.getUser_id() + "")) {
                            bundle.putString("isMyDt", "yes");
                        } else {
                            bundle.putString("isMyDt", "no");
                        }
                        startActivity(NewDtDetailsActivity.class, bundle);
                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 here means the first open and every return from another screen
        // reload the list from the top.
        mPage = 1;
        getUserListInfo();
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    //图片配置
    public void setViewPagerAndZoom(List<String> mDatas, int position) {
        if (mDatas != null && mDatas.size() > 0) {
            LogUtils.logd("相册大小：" + mDatas.size());

            if (mDatas.size() > 3) {
                List<String> mList = new ArrayList<>();
                for (int i = 0; i < mDatas.size() && i < 3; i++) {
                    mList.add(mDatas.get(i));
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), mList, position);
            } else {
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), mDatas, position);
            }
        }
    }


    //获取一个人的动态列表
    private void getUserListInfo() {
        // A TreeMap keeps the request parameters in sorted key order; ten posts are requested per
        // page.
        TreeMap<String, String> targetMap = new TreeMap<>();
        targetMap.put("target_id", target_id + "");
        targetMap.put("per_page", "10");
        targetMap.put("current_page", "" + mPage);
        // Snapshot of the page this request asked for, used by the guards in both handlers.
        final int reqPage = mPage;

        LogUtils.logd("个人详情里面的动态列表：" + targetMap);
        Api.getDefault(1)
                .requestMUserDtPhotoList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", targetMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<MuserListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MuserListEntity>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(MuserListEntity baseRespose) {
                        // A later page that answers after a refresh belongs to the list it replaced.
                        if (reqPage != mPage) {
                            return;
                        }
                        // The refresh spinner is stopped only for a first-page response.
                        if (mPage == 1 && userDetailsDtSwf != null) {
                            userDetailsDtSwf.setRefreshing(false);
                        }
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            List<MuserListEntity.DataBean> data = baseRespose.getData();
                            // Only page 1 switches between the list and the empty layout: data
                            // shows the list, while null or no items show the empty layout. Later
                            // pages leave visibility alone.
                            if (mPage == 1 && data != null && data.size() > 0) {
                                //有数据时显示列表
                                AppUtils.setMyViewIsGone(userDetailsDtNoMsgRelayout);
                                AppUtils.setMyViewIsVisibity(userDetailsDtSwf);
                            } else {
                                if (mPage == 1) {
                                    //没有数据时显示空布局
                                    AppUtils.setMyViewIsGone(userDetailsDtSwf);
                                    AppUtils.setMyViewIsVisibity(userDetailsDtNoMsgRelayout);
                                }
                            }

                            if (mPage == 1) {
                                setData(true, data);
                            } else {
                                setData(false, data);
                            }
                        } else if (mPage > 1) {
                            mPage--;
                            theDynamicRvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (reqPage != mPage) {
                            return;
                        }
                        if (mPage == 1 && userDetailsDtSwf != null) {
                            userDetailsDtSwf.setRefreshing(false);
                        }
                        if (mPage > 1) {
                            mPage--;
                            theDynamicRvAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A refresh always replaces the list, even with null or empty data, while an append happens
     * only for a non-empty page. Fewer than 5 items ends paging and passes isRefresh as the
     * adapter's gone flag, so the end footer is hidden after a short first page. For example, page
     * 2 with 3 items is appended and paging ends, while a page of 6 to 10 keeps load-more open.
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            theDynamicRvAdapter.setNewData(data);
        } else {
            if (size > 0) {
                theDynamicRvAdapter.addData(data);
            }
        }
        if (size < 5) {
            theDynamicRvAdapter.loadMoreEnd(isRefresh);
        } else {
            theDynamicRvAdapter.loadMoreComplete();
        }
    }


    //点赞
    private void clickZan(String updates_id, int position) {
        TreeMap<String, String> zanMap = new TreeMap<>();
        zanMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        zanMap.put("updates_id", "" + updates_id);//动态的id

        LogUtils.logd("动态点赞：" + zanMap);
        Api.getDefault(1)
                .requestDtZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", zanMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("点赞成功");
                            // The displayed count is the bean's thumb_num plus one, so 7 shows
                            // "8". A count of zero or less shows "1", and both cases switch the
                            // row to the highlighted color and the liked icon.
                            if (myData != null) {
                                int thumb_num = myData.getThumb_num();
                                if (thumb_num > 0) {
                                    thumb_num++;
                                    ztv1.setText(thumb_num + "");
                                    ztv1.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                    zimgview.setImageResource(R.drawable.square_class_pic5);
                                } else {
                                    ztv1.setText("1");
                                    ztv1.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                    zimgview.setImageResource(R.drawable.square_class_pic5);
                                }
                            }
                        } else {
                            showShortToast(baseRespose.getMessage() + "");
                        }
                    }

                    // A failed like request shows nothing and leaves the row unchanged.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    //评论
    private void dtPingLun(String target_id, String contents, String updates_id) {
        TreeMap<String, String> zanMap = new TreeMap<>();
        zanMap.put("target_id", "" + target_id);//对方id
        zanMap.put("contents", "" + contents);//评论内容
        zanMap.put("updates_id", "" + updates_id);//动态内容id
        zanMap.put("target_gender", "" + tager_genner);//发动态者的性别

        LogUtils.logd("动态评论：" + zanMap);
        Api.getDefault(1)
                .requestDtPingLun(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", zanMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // The dialog is closed before the result is checked, so it closes on
                        // success and on every error code.
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("评论成功");
                            if (myData != null) {
                                myData.getComment_num();
                                if (dtPlTv != null) {
                                    // The new count comes from the text on screen, not the bean:
                                    // "4" becomes "5", and "0" becomes "1". Empty text keeps its
                                    // value but still gets the highlighted color.
                                    String data = dtPlTv.getText().toString();
                                    if (!TextUtils.isEmpty(data)) {
                                        int i = Integer.parseInt(data);
                                        if (i > 0) {
                                            dtPlTv.setText((i + 1) + "");
                                        } else {
                                            dtPlTv.setText("1");
                                        }
                                    }
                                    dtPlTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                }
                                if (dtPlImg != null) {
                                    dtPlImg.setImageResource(R.drawable.square_class_pic7);
                                }
                            }
                        } else if (baseRespose != null && baseRespose.getCode() == 207) {//没有认证
                            // Code 207 opens the verification prompt dialog instead of showing the
                            // server message.
                            DialogUtils.pinglunErrDialog(UserDtDetialsListActivity.this, getSupportFragmentManager(), "认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast(baseRespose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A network failure only closes the dialog; the row is left unchanged.
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                    }
                });
    }
}
