/*
 * Shows the detail screen for one post. initView reads u_id and updates_id from the launching
 * intent and builds the adapters and popups, and initData then starts the detail and comment-list
 * requests. initData uses those ids and adapters, so initView must run first. getDtDetails fills
 * the header, text, counters, up to three images and the like list, and keeps the post in updates.
 * getPingLunList only caches comments in plData. The like and comment tabs share one RecyclerView
 * by swapping adapters, and the more-menu popup either toggles comment permission or deletes the
 * post, each through a request bound to the activity lifecycle.
 */
package com.lorriza.maskparty.ui.dynamic.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneImgRvAdapter;
import com.lorriza.maskparty.adapter.PingLunRvAdapter;
import com.lorriza.maskparty.adapter.ZanItemRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.DtDeleteEntity;
import com.lorriza.maskparty.entity.DtDetailsEntity;
import com.lorriza.maskparty.entity.DtPlListEntity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Keeps the loaded post and the cached like and comment lists so that tab clicks can redraw from
 * memory without new requests; the views below are injected by ButterKnife from
 * dt_details_activity2.
 */
public class MyDtDetailsActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.dt_details_item1_img)
    ImageView dtDetailsItem1Img;
    @BindView(R.id.dt_details_item1_sex)
    ImageView dtDetailsItemSexImg;
    @BindView(R.id.dt_details_item1_status_tv)
    TextView dtDetailsItemStatusTv;
    @BindView(R.id.dt_details_item1_more_img)
    ImageView dtDetailsItem1MoreImg;
    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    @BindView(R.id.dt_details_item1_dianzan_tv1)
    ImageView dtDetailsItem1DianzanTv1;

    @BindView(R.id.dt_details_item1_dianzan_tv)
    TextView dtDetailsItem1DianzanTv;
    @BindView(R.id.dt_details_item1_pinglun_tv)
    TextView dtDetailsItem1PinglunTv;
    @BindView(R.id.dt_details_bot_view1)
    View botView1;
    @BindView(R.id.dt_details_bot_view2)
    View botView2;
    @BindView(R.id.de_details_zan_rv)
    RecyclerView zanRv;

    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;

    @BindView(R.id.dt_details_item1_pinglun_m_ig)
    ImageView mDtPinglungImg;
    @BindView(R.id.dt_details_item1_img_sex_m_mg)
    ImageView dtSexImg;
    @BindView(R.id.dt_details_no_msg_info)
    RelativeLayout noMsgRealyout;

    @BindView(R.id.ne_hd_details_iv_img)
    ImageView neImgs;
    @BindView(R.id.dt_details_item1_tv1)
    TextView dtDetailsItem1Tv1;
    @BindView(R.id.dt_details_item1_tv2)
    TextView dtDetailsItem1Tv2;
    @BindView(R.id.dt_details_content_tv)
    TextView dtDetailsContentTv;

    @BindView(R.id.dt_des_yes_info_layout)
    LinearLayout dtDesYesInfoLayout;
    @BindView(R.id.dt_des_no_info_relayout)
    RelativeLayout dtDesNoInfoRelayout;
    @BindView(R.id.no_dt_hd_tv)
    TextView noDtHdTv;



    private PingLunDialog pinGpinlundialog;
    private ZanItemRvAdapter zanItemRvAdapter;
    private PingLunRvAdapter pingLunRvAdapter;
    private DyOneImgRvAdapter dyOneImgRvAdapter;
    private ExitDialog exitdialog;
    private EasyPopup mCirclePop2;
    private EasyPopup mCirclePop5;

    /**
     * Comments from getPingLunList; null until that response arrives with code 200, and the
     * comment tab shows the empty placeholder while it is null or empty.
     */
    private List<DtPlListEntity.DataBean> plData;
    /**
     * Like list from the detail response; it is drawn as soon as the response arrives and again
     * each time the like tab is tapped.
     */
    private List<DtDetailsEntity.DataBean.ThumbBean> dZThumb;
    /**
     * Set to 1 before the delete request and to 2 before the comment toggle request, both from the
     * more menu.
     */
    private int dlFlage;

    /**
     * Both start empty and are overwritten from the intent extras in initView; every request here
     * sends them, so they must be set before initData runs.
     */
    private String updates_id="",u_id="";
    /**
     * Null until a detail response succeeds; the more-button click checks it because showMyPop5
     * reads its comment flag.
     */
    private DtDetailsEntity.DataBean.UpdatesBean updates;
    /**
     * Image entries of the post, cut to at most three in getDtDetails and read again by
     * setViewPagerAndZoom when an image is tapped.
     */
    private List<DtDetailsEntity.DataBean.UpdatesBean.ImgBean> updates_img;

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("动态详情");
        // With no extras both ids stay empty strings; with extras but a missing key, getString
        // returns null and the string concatenation stores the text "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            u_id=""+extras.getString("u_id");
            updates_id = "" + extras.getString("updates_id");
        }


        // The more-menu popup is built once here and reused; showMyPop5 rebinds its click
        // listeners and label every time it opens.
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);

        AppUtils.setMyViewIsVisibity(dtDetailsItem1MoreImg);

        // The guard stops a repeated initView from adding a second decoration, which would apply
        // the spacing of 20 twice between grid cells.
        if (dtDetailsItemImgRv.getItemDecorationCount()==0){
            dtDetailsItemImgRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        dyOneImgRvAdapter = new DyOneImgRvAdapter();

        // Three columns match the three-image cap applied in getDtDetails, so the grid never needs
        // a second row.
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);

        // Both list adapters exist from the start; zanRv begins on the like adapter, and
        // onViewClicked swaps the comment adapter in and out.
        pingLunRvAdapter = new PingLunRvAdapter();
        zanItemRvAdapter = new ZanItemRvAdapter();

        // zanRv is the single list for both tabs, whatever its name suggests.
        zanRv.setLayoutManager(new LinearLayoutManager(mContext));
        zanRv.setAdapter(zanItemRvAdapter);

        //创建并设置具体内容
        mCirclePop2 = EasyPopup.create()
                .setContentView(mContext, R.layout.menu_pop_layout2)
                .setFocusAndOutsideEnable(true)

                .setBackgroundDimEnable(false)
                //共同搭配setBackgroundDimEnable(true)使用
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.color_565656))
                .apply();
    }

    @Override
    public void initData() {
        // The two requests run side by side and may finish in either order; the comment list is
        // only cached, so the comment tab shows whatever plData holds at the moment it is tapped.
        getDtDetails();
        getPingLunList();


        // A tap on a grid image opens the viewer at that same position in the URL list.
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setViewPagerAndZoom(position);

            }
        });
    }


    /**
     * Builds a URL list from updates_img, capped at three, and opens the viewer at index i; for
     * example, with two images and i = 1 the viewer opens on the second URL. Before the detail
     * response has set updates_img nothing happens.
     */
    public void setViewPagerAndZoom(int i) {
        if (updates_img!=null && updates_img.size()>0){
            LogUtils.logd("相册大小："+updates_img.size());
            if (updates_img!=null && updates_img.size()>0){
                if (updates_img.size()>3){
                    List<String> urlDatas=new ArrayList<>();
                    for(int k=0;k<updates_img.size()&&k<3;k++){
                        // Prefixing the empty string turns a null URL into the text "null" rather
                        // than a null list entry.
                        urlDatas.add(""+updates_img.get(k).getUrl());
                    }
                    LookPicUtils.showPicByUrl(getSupportFragmentManager(),urlDatas,i);
                }else{
                    List<String> urlDatas=new ArrayList<>();
                    for(int k=0;k<updates_img.size();k++){
                        urlDatas.add(""+updates_img.get(k).getUrl());
                    }
                    LookPicUtils.showPicByUrl(getSupportFragmentManager(),urlDatas,i);
                }
            }
        }

    }


    /**
     * Handles the back button, the more button and the two tabs; each tab case moves the underline
     * views and picks between the list and the empty placeholder.
     */
    @OnClick({R.id.unified_head_back_layout,R.id.dt_details_item1_more_img,
            R.id.dt_details_item1_pinlun_layout,R.id.dianzan_onlick_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;

            case R.id.dt_details_item1_more_img:
                // Clicks before the details load are ignored, because the popup reads the comment
                // flag from updates.
                if (updates != null) {
                    showMyPop5(dtDetailsItem1MoreImg);
                }
                break;

            case R.id.dianzan_onlick_layout:
                // Like tab: its indicator is shown and the comment tab indicator is hidden.
                AppUtils.setMyViewIsVisibity(botView1);
                AppUtils.setMyViewIsInVisibity(botView2);
                if (dZThumb!=null && dZThumb.size()>0){
                    AppUtils.setMyViewIsGone(noMsgRealyout);
                    AppUtils.setMyViewIsVisibity(zanRv);
                    // The adapter has to be set again because the comment tab may have left
                    // pingLunRvAdapter on the shared RecyclerView.
                    zanRv.setAdapter(zanItemRvAdapter);
                    zanItemRvAdapter.setNewData(dZThumb);
                }else{
                    AppUtils.setMyViewIsVisibity(noMsgRealyout);
                    AppUtils.setMyViewIsGone(zanRv);
                }


                break;
            case R.id.dt_details_item1_pinlun_layout:

                AppUtils.setMyViewIsVisibity(botView2);
                AppUtils.setMyViewIsInVisibity(botView1);
                // plData is still null if the comment request has not returned, failed, or came
                // back without code 200; then the placeholder is shown instead of the list.
                if (plData!=null && plData.size()>0){
                    AppUtils.setMyViewIsGone(noMsgRealyout);
                    AppUtils.setMyViewIsVisibity(zanRv);
                    // Swaps the comment adapter onto the shared list; the like tab later swaps it
                    // back.
                    zanRv.setAdapter(pingLunRvAdapter);
                    pingLunRvAdapter.setNewData(plData);
                }else{
                    AppUtils.setMyViewIsVisibity(noMsgRealyout);
                    AppUtils.setMyViewIsGone(zanRv);
                }
                break;
        }
    }

    /**
     * Shows the report popup anchored to the view. The x offset is worked from the anchor width:
     * if dip2px(20f) returns 60 and the anchor is 80 wide, xMytem = 60 - 40 - 10 = 10.
     */
    private void showMyPop2(View view) {
        int xMytem = SizeUtils.dip2px(20f) - view.getWidth() / 2 - 10;
        //在指定的View下面显示
        mCirclePop2.showAtAnchorView(view,
                2, 4,
                xMytem, -58);

        // The listener is set on every show and replaces the previous one, so repeated opens do
        // not stack handlers.
        mCirclePop2.findViewById(R.id.menu_pop2_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop2.dismiss();
                //弹出举报窗口

                Bundle bundle = new Bundle();
                // These two booleans are passed to ExitDialog through its argument bundle.
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);

                exitdialog = (ExitDialog) ExitDialog.newInstance(ExitDialog.class, bundle);
                exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                // The reason typed in the dialog is sent with the post id; the dialog stays open
                // until dtJuBao receives code 200 and dismisses it.
                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String reason) {
                        dtJuBao(""+updates_id,reason,"");
                    }
                });

            }
        });

    }



    /**
     * Reports the post with updates_id and reason as parameters. Code 200 closes the report
     * dialog; any other code or an error leaves it open, and the handlers here do nothing else.
     */
    private void dtJuBao(String updates_id,String reason,String file) {
        // TreeMap keeps the parameters sorted by key; every request body in this class is built
        // the same way, with each value prefixed by "" so nulls become text.
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        m.put("reason", "" + reason);
        LogUtils.logd("动态举报：" + m);
        Api.getDefault(1)
                .requestDtJuBao(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose t) {
                        if (t!=null){
                            if (t.getCode()==200){
                                exitdialog.dismiss();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Fetches the post for updates_id with u_id as target_id and renders it. All view updates need
     * a non-null response with code 200, and _onError does nothing here.
     */
    private void getDtDetails() {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        m.put("target_id", "" + u_id);
        LogUtils.logd("动态详情：" + m);
        Api.getDefault(1)
                .requestDtDetails(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<DtDetailsEntity>io_main())
                .compose(this.<DtDetailsEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DtDetailsEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DtDetailsEntity t) {
                        if (t!=null){
                            if (t.getCode()==200){
                                // A status_updates of 3 swaps the content layout for the no-info
                                // layout and writes the same text into it and the title. The
                                // rendering below still runs, so the hidden views are filled
                                // anyway.
                                if (t.getData().getUpdates().getStatus_updates()==3){
                                    AppUtils.setMyViewIsGone(dtDesYesInfoLayout);
                                    AppUtils.setMyViewIsVisibity(dtDesNoInfoRelayout);

                                    noDtHdTv.setText("该动态已被删除");
                                    unifiedHeadTitleTx.setText("该动态已被删除");

                                }else{
                                    AppUtils.setMyViewIsVisibity(dtDesYesInfoLayout);
                                    AppUtils.setMyViewIsGone(dtDesNoInfoRelayout);
                                }

                                // The post is kept in a field because the more menu and the
                                // comment toggle read and change it later.
                                updates = t.getData().getUpdates();
                                dtDetailsItem1Tv1.setText("" + updates.getUsername());
                                dtDetailsContentTv.setText("" + updates.getDes());
                                // The status string picks the badge: one value shows
                                // new_user_des_pic14, "vip" shows main_new_pic8, and any other
                                // value, including "null", hides the badge.
                                String status_now = "" + updates.getStatus();
                                //vip,已认证
                                if ("已认证".equals(status_now)) {
                                    AppUtils.setMyViewIsVisibity(neImgs);
                                    neImgs.setImageResource(R.drawable.new_user_des_pic14);
                                } else if ("vip".equals(status_now)) {
                                    AppUtils.setMyViewIsVisibity(neImgs);
                                    neImgs.setImageResource(R.drawable.main_new_pic8);
                                } else {
                                    AppUtils.setMyViewIsGone(neImgs);
                                }


                                // Gender "0" keeps the moren_nv placeholder and sets the first
                                // pair of sex icons; "1" switches to moren_nan and the second
                                // pair; any other value leaves the sex icons as they are and still
                                // uses moren_nv.
                                String gender = "" + updates.getGender();
                                int ig = R.drawable.moren_nv;
                                if ("0".equals(gender)) {//女
                                    dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic2);
                                    dtSexImg.setImageResource(R.drawable.gc_pic1);
                                } else if ("1".equals(gender)) {
                                    ig = R.drawable.moren_nan;
                                    dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic3);
                                    dtSexImg.setImageResource(R.drawable.gc_pic2);
                                }
                                // The placeholder id chosen above goes to the circular avatar
                                // load, which shows it while the URL loads.
                                GlideUtils.loadCricle(mContext, dtDetailsItem1Img, "" + updates.getAvatar(), ig);
                                dtDetailsItem1Tv2.setText(""+updates.getCreated_at() + "发布");

                                //点赞
                                int thumb_num = updates.getThumb_num();
                                // Counts at or below zero display as "0", so a count of -2 shows
                                // 0.
                                if (thumb_num <= 0) {
                                    dtDetailsItem1DianzanTv.setText("0");
                                } else {
                                    dtDetailsItem1DianzanTv.setText("" + thumb_num);
                                }
                                //评论
                                int comment_num = updates.getComment_num();
                                // With no comments the count uses the base text colour and
                                // square_class_pic8; with any comments it switches to the other
                                // colour and square_class_pic7.
                                if (comment_num <= 0) {
                                    dtDetailsItem1PinglunTv.setText("0");
                                    dtDetailsItem1PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FF000000));
                                    mDtPinglungImg.setImageResource(R.drawable.square_class_pic8);
                                } else {
                                    dtDetailsItem1PinglunTv.setText("" + comment_num);
                                    dtDetailsItem1PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                    mDtPinglungImg.setImageResource(R.drawable.square_class_pic7);
                                }

                                //图片
                                updates_img = updates.getUpdates_img();
                                // An empty or missing image list hides the whole image block
                                // instead of leaving an empty grid.
                                if (updates_img != null && updates_img.size() > 0) {
                                    AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);
                                    if (updates_img.size() > 3) {
                                        // subList returns a view of the first three items and
                                        // updates_img now points to it; with 5 images only 3 URLs
                                        // reach the grid and, later, the viewer.
                                        updates_img = updates_img.subList(0, 3);
                                    }
                                    List<String> urlDatas = new ArrayList();
                                    for (int k = 0; k < updates_img.size(); k++) {
                                        urlDatas.add("" + updates_img.get(k).getUrl());
                                    }
                                    dyOneImgRvAdapter.setNewData(urlDatas);

                                } else {
                                    AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                                }
                                // is_thumb of 0 shows square_class_pic6 with the base colour; any
                                // other value shows square_class_pic5 with the highlight colour.
                                int is_thumb = t.getData().getUpdates().getIs_thumb();
                                if (is_thumb == 0) {
                                    dtDetailsItem1DianzanTv1.setImageResource(R.drawable.square_class_pic6);
                                    dtDetailsItem1DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FF000000));
                                } else {
                                    dtDetailsItem1DianzanTv1.setImageResource(R.drawable.square_class_pic5);
                                    dtDetailsItem1DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                }


                                String myUserId = "" + SharedPrefsUtils.getValue("UserId30");


                                dZThumb = t.getData().getThumb();
                                // Likes are drawn at once, which makes the like list the first
                                // content of the shared RecyclerView, matching the like tab's
                                // starting state.
                                if (dZThumb != null && dZThumb.size() > 0) {
                                    AppUtils.setMyViewIsGone(noMsgRealyout);
                                    AppUtils.setMyViewIsVisibity(zanRv);
                                    zanItemRvAdapter.setNewData(dZThumb);
                                } else {
                                    AppUtils.setMyViewIsVisibity(noMsgRealyout);
                                    AppUtils.setMyViewIsGone(zanRv);
                                }

                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Posts a comment with the target user, text, post id and target gender. The comment dialog,
     * if one exists, is dismissed on both success and error; success shows a toast and any other
     * code shows the server message. plData is not reloaded here.
     */
    private void dtPingLun(String target_id, String contents, String updates_id, String target_gender) {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("target_id", "" + target_id);
        m.put("contents", "" + contents);
        m.put("updates_id", "" + updates_id);
        m.put("target_gender", "" + target_gender);
        LogUtils.logd("动态评论：" + m);
        Api.getDefault(1)
                .requestDtPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (pinGpinlundialog != null) {
                            pinGpinlundialog.dismiss();
                        }
                        // The else branch also runs when respose is null, and then it reads
                        // getMessage from it.
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("评论成功");
                        } else {
                            showShortToast("" + respose.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        if (pinGpinlundialog != null) {
                            pinGpinlundialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends a delete request for the given id; both result handlers here are empty, so the screen
     * is left as it was afterwards.
     */
    private void dtDelete(String updates_id) {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        LogUtils.logd("动态删除：" + m);
        Api.getDefault(1)
                .requestDtDelete(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<DtDeleteEntity>io_main())
                .compose(this.<DtDeleteEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DtDeleteEntity>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(DtDeleteEntity dtDeleteEntity) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Loads the comments and stores them in plData only on code 200, without drawing them; it
     * passes an empty message and false to MyRxSubscriber, unlike the other requests here, which
     * pass a message and true.
     */
    private void getPingLunList() {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        LogUtils.logd("动态评论：" + m);
        Api.getDefault(1)
                .requestDtPingLunList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<DtPlListEntity>io_main())
                .compose(this.<DtPlListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<DtPlListEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(DtPlListEntity dtPlListEntity) {
                        if (dtPlListEntity != null) {
                            if (dtPlListEntity.getCode() == 200) {
                                plData = dtPlListEntity.getData();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Opens the more menu under the button using the same offset formula as showMyPop2 but -45
     * vertically. It sets the comment label from updates on each open, so after a successful
     * toggle the next open shows the opposite label. Callers must make sure updates is not null.
     */
    private void showMyPop5(View view) {
        int xMytem = SizeUtils.dip2px(20f) - view.getWidth() / 2 - 10;
        mCirclePop5.showAtAnchorView(view,
                2, 4,
                xMytem, -45);
        LinearLayout menu_pop5_layout1 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout menu_pop5_layout2 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView menu_pop5_layout2_pinglun_tv = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
        // 0 gives the item the prohibit-comment label; any other value gives it the enable-comment
        // label.
        int is_prohibit_comment = updates.getIs_prohibit_comment();
        if (is_prohibit_comment==0){
            menu_pop5_layout2_pinglun_tv.setText("禁止评论");
        }else{
            menu_pop5_layout2_pinglun_tv.setText("开启评论");
        }
        // Each listener dismisses the popup before its request starts; both are reassigned on
        // every open, so only the latest pair is active.
        menu_pop5_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                dlFlage = 1;
                DelDongTai();
            }
        });
        menu_pop5_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop5.dismiss();
                dlFlage = 2;
                JinZhiPingLunDt();
            }
        });

    }


    /**
     * Sends only updates_id, so the request is the same whichever label the menu showed. On code
     * 200 the local flag is flipped (0 to 1, anything else to 0) instead of reloading the details,
     * and showMyPop5 reads that flag next time.
     */
    private void JinZhiPingLunDt() {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        LogUtils.logd("禁止评论动态：" + m);
        Api.getDefault(1)
                .requestJZPlDongTai(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // The else branch also covers a null respose, which it then reads
                        // getMessage from.
                        if (respose!=null && respose.getCode()==200){
                            showShortToast("成功");
                            int is_prohibit_comment = updates.getIs_prohibit_comment();
                            if (is_prohibit_comment==0){
                                updates.setIs_prohibit_comment(1);
                            }else {
                                updates.setIs_prohibit_comment(0);
                            }
                        }else{
                            showShortToast(""+respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }



    /**
     * Deletes the post. On code 200 it shows a toast, posts an EventMessage with key Status_HD_Upp
     * and value "1" through EventBusUtils, and then closes this screen; any other code shows the
     * server message and the screen stays open.
     */
    private void DelDongTai() {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("updates_id", "" + updates_id);
        LogUtils.logd("删除动态：" + m);
        Api.getDefault(1)
                .requestDelDongTai(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), m)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            // The event is posted before closeActivity, so it goes out while this
                            // activity is still alive.
                            EventBusUtils.post(new EventMessage("Status_HD_Upp", "1"));
                            closeActivity(MyDtDetailsActivity.this);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory cache when the screen is destroyed, which drops the avatar and
        // grid images this screen loaded.
        Glide.get(mContext).clearMemory();
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, and the ButterKnife bindings above depend on its
        // view ids.
        return R.layout.dt_details_activity2;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }



}
