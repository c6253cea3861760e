/*
 * Shows one feed post with its author, text, up to three pictures, and like and comment counts,
 * and lets the user act on it. initView reads u_id, updates_id and isMyDt from the launch extras
 * and builds the lists and pop-up menus. initData then requests the details, and the reply fills
 * the screen and stores the post in updates, which later menu actions read. When isMyDt is "yes",
 * the owner gets a bottom panel that switches zanRv between likers and the comments fetched by
 * getPingLunList, plus a menu to delete the post or toggle comments; other users can like,
 * comment, report or block instead. Requests go through Api.getDefault(1) with the stored token,
 * RxSchedulers.io_main and bindToLife, and most treat code 200 as success; onDestroy posts
 * EventBus messages for any counts or flags changed here.
 */
package com.lorriza.maskparty.ui.dynamic.details;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.gyf.immersionbar.ImmersionBar;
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
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Screen state is filled in two stages: the extras are read synchronously in initView, while
 * updates, thumb, updates_img and plData arrive later from network replies, so handlers check them
 * for null first.
 */
public class NewDtDetailsActivity extends BaseActivity{

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.dt_details_item1_img)
    ImageView dtDetailsItem1Img;
    @BindView(R.id.dt_details_item1_tv1)
    TextView dtDetailsItem1Tv1;
    @BindView(R.id.dt_details_item1_sex)
    ImageView dtDetailsItemSexImg;
    @BindView(R.id.new_dt_details_vip_img)
    ImageView isVipImg;
    @BindView(R.id.dt_details_item1_status_tv)
    TextView dtDetailsItemStatusTv;
    @BindView(R.id.dt_details_item1_more_img)
    ImageView dtDetailsItem1MoreImg;
    @BindView(R.id.dt_details_item1_tv2)
    TextView dtDetailsItem1Tv2;
    @BindView(R.id.dt_details_content_tv)
    TextView dtDetailsContentTv;
    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;
    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    @BindView(R.id.dt_details_item1_dianzan_tv)
    TextView dtDetailsItem1DianzanTv;
    @BindView(R.id.dt_details_item1_dianzan_tv1)
    ImageView dtDetailsItem1DianzanTv1;
    @BindView(R.id.dt_details_item1_pinglun_tv)
    TextView dtDetailsItem1PinglunTv;
    @BindView(R.id.dt_details_item1_pinglun_img)
    ImageView dtDetialsNewPinglunImg;
    @BindView(R.id.new_dt_details_bottom_rv)
    RelativeLayout newDetBottomRelayout;
    @BindView(R.id.dt_details_bot_view1)
    View botView1;
    @BindView(R.id.dt_details_bot_view2)
    View botView2;
    @BindView(R.id.dt_details_no_msg_info)
    RelativeLayout noMsgRealyout;
    @BindView(R.id.de_details_zan_rv)
    RecyclerView zanRv;
    @BindView(R.id.no_dt_hd_tv)
    TextView noDtHdTv;

    @BindView(R.id.new_dt_des_no_info_relayout)
    RelativeLayout newDtDesNoInfoRelayout;
    @BindView(R.id.new_dt_des_yes_info_relayout)
    RelativeLayout newDtDesYesInfoRelayout;
    @BindView(R.id.dt_details_item1_img_sex_m_mg)
    ImageView dtSexImg;

    /**
     * mCirclePop holds the report and block menu for other users' posts, mCirclePop5 the owner's
     * delete and comment-toggle menu, and mCirclePop2 a report menu opened by showMyPop2.
     */
    private EasyPopup mCirclePop, mCirclePop2, mCirclePop5;
    /**
     * Each of these three is set from the extras with +"" appended, so a missing key becomes the
     * text "null" rather than null, and isMyDt.equals("yes") cannot throw.
     */
    private String updates_id = "";
    private String isMyDt = "";
    private String u_id = "";
    /**
     * Like count as loaded; clickZan adds one to this value to show the new count without
     * reloading.
     */
    private int thnumVal;
    private ZanItemRvAdapter zanItemRvAdapter;
    private PingLunRvAdapter pingLunRvAdapter;
    /**
     * Comment-ban flag as first loaded (0 means comments are allowed); it gates the comment dialog
     * and is compared in onDestroy with the possibly toggled value in updates.
     */
    private int isPinglun;
    /**
     * Post author's gender from the details reply, sent along with each new comment.
     */
    private String target_gender = "";
    private PingLunDialog pinlundialog;
    //举报的dialog
    private ExitDialog exitdialog;
    /**
     * Likers from the details reply, kept so the owner's like tab can be refilled after switching
     * tabs.
     */
    private List<DtDetailsEntity.DataBean.ThumbBean> thumb;
    /**
     * Stays null until getDtDetails succeeds; the menu actions and onDestroy return or skip while
     * it is null.
     */
    private DtDetailsEntity.DataBean.UpdatesBean updates;
    /**
     * Comments loaded only for the owner, shown when the comment tab is tapped.
     */
    private List<DtPlListEntity.DataBean> plData;
    /**
     * Zero means unchanged; otherwise they hold the new comment or like count that onDestroy posts
     * to listeners.
     */
    private int yesPingLun=0, yesZan=0;
    /**
     * After loading, this holds at most the first three images, the same ones shown in the grid.
     */
    private List<DtDetailsEntity.DataBean.UpdatesBean.ImgBean> updates_img;
    private DyOneImgRvAdapter dyOneImgRvAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, so the icons stay visible on the white background.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_dt_details_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("动态详情");
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Missing extras leave the empty-string defaults only when the whole bundle is absent;
            // a bundle without a key yields "null".
            u_id = bundle.getString("u_id")+"";
            updates_id = bundle.getString("updates_id")+"";
            isMyDt = bundle.getString("isMyDt")+"";
        }
        // Adds the spacing decoration only if none is attached yet, so running this again does not
        // stack gaps; it uses 3 columns and 20 spacing with no outer edge.
        if (dtDetailsItemImgRv.getItemDecorationCount() == 0) {
            dtDetailsItemImgRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        dyOneImgRvAdapter = new DyOneImgRvAdapter();
        // Three columns, matching the three-picture cap applied when details load.
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);

        // The comment adapter is only attached to zanRv when the owner taps the comment tab; zanRv
        // starts with the likes adapter.
        pingLunRvAdapter = new PingLunRvAdapter();
        zanItemRvAdapter = new ZanItemRvAdapter();
        zanRv.setLayoutManager(new LinearLayoutManager(mContext));
        zanRv.setAdapter(zanItemRvAdapter);


        mCirclePop = ViewUtils.getCirclePop4(mContext);
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);
        //举报动态的pop
        mCirclePop2 = EasyPopup.create().setContentView(mContext, R.layout.menu_pop_layout2)//设置布局
                .setFocusAndOutsideEnable(true)//是否获取焦点
                .setBackgroundDimEnable(false)//是否背景变暗
                .setDimValue(0.4f)//变暗的透明值,setBackgroundDimEnable(true)时生效 0.0-1.0
                .setDimColor(getResources().getColor(R.color.color_565656))//变暗的颜色,setBackgroundDimEnable(true)时生效
                .apply();
        // Owner branch shows the bottom panel and fetches comments right away, so the comment tab
        // has data when tapped. Both branches show the more icon, and onViewClicked22 picks which
        // menu it opens.
        if(isMyDt.equals("yes")){
            AppUtils.setMyViewIsVisibity(newDetBottomRelayout);
            AppUtils.setMyViewIsVisibity(dtDetailsItem1MoreImg);
            getPingLunList();
        }else{
            AppUtils.setMyViewIsGone(newDetBottomRelayout);
            AppUtils.setMyViewIsVisibity(dtDetailsItem1MoreImg);
            AppUtils.setMyViewIsGone(botView1);
            AppUtils.setMyViewIsGone(botView1);
        }

    }

    @Override
    public void initData() {
        // The details request is asynchronous; the grid listener is attached at once, but taps do
        // nothing until updates_img is filled.
        getDtDetails();
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setViewPagerAndZoom(position);
            }
        });
    }

    /**
     * Builds the URL list for the full-screen viewer from updates_img and opens it at the tapped
     * grid position. Either branch passes at most three URLs: with five images only indexes 0 to 2
     * are kept, so a position from the three-item grid stays in range.
     */
    public void setViewPagerAndZoom(int position) {
        if(updates_img != null && updates_img.size()>0){
            LogUtils.logd("相册大小："+ updates_img.size());
            // Since getDtDetails trims updates_img to three, the loaded list normally takes the
            // else branch.
            if(updates_img.size()>3){
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    if(i<3){
                        strings.add(updates_img.get(i).getUrl());
                    }
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), strings, position);
            }else{
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    strings.add(""+ updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), strings, position);
            }
        }
    }

    /**
     * Back arrow in the shared header closes the screen through the base activity.
     */
    @OnClick({R.id.unified_head_back_layout})
    public void onViewClicked() {
        closeActivity(this);
    }

    @OnClick({R.id.dt_details_item1_more_img})
    public void onViewClicked22(View v) {
        // The owner gets the delete and comment-toggle menu; others get report and block.
        if(isMyDt.equals("yes")){
            showMyPop5(dtDetailsItem1MoreImg);
        }else{
            showMyPop26(dtDetailsItem1MoreImg);
        }

    }

    /**
     * Returns before the details load because the toggle label depends on the post's current
     * comment flag.
     */
    private void showMyPop5(View v) {
        if(updates == null){
            return;
        }
        // Horizontal offset is 20dp in pixels minus half the anchor width minus 10; for example,
        // with 20dp = 60px and a 48px icon it is 60 - 24 - 10 = 26.
        int i2 = (SizeUtils.dip2px(20)-v.getWidth()/2-10);
        mCirclePop5.showAtAnchorView(v, 2, 4, i2, -45);
        LinearLayout layout1 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout layout2 = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView pinlunTv = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
//        1  禁止评论
        if(updates.getIs_prohibit_comment()==0){
            // The label names the action to take next: 0 (comments allowed) offers disabling
            // ("禁止评论"), any other value offers enabling ("开启评论").
            pinlunTv.setText("禁止评论");
        }else{
            pinlunTv.setText("开启评论");
        }
        // Listeners are set again on every show; setOnClickListener replaces the previous one, so
        // taps do not trigger twice.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                DelDongTai();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                JinZhiPingLunDt();
            }
        });
    }

    /**
     * Sends only updates_id, so the server decides the new state. On code 200 the local flag is
     * flipped so the next menu shows the opposite label, while isPinglun keeps the loaded value
     * that onDestroy compares against.
     */
    private void JinZhiPingLunDt() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        LogUtils.logd("禁止评论动态："+paramsMap);
        Api.getDefault(1)
                .requestJZPlDongTai(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(response!=null && response.getCode() == 200){
                            showShortToast("成功");
                            if(updates!=null){
                                if(updates.getIs_prohibit_comment()==0){
                                    updates.setIs_prohibit_comment(1);
                                }else{
                                    updates.setIs_prohibit_comment(0);
                                }
                            }
                        }else{
                            // Network failures reach the empty _onError, so only server replies
                            // with a non-200 code show a message.
                            showShortToast(""+response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Deletes the post; on code 200 it posts Status_HD_Upp "1" so subscribed screens can refresh,
     * then closes this one.
     */
    private void DelDongTai() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        LogUtils.logd("删除动态："+paramsMap);
        Api.getDefault(1)
                .requestDelDongTai(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(response!=null && response.getCode() == 200){
                            showShortToast("成功");
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "1"));
                            closeActivity(NewDtDetailsActivity.this);
                        }else{
                            showShortToast(""+response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Menu for another user's post: the first row opens the report screen with the post id, the
     * second asks to block the author.
     */
    private void showMyPop26(View v) {
        int i2 = (SizeUtils.dip2px(20)-v.getWidth()/2-10);
        mCirclePop.showAtAnchorView(v, 2, 4, i2, -40);
        mCirclePop.findViewById(R.id.jb_menu_pop_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mCirclePop) {
                    mCirclePop.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("reportFlag", "0");
                bundle.putString("hdOrDtId", updates_id + "");
                startActivity(JuBaoActivity.class, bundle);
            }
        });
        mCirclePop.findViewById(R.id.jb_menu_pop_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mCirclePop) {
                    mCirclePop.dismiss();
                }
                // The target is the post's author, taken from the loaded details, not the u_id
                // extra, so nothing happens before they have loaded.
                if(updates == null){
                    return;
                }
                lBlack(""+updates.getUser_id());
            }
        });
    }

    /**
     * Shows a confirmation dialog; BlackUser runs only when the user confirms, and dismissing or
     * touching outside does nothing.
     */
    private void lBlack(String id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("Close_info", "是否确定拉黑此用户!");
        CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
        dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                BlackUser(""+id);
            }
        });
    }

    /**
     * target_id is the author id passed in from updates. On success it posts the same refresh
     * event as deleting and closes the screen.
     */
    private void BlackUser(String target_id) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("target_id", ""+target_id);
        LogUtils.logd("拉黑用户："+paramsMap);
        Api.getDefault(1)
                .requestBlackUser(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(response!=null && response.getCode() == 200){
                            showShortToast("拉黑成功");
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "1"));
                            closeActivity(NewDtDetailsActivity.this);
                        }else{
                            showShortToast(""+response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * For the owner this switches the panel to the likes tab: botView1 is shown and botView2
     * becomes INVISIBLE, keeping its space. The likes adapter is re-attached because the comment
     * tab may have swapped it out. For others the tap sends a like.
     */
    @OnClick({R.id.dt_details_item1_dianzan_tv})
    public void onViewClickedZan() {
        if(isMyDt.equals("yes")){
            AppUtils.setMyViewIsVisibity(botView1);
            AppUtils.setMyViewIsInVisibity(botView2);
            if(thumb != null && thumb.size()>0){
                AppUtils.setMyViewIsGone(noMsgRealyout);
                AppUtils.setMyViewIsVisibity(zanRv);
                zanRv.setAdapter(zanItemRvAdapter);
                zanItemRvAdapter.setNewData(thumb);
            }else{
                AppUtils.setMyViewIsVisibity(noMsgRealyout);
                AppUtils.setMyViewIsGone(zanRv);
            }
        }else{
            // clickZan's parameter is named u_id but receives the post id here.
            clickZan(""+updates_id);
        }

    }


    /**
     * For the owner this switches to the comments tab using plData from getPingLunList. For others
     * it opens the comment dialog only when isPinglun is 0, and the entered text is sent with u_id
     * from the extras as target_id.
     */
    @OnClick({R.id.dt_details_item1_pinglun_tv})
    public void onViewClicked232() {
        if(isMyDt.equals("yes")){
            AppUtils.setMyViewIsVisibity(botView2);
            AppUtils.setMyViewIsInVisibity(botView1);
            if(plData!= null && plData.size()>0){
                AppUtils.setMyViewIsGone(noMsgRealyout);
                AppUtils.setMyViewIsVisibity(zanRv);
                zanRv.setAdapter(pingLunRvAdapter);
                pingLunRvAdapter.setNewData(plData);
            }else{
                AppUtils.setMyViewIsVisibity(noMsgRealyout);
                AppUtils.setMyViewIsGone(zanRv);
            }

        }else{
            if (isPinglun == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                pinlundialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundle);
                pinlundialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
                pinlundialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String s) {
                        dtPingLun(u_id, s, updates_id);
                    }
                });
            }else{
                showShortToast("此动态禁止评论");
            }
        }

    }

    /**
     * Sends the current user's id from prefs as target_id and the given post id as updates_id.
     */
    private void clickZan(String u_id) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("target_id", ""+SharedPrefsUtils.getValue("UserId30"));
        paramsMap.put("updates_id", ""+u_id);
        LogUtils.logd("动态点赞："+paramsMap);
        Api.getDefault(1)
                .requestDtZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(response!=null && response.getCode() == 200){
                            showShortToast("点赞成功");
                            dtDetailsItem1DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            //dy_dz_pic2 橙色
                            dtDetailsItem1DianzanTv1.setImageResource(R.drawable.dy_dz_pic2);
                            // Shows loaded count plus one, with anything at or below zero shown as
                            // 1: 4 becomes 5, and 0 or -1 become 1. thnumVal itself is not
                            // changed, so the displayed value stays loaded count plus one, and
                            // yesZan records it for onDestroy.
                            if(thnumVal<=0){
                                dtDetailsItem1DianzanTv.setText(""+1);
                                yesZan =1;
                            }else{
                                dtDetailsItem1DianzanTv.setText(""+(thnumVal+1));
                                yesZan =thnumVal+1;
                            }
                        }else{
                            showShortToast(""+response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Report menu built from mCirclePop2: its row opens an ExitDialog, and the reason entered
     * there is passed to dtJuBao.
     */
    private void showMyPop2(View v) {
        int i2 = (SizeUtils.dip2px(20)-v.getWidth()/2-10);
        mCirclePop2.showAtAnchorView(v, 2, 4, i2, -58);
        mCirclePop2.findViewById(R.id.menu_pop2_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop2.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialog_back", true);
                //true是点击外部能返回,false是不能返回
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                exitdialog = (ExitDialog) ExitDialog.newInstance(ExitDialog.class, bundle);
                exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String s) {
                            dtJuBao(updates_id + "", s, "");
                    }
                });
            }
        });
    }

    /**
     * Sends the post id and reason text. The dialog is closed only on code 200, so on any other
     * result it stays open for another try.
     */
    private void dtJuBao(String updates_id, String s, String img_url) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        paramsMap.put("reason", ""+s);
        LogUtils.logd("动态举报："+paramsMap);
        Api.getDefault(1)
                .requestDtJuBao(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(response!=null && response.getCode() == 200){
                            exitdialog.dismiss();

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Loads the post and fills the whole screen. The request sends the post id and the u_id extra
     * as target_id, and the reply also supplies the likers list.
     */
    private void getDtDetails() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        paramsMap.put("target_id", ""+u_id);
        LogUtils.logd("动态详情："+paramsMap);
        Api.getDefault(1)
                .requestDtDetails(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<DtDetailsEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DtDetailsEntity dtDetailsEntity) {
                        if(dtDetailsEntity !=null && dtDetailsEntity.getCode() == 200){
                            //被删除显示动态已被删除
                            if(dtDetailsEntity.getData().getUpdates().getStatus_updates()==3){
                                // Status 3 swaps the content area for the deleted notice and
                                // retitles the header; the fields below are still filled from the
                                // same reply.
                                AppUtils.setMyViewIsGone(newDtDesYesInfoRelayout);
                                AppUtils.setMyViewIsVisibity(newDtDesNoInfoRelayout);
                                noDtHdTv.setText("该动态已被删除");
                                unifiedHeadTitleTx.setText("该动态已被删除");
                            }else{
                                AppUtils.setMyViewIsVisibity(newDtDesYesInfoRelayout);
                                AppUtils.setMyViewIsGone(newDtDesNoInfoRelayout);
                            }

                            //个人信息
                            updates =dtDetailsEntity.getData().getUpdates();
                            dtDetailsItem1Tv1.setText(""+updates.getUsername()); //username
                            dtDetailsContentTv.setText(""+updates.getDes()); //des文字内容
                            // Snapshot of the comment flag used to gate commenting and to detect a
                            // toggle in onDestroy.
                            isPinglun = updates.getIs_prohibit_comment();
                            target_gender = updates.getGender()+"";
                            String rz_status= updates.getStatus()+"";
                            // The status text picks the badge: "已认证" and "vip" each get their own
                            // image, and any other value hides the badge.
                            if ("已认证".equals(rz_status)) {
                                AppUtils.setMyViewIsVisibity(isVipImg);
                                isVipImg.setImageResource(R.drawable.main_new_pic9);
                            }else if("vip".equals(rz_status)){
                                AppUtils.setMyViewIsVisibity(isVipImg);
                                isVipImg.setImageResource(R.drawable.main_new_pic8);
                            }else{
                                AppUtils.setMyViewIsGone(isVipImg);
                            }
                            String gend = updates.getGender()+"";
                            // Gender "0" and "1" choose the matching icon pair; any other value
                            // leaves the layout's default images.
                            if ("0".equals(gend)) {
                                dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic2);
                                dtSexImg.setImageResource(R.drawable.gc_pic1);
                            } else if ("1".equals(gend)) {
                                dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic3);
                                dtSexImg.setImageResource(R.drawable.gc_pic2);
                            }
                            GlideUtils.loadCricle(mContext, dtDetailsItem1Img, updates.getAvatar()+"", R.drawable.station_pic3);
                            dtDetailsItem1Tv2.setText(""+updates.getCreated_at()+"发布");
                            thnumVal = updates.getThumb_num(); //点赞数
                            if(thnumVal<=0){
                                dtDetailsItem1DianzanTv.setText("0");
                            }else{
                                dtDetailsItem1DianzanTv.setText(""+thnumVal);
                            }
                            int plnum = updates.getComment_num(); //评论数
                            // A zero or negative comment count shows 0 in the grey style; a
                            // positive count uses the orange style, which dtPingLun also switches
                            // to after a new comment.
                            if(plnum <= 0){
                                dtDetialsNewPinglunImg.setImageResource(R.drawable.square_class_pic8);
                                dtDetailsItem1PinglunTv.setText(0+"");
                                dtDetailsItem1PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_10_FF000000));
                            }else{
                                dtDetialsNewPinglunImg.setImageResource(R.drawable.square_class_pic7);
                                dtDetailsItem1PinglunTv.setText(""+plnum);
                                dtDetailsItem1PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }
                            updates_img = updates.getUpdates_img();
                            if(updates_img != null && updates_img.size()>0){
                                AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);
                                //最多显示前3张
                                if(updates_img.size()>3){
                                    // Replaces the list with a subList view of the first three, so
                                    // the grid and the picture viewer both use the same three.
                                    updates_img = updates_img.subList(0,3);
                                }
                                ArrayList<String> data = new ArrayList<>();
                                for (int i = 0; i < updates_img.size(); i++) {
                                    data.add(""+ updates_img.get(i).getUrl());
                                }
                                dyOneImgRvAdapter.setNewData(data);
                            }else{
                                AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                            }
                            // is_thumb 0 means the current user has not liked the post, shown with
                            // the grey icon and text; otherwise the orange pair is used.
                            if(dtDetailsEntity.getData().getUpdates().getIs_thumb() == 0){
                                dtDetailsItem1DianzanTv1.setImageResource(R.drawable.square_class_pic6);
                                dtDetailsItem1DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_10_000000));
                            }else{
                                dtDetailsItem1DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                dtDetailsItem1DianzanTv1.setImageResource(R.drawable.square_class_pic5);
                            }
                            String UserId = SharedPrefsUtils.getValue("UserId30")+"";
                            // Fills zanRv, which sits inside the bottom panel that only the owner
                            // sees.
                            thumb = dtDetailsEntity.getData().getThumb();
                            if(thumb != null && thumb.size()>0){
                                AppUtils.setMyViewIsGone(noMsgRealyout);
                                AppUtils.setMyViewIsVisibity(zanRv);
                                zanItemRvAdapter.setNewData(thumb);
                            }else{
                                AppUtils.setMyViewIsVisibity(noMsgRealyout);
                                AppUtils.setMyViewIsGone(zanRv);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Posts a comment and refreshes the comment counter. The dialog is dismissed before the result
     * is checked, and also in _onError, so it closes whatever the outcome.
     */
    private void dtPingLun(String target_id,String contents,String updates_id) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("target_id", ""+target_id);
        paramsMap.put("contents", ""+contents);
        paramsMap.put("updates_id", ""+updates_id);
        paramsMap.put("target_gender", ""+target_gender);
        LogUtils.logd("动态评论："+paramsMap);
        Api.getDefault(1)
                .requestDtPingLun(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        if(pinlundialog!= null){
                            pinlundialog.dismiss();
                        }
                        if(response!=null && response.getCode() == 200){
                            showShortToast("评论成功");
                            if(updates!=null){
                                int plnum= updates.getComment_num(); //评论数
                                    // Counts up from the displayed text rather than updates, so
                                    // several comments accumulate: "3" becomes "4", then "5". The
                                    // text is only ever set to digits by this activity, so
                                    // parseInt receives a number.
                                    String s = dtDetailsItem1PinglunTv.getText().toString();
                                    if(!TextUtils.isEmpty(s)){
                                        int s1 = Integer.parseInt(s);
                                        if(s1<=0){
                                            dtDetailsItem1PinglunTv.setText(""+1);
                                            yesPingLun = 1;
                                        }else{
                                            dtDetailsItem1PinglunTv.setText(""+(s1+1));
                                            yesPingLun = s1+1;
                                        }
                                    }
                                    dtDetialsNewPinglunImg.setImageResource(R.drawable.square_class_pic7);
                                    dtDetailsItem1PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }
                        }else if(response!=null && response.getCode() == 207){
                            DialogUtils.pinglunErrDialog(NewDtDetailsActivity.this,getSupportFragmentManager(),"认证后可评论噢","成为会员后可评论噢");
                        }else{
                            showShortToast(""+response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if(pinlundialog!= null){
                            pinlundialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends updates_id to requestDtDelete, which returns a DtDeleteEntity; unlike DelDongTai, it
     * neither posts an event nor closes the screen.
     */
    private void dtDelete(String updates_id) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        LogUtils.logd("动态删除："+paramsMap);
        Api.getDefault(1)
                .requestDtDelete(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<DtDeleteEntity>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(DtDeleteEntity response) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Fetches the owner's comment list without a loading dialog and only stores it; if the comment
     * tab is tapped before the reply arrives, plData is still null and the empty state is shown.
     */
    private void getPingLunList() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("updates_id", ""+updates_id);
        LogUtils.logd("动态评论："+paramsMap);
        Api.getDefault(1)
                .requestDtPingLunList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", paramsMap)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<DtPlListEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(DtPlListEntity response) {
                        if(response!=null && response.getCode() == 200){
                           plData = response.getData();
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
        //评论开关有变化
        if(updates != null && (isPinglun != updates.getIs_prohibit_comment())){
            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "1"));
        }

        // Non-zero counts mean a like or comment happened here, and the new totals are sent so
        // earlier screens can update their rows without reloading.
        if(yesZan!=0){
            EventBusUtils.post(new EventMessage<Integer>("is_zan_or_info", yesZan));
        }

        if(yesPingLun!=0){
            EventBusUtils.post(new EventMessage<Integer>("is_pl_or_info", yesPingLun));
        }
        // Clears Glide's memory cache once the screen is gone, which drops the avatar and pictures
        // loaded here.
        Glide.get(mContext).clearMemory();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
