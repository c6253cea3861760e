/*
 * Shows one activity's details and lets the user act on it. The owner can end it, delete it or
 * toggle comments, while other viewers can sign up, like, comment, report it or block the poster.
 * initView reads the poster id, activity id and owner flag from the intent extras, and initData
 * then loads the details. That reply fills the shared fields (activity, isStop, due_num,
 * tager_genner, isPingLun, updates_img, mthumbNum) which the click handlers read later. Sign-up
 * takes two requests: a first call and confirm dialog, then a result with request code 188 in
 * onActivityResult, a Qiniu upload, and a second request carrying the upload key.
 */
package com.lorriza.maskparty.ui.dynamic.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneImgRvAdapter;
import com.lorriza.maskparty.adapter.PingLunRvAdapter;
import com.lorriza.maskparty.adapter.ZanItemRv2Adapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.LookHdEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 活动详情界面
 */
public class NewHdDetailsActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.dh_details_bm_layout)
    LinearLayout dhDetailsBmLayout;
    @BindView(R.id.dh_details_item1_img)
    ImageView dhDetailsItem1Img;
    @BindView(R.id.dh_details_item1_tv1)
    TextView dhDetailsItem1Tv1;
    @BindView(R.id.dh_details_item1_tv2)
    TextView dhDetailsItem1Tv2;
    /**
     * The sign-up button's icon and label; getDtDetails sets the label from the owner flag and the
     * stop value, and hDBaoMingImg changes it after a completed sign-up.
     */
    @BindView(R.id.dh_details_bm_l1234)
    ImageView baoMinImg;
    @BindView(R.id.dh_details_bm_l123)
    TextView baoMinTv;
    @BindView(R.id.dh_details_item1_sex)
    ImageView dhDetailsItem1Sex;
    @BindView(R.id.dh_details_center_tv1)
    TextView dhDetailsCenterTv1;
    @BindView(R.id.dh_details_center_tv2)
    TextView dhDetailsCenterTv2;
    @BindView(R.id.dh_details_center_tv3)
    TextView dhDetailsCenterTv3;
    @BindView(R.id.dh_details_center_tv4)
    TextView dhDetailsCenterTv4;
    /**
     * Sign-up count label; hidden when the loaded count is zero and shown again by hDBaoMingImg
     * after a successful sign-up.
     */
    @BindView(R.id.dh_details_bm_num_tv)
    TextView dhDetailsBmNumTv;
    @BindView(R.id.dh_details_content_tv)
    TextView dhDetailsContentTv;
    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;
    @BindView(R.id.dh_details_item2_dianzan_img)
    ImageView dhDetailsItem2DianzanImg;
    @BindView(R.id.dh_details_item2_dianzan_tv)
    TextView dhDetailsItem2DianzanTv;
    @BindView(R.id.dh_details_zan_rv)
    RecyclerView dhDetailsZanRv;
    @BindView(R.id.dynamic_rv_zan_layout)
    LinearLayout dynamicRvZanLayout;
    @BindView(R.id.dh_details_item1_more_img)
    ImageView dhDetailsItem1MoreImg;
    @BindView(R.id.dh_details_item2_pinglun_layout)
    LinearLayout dhDetailsItem2PinglunLayout;
    @BindView(R.id.dh_details_item2_pinglun_tv)
    TextView dhDetailsItem2PinglunTv;
    @BindView(R.id.new_hd_details_btm_layout)
    RelativeLayout bottomRelayout;
    @BindView(R.id.dh_details_item1_img_sex_m_mg)
    ImageView dtSexImg;
    @BindView(R.id.dh_details_item1_status_tv)
    TextView renzStatusTv;//认证
    @BindView(R.id.baoming_rigth_layou)
    LinearLayout baomingRigthLayou;//右侧活动按钮layout
    @BindView(R.id.hd_details_layout)
    LinearLayout hd_details_layout;//布局
    @BindView(R.id.new_hd_details_iv_img)
    ImageView ivImg;//认证/vip标识
    /**
     * Set once in initView. When the extra is absent, Bundle.getBoolean returns false, so the
     * screen behaves as it does for a viewer. It selects the branch in most cases of onViewClicked
     * and which label the sign-up button gets.
     */
    private boolean isMyHd;
    private PingLunRvAdapter pingLunRvAdapter;
    /**
     * Each popup is created once in initView and reused. Its item listeners are assigned again
     * every time it is shown, and setOnClickListener replaces the earlier listener, so only the
     * latest one runs.
     */
    private EasyPopup mCirclePop, mCirclePop2, mCirclePop5;
    @BindView(R.id.hd_details_item1_pinglun_img)
    ImageView dtDetialsNewPinglunImg;//评论

    /**
     * Copied from is_prohibit_comment in the loaded details. Only 0 lets a viewer open the comment
     * dialog; any other value shows a toast instead.
     */
    private int isPingLun = 0;

    /**
     * After the details load, exactly one of these two layouts is visible. The no-info layout is
     * used when status_activity is 3, and the other one in every other case.
     */
    @BindView(R.id.new_hd_des_no_info_relayout)
    RelativeLayout newHdDesNoInfoRelayout;
    @BindView(R.id.new_hd_des_yes_info_relayout)
    RelativeLayout newHdDesYesInfoRelayout;
    @BindView(R.id.no_dt_hd_tv)
    TextView noDtHdTv;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("活动详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Prefixing "" means a missing key yields the text "null" rather than a null
            // reference. As a result u_id and activity_id are never null later, even when they
            // hold that text, and both are sent as request parameters.
            u_id = "" + bundle.getString("u_id");
            activity_id = "" + bundle.getString("activity_id");
            isMyHd = bundle.getBoolean("isMyHd");
        }
        // The more icon is shown to everyone; the owner and other viewers get opposite
        // visibility for the bottom bar.
        if (isMyHd) {
            AppUtils.setMyViewIsVisibity(dhDetailsItem1MoreImg);
            AppUtils.setMyViewIsVisibity(bottomRelayout);
        } else {
            AppUtils.setMyViewIsVisibity(dhDetailsItem1MoreImg);
            AppUtils.setMyViewIsGone(bottomRelayout);
        }


        // The owner's menu popup (mCirclePop5) and the viewer's menu popup (mCirclePop) are built
        // here, before any tap can show them.
        mCirclePop = ViewUtils.getCirclePop4(mContext);
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);

        //图片适配器--GridView
        if (dtDetailsItemImgRv.getItemDecorationCount() == 0) {
            dtDetailsItemImgRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        // getDtDetails feeds this adapter at most three URLs, so the grid never holds more than
        // one row.
        dyOneImgRvAdapter = new DyOneImgRvAdapter();
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);
        //点赞适配器
        zanItemRvAdapter = new ZanItemRv2Adapter();
        dhDetailsZanRv.setLayoutManager(new LinearLayoutManager(mContext));
        dhDetailsZanRv.setAdapter(zanItemRvAdapter);

        //评论适配器
        pingLunRvAdapter = new PingLunRvAdapter();

        mCirclePop2 = ViewUtils.getCirclePop2(mContext);


    }

    @Override
    public void initData() {
        // 活动详情
        getDtDetails();
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setViewPagerAndZoom(position);
            }
        });

    }

    /**
     * 显示更多图片
     **/
    public void setViewPagerAndZoom(int position) {


        if (updates_img != null && updates_img.size() > 0) {
            LogUtils.logd("相册大小：" + updates_img.size());
        }
        // Builds the URL list for the image viewer from at most the first three images, the same
        // ones the grid shows. position is the tapped cell and indexes into this list. For
        // example, with five images the list holds three URLs, and tapping the second cell passes
        // position 1.
        if (updates_img != null && updates_img.size() > 0) {
            LogUtils.logd("相册大小：" + updates_img.size());
            if (updates_img.size() > 3) {
                List<String> lss=new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    if (i<3){
                        lss.add("" + updates_img.get(i).getUrl());
                    }
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), lss,position);

            } else {
                List<String> ss = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    ss.add("" + updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), ss,position);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_hd_details_activity;
    }

    @Override
    protected void initInjector() {

    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    @OnClick({R.id.unified_head_back_layout, R.id.dh_details_item1_more_img, R.id.dynamic_rv_zan_layout, R.id.dh_details_item2_pinglun_layout, R.id.dh_details_bm_num_tv, R.id.dh_details_bm_layout})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Every branch reads state filled by getDtDetails. A tap that arrives before that reply
        // sees the initial values: isStop -1, activity null, empty tager_genner.
        switch (view.getId()) {
            case R.id.unified_head_back_layout:// 返回
                closeActivity(this);
                break;
            case R.id.dh_details_bm_num_tv://报名人数
                // Only the owner can open the sign-up list. The target gender from the details is
                // passed as SexVal and is an empty string until the details have loaded.
                if (isMyHd) {
                    bundle = new Bundle();
                    bundle.putString("activity_id", activity_id + "");
                    bundle.putString("SexVal", tager_genner + "");//目标性别
                    startActivity(LookBaoMingActivity.class, bundle);
                } else {
                    showShortToast("无法查看TA人活动的报名人数");
                }

                break;
            case R.id.dh_details_bm_layout:// 报名按钮
                //isStop: 1=已结束, 6=已报名
                if (isMyHd) {

                    // Owner branch. Values 0 and 2 ask for confirmation and then call DelHdInfo to
                    // end the activity. A value of 1 shows the ended toast. Any other value,
                    // including the initial -1 or 6, does nothing.
                    if (isStop == 0 || isStop == 2) {
                        //弹出确认框
                        bundle = new Bundle();
                        bundle.putBoolean("dialog_back", true);//是否返回键可以取消
                        bundle.putBoolean("dialog_cancelable_touch_out_side", true);//点击窗口外部可以取消
                        bundle.putString("Close_info", "是否确定结束此活动");
                        final CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                        dialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
                        dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                DelHdInfo();
                            }
                        });
                    } else if (isStop == 1) {
                        showShortToast("活动已结束");
                    }


                } else {
                    // Viewer branch. Values 1 and 6 only show toasts. Every other value sends the
                    // first sign-up request, and that includes -1 before the details arrive.
                    if (isStop == 1) {
                        showShortToast("活动已结束");
                    } else {
                        //没截止
                        if (isStop == 6) {
                            showShortToast("您已报名,不可重复报名.");
                        } else {
                            hdBaoMing(activity_id + "", 1);
                        }

                    }
                }

                break;
            case R.id.dh_details_item1_more_img://更多
                if (isMyHd) {
                    // The owner's menu offers delete and comment toggling; the viewer's menu
                    // offers report and block.
                    showMyPop5(dhDetailsItem1MoreImg);
                } else {
                    showMyPop26(dhDetailsItem1MoreImg);
                }
                break;
            case R.id.dh_details_item2_pinglun_layout:
                // The owner branch is empty, so an owner tapping the comment area gets no
                // response.
                if (isMyHd){

                }else {
                    if (isPingLun == 0) {
                        bundle = new Bundle();
                        bundle.putBoolean("dialog_back", true);//是否返回键可以取消
                        bundle.putBoolean("dialog_cancelable_touch_out_side", true);//点击窗口外部可以取消
                        pldialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundle);
                        pldialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
                        pldialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(String content) {

                                // The comment target is u_id, the poster id from the extras. The
                                // dialog stays open until hdPingLun's request returns, and it is
                                // dismissed there on both the error path and the reply path.
                                hdPingLun(u_id, content, activity_id);

                            }
                        });
                    } else {
                        showShortToast("此活动禁止评论");
                    }

                }

                break;
            case R.id.dynamic_rv_zan_layout://点赞按钮
                // Owners cannot like their own activity. A viewer sends a like on each tap, and
                // hdClickZan computes the shown count from the value loaded with the details.
                if (isMyHd) {
                    return;
                }
                hdClickZan(activity_id + "");
                break;

        }
    }

    /**
     * 更多
     */
    private void showMyPop5(View view) {
        // Does nothing until the details have loaded, because activity is read below to choose
        // the comment toggle label.
        if (activity == null) {
            return;
        }
        // Horizontal offset derived from the anchor width. For example, if dip2px(20) returns 60
        // and the more icon is 48 px wide, w = 60 - 24 - 10 = 26; the vertical offset is fixed at
        // -45.
        int w = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop5.showAtAnchorView(view, 2, 4,
                w, -45);

        LinearLayout item1Layout = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout item2Layout = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView pinglunLayoutTv = mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
        // The label names the action a tap will take. When is_prohibit_comment is 0 it offers to
        // disable comments, otherwise to enable them. After a successful toggle, JinZhiPingLunHd
        // flips the local value, so the next opening shows the opposite label.
        if (activity.getIs_prohibit_comment() == 0) {
            pinglunLayoutTv.setText("禁止评论");
        } else {
            pinglunLayoutTv.setText("开启评论");
        }
        // The first item deletes the activity through DelHuoDong. The second toggles commenting
        // through JinZhiPingLunHd. Both dismiss the popup before sending.
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                if (1 == 1) {
                    DelHuoDong();
                    return;
                }
            }
        });
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mCirclePop5.dismiss();
                if (1 == 1) {
                    JinZhiPingLunHd();
                    return;
                }
            }
        });

    }

    /**
     * 设置-禁止评论
     */
    private void JinZhiPingLunHd() {
        // Only the activity id is sent, and the request carries no target state. The local flag is
        // flipped on success instead of reloading the details.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", activity_id + "");
        LogUtils.logd("禁止评论活动：" + params);
        Api.getDefault(1).requestJZPlHuoDong(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("成功");
                            if (activity != null) {
                                // Turns 0 into 1 and any non-zero value into 0. This keeps the
                                // popup label in step with the toggle; isPingLun is not touched
                                // here.
                                if (activity.getIs_prohibit_comment() == 0) {
                                    activity.setIs_prohibit_comment(1);
                                } else {
                                    activity.setIs_prohibit_comment(0);
                                }
                            }
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });


    }

    /**
     * 删除活动
     */
    private void DelHuoDong() {
        // Deletes the activity. On success it posts Status_HD_Upp with "2" and closes the screen.
        // DelHdInfo and BlackUser post that same event, so a listener cannot tell from the event
        // which of the three actions happened.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", activity_id + "");
        LogUtils.logd("删除活动：" + params);
        Api.getDefault(1).requestDelHuoDong(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("成功");
                            EventBusUtils.post(new EventMessage<>("Status_HD_Upp", "2"));
                            closeActivity(NewHdDetailsActivity.this);
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });


    }

    /**
     * First sign-up step, sending the current user id and the activity id. A 200 reply does not
     * complete sign-up. It opens PhoneDialog, whose confirm calls PhoneUitls.ShowUpload3, and
     * sign-up only finishes in hDBaoMingImg after a result reaches onActivityResult.
     */
    private void hdBaoMing(String data, final int intetn) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", SharedPrefsUtils.getValue("UserId30") + "");
        params.put("activity_id", data + "");
        LogUtils.logd("活动报名：" + params);
        Api.getDefault(1).requestHdBaoMing(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("dialog_back", true);//是否返回键可以取消
                            bundle.putBoolean("dialog_cancelable_touch_out_side", true);//点击窗口外部可以取消
                            final PhoneDialog pDialog = (PhoneDialog) PhoneDialog.newInstance(PhoneDialog.class, bundle);
                            pDialog.show(getSupportFragmentManager(), PhoneDialog.class.getName());
                            pDialog.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {

                                    PhoneUitls.ShowUpload3(NewHdDetailsActivity.this, 1, 2);

                                }
                            });
                        } else if (response != null && response.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(NewHdDetailsActivity.this, getSupportFragmentManager(), "认证后可报名活动喔", "成为会员后可报名活动喔");
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }


    /**
     * These are filled from the picker result in onActivityResult. urlList is cleared and refilled
     * on each result, while myPhoneUrl keeps only the last non-empty path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    private List<String> myls = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled. Cancelled results and other
        // codes leave every field as it was and start no upload.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LogUtils.logd("返回来" + selectList.size());
                if (urlList != null) {
                    urlList.clear();
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String path = "";
                    // Uses the compressed file when PictureSelector produced one, and otherwise
                    // the source path. A null path becomes the text "null" at this point and is
                    // not filtered by the isEmpty test below.
                    if (media.isCompressed()) {
                        path = "" + media.getCompressPath();

                    } else {
                        path = "" + media.getPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        // Each pass overwrites myPhoneUrl, so with several selected images only
                        // the last is uploaded. For example, paths a, b and c leave urlList = [a,
                        // b, c] and myPhoneUrl = c.
                        myPhoneUrl = path + "";
                        urlList.add("" + path);
                    }
                    LogUtils.logd("压缩::" + media.getCompressPath());
                    LogUtils.logd("原图::" + media.getPath());
                    LogUtils.logd("裁剪::" + media.getCutPath());
                    LogUtils.logd("是否开启原图::" + media.isOriginal());
                    LogUtils.logd("原图路径::" + media.getOriginalPath());
                    LogUtils.logd("Android Q 特有Path::" + media.getAndroidQToPath());
                }
                // Reached only when the selection is non-empty, so an empty result never starts an
                // upload.
                uploadImgInService();
            }

        }


    }

    private String myPhoneUrl = "";

    /**
     * 上传图片到七牛云
     **/
    private void uploadImgInService() {
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        // The loading dialog is shown before the upload starts and dismissed inside the completion
        // handler, on both success and failure.
        final MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();

        // QiNiuPicUtils supplies the manager, the upload token and the generated object key that
        // the file is stored under.
        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String token = QiNiuPicUtils.getQiNiuToken();
        String ranCode = QiNiuPicUtils.getImgUrlVal(1);
        // UploadManager.put sends the local file at myPhoneUrl under key ranCode with the token;
        // passing null as the last argument uses default upload options. The handler receives the
        // stored key.
        uploadManager.put(myPhoneUrl + "", ranCode, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                // Only a successful upload continues sign-up, passing the key on as due_img. On
                // failure, only a log line is written and the button keeps its earlier label.
                if (info.isOK()) {
                    hDBaoMingImg(key);
                    LogUtils.logd("Upload Success:" + info.path);
                } else {
                    LogUtils.logd("Upload Fail");

                }

                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * 活动报名上传图片
     *
     * @param img
     */
    private void hDBaoMingImg(String img) {
        //获取registrationID
        String registrationID = JPushInterface.getRegistrationID(mContext);
        // Second sign-up step. The uploaded image key, activity id and current user id are sent
        // together with the JPush registration id and the target gender copied from the loaded
        // details.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("due_img", img + "");
        params.put("activity_id", activity_id + "");
        params.put("user_id", SharedPrefsUtils.getValue("UserId30") + "");
        params.put("reg_id", registrationID + "");
        params.put("target_gender", tager_genner + "");//目标性别
        LogUtils.logd("报名：" + params);
        Api.getDefault(1).requestHdBaoMingImg(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("报名成功");
                            //修改显示
                            isStop = 6;
                            baoMinTv.setText("已报名");

                            // due_num still holds the loaded count and is not increased here, so
                            // the label always shows the loaded count plus one: 0 gives (1), 4
                            // gives (5). The label is made visible because getDtDetails hides it
                            // when the count is zero.
                            if (due_num <= 0) {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(1)");

                            } else {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(" + (due_num + 1) + ")");
                            }
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }


    /**
     * 评论
     *
     * @param user_id
     * @param datainfo
     * @param activity_id
     */
    private void hdPingLun(String user_id, String datainfo, String activity_id) {
        // Sends the comment text with the poster as target_id, along with the activity id and the
        // target gender from the details.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("target_id", user_id + "");
        params.put("contents", datainfo + "");
        params.put("activity_id", activity_id + "");
        params.put("target_gender", tager_genner + "");//目标性别
        LogUtils.logd("动态评论：" + params);
        Api.getDefault(1).requestHdPingLun(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onError(String message) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                        if (response != null && response.getCode() == 200) {
                            showShortToast("评论成功");
                            // If the details never loaded, activity is null and nothing on screen
                            // changes, even after a successful comment.
                            if (activity!=null){
                                if (dhDetailsItem2PinglunTv!=null){
                                    // The new count is read back from the label rather than from a
                                    // field: "3" becomes 4. An empty label leaves the number
                                    // unchanged, although the icon and colour below still switch
                                    // to the has-comments style. yesHdPingLun keeps the new count
                                    // for onDestroy.
                                    String pvlss=dhDetailsItem2PinglunTv.getText().toString();
                                    if (!TextUtils.isEmpty(pvlss)){

                                        int pvls= Integer.parseInt(pvlss);
                                        if (pvls<=0){
                                            dhDetailsItem2PinglunTv.setText("1");
                                            yesHdPingLun=1;
                                        }else {
                                            dhDetailsItem2PinglunTv.setText(""+(pvls+1));
                                            yesHdPingLun=pvls+1;
                                        }
                                    }
                                }
                                dtDetialsNewPinglunImg.setImageResource(R.drawable.square_class_pic7);
                                dhDetailsItem2PinglunTv.setTextColor( mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }


                        } else if (response != null && response.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(NewHdDetailsActivity.this, getSupportFragmentManager(), "认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }

    private void pinglunErrDialog(String contentVal, String bottomVal) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);//是否返回键可以取消
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);//点击窗口外部可以取消

        final String value = "" + SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(value)) {
            bundle.putString("contentVal", "" + contentVal);
            bundle.putString("bottomVal", "去认证");
        } else {
            bundle.putString("contentVal", "" + bottomVal);
            bundle.putString("bottomVal", "成为会员");
        }
        PromptDialog dialog = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), PromptDialog.class.getName());
        dialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(value)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }//评论end


    /**
     * 右侧更多
     **/
    private void showMyPop3(View view) {
        int w = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop2.showAtAnchorView(view, 2, 4,
                w, -58);
        LinearLayout item1Layout = mCirclePop2.findViewById(R.id.menu_pop2_layout1);
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop2.dismiss();
                Bundle bundle = new Bundle();
                exitdialog = (ExitDialog) ExitDialog.newInstance(ExitDialog.class, bundle);
                exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String content) {
                        hdJuBao(activity_id + "", content, "");
                    }
                });

            }
        });

    }

    private ExitDialog exitdialog;

    private void hdJuBao(String activity_id, String reason, String image) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", activity_id + "");
        params.put("reason", reason + "");

        LogUtils.logd("活动举报：" + params);
        Api.getDefault(1).requestHdJuBao(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("举报成功");
                            exitdialog.dismiss();
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }

    /**
     * State shared between getDtDetails and the handlers. Before the details reply arrives, every
     * tap sees these initial values.
     */
    private String u_id = "";
    private String activity_id = "";
    private int isStop = -1;
    private ZanItemRv2Adapter zanItemRvAdapter;
    private PingLunDialog pldialog;
    /**
     * -1 until the details load. hdClickZan treats any value of 0 or below the same way and shows
     * 1.
     */
    private int mthumbNum = -1;
    private LookHdEntity.DataBean.ActivityBean activity;
    private int due_num = 0;
    private String tager_genner = "";//目标性别

    /**
     * 活动图片
     **/
    private List<LookHdEntity.DataBean.ActivityBean.ImgBean> updates_img;
    private DyOneImgRvAdapter dyOneImgRvAdapter;

    /**
     * Non-zero only after a successful comment or like on this screen. onDestroy posts each count
     * only when it is non-zero, so a screen where nothing was done sends neither event.
     */
    private int yesHdPingLun = 0;//评论数
    private int yesHdZan = 0;//点赞数

    /**
     * 活动详情
     **/
    private void getDtDetails() {
        // Sends the activity id and the poster id as target_id. Everything the screen shows, and
        // everything the handlers read, comes from this one reply.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", activity_id + "");
        params.put("target_id", u_id + "");
        LogUtils.logd("活动详情：" + params);
        Api.getDefault(1).requestLookHd(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<LookHdEntity>io_main())
                .compose(this.<LookHdEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LookHdEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(LookHdEntity response) {
                        if (response != null && response.getCode() == 200) {
                            // Status 3 switches to the deleted notice and title, but the rest of
                            // the reply is still applied to the views and fields below.
                            if (response.getData().getActivity().getStatus_activity()==3){
                                AppUtils.setMyViewIsGone(newHdDesYesInfoRelayout);
                                AppUtils.setMyViewIsVisibity(newHdDesNoInfoRelayout);
                                noDtHdTv.setText("该活动已被删除");
                                unifiedHeadTitleTx.setText("该活动已被删除");
                            }else {
                                AppUtils.setMyViewIsVisibity(newHdDesYesInfoRelayout);
                                AppUtils.setMyViewIsGone(newHdDesNoInfoRelayout);
                            }
                            AppUtils.setMyViewIsVisibity(hd_details_layout);
                            activity = response.getData().getActivity();
                            dhDetailsItem1Tv1.setText("" + activity.getUsername());
                            dhDetailsCenterTv3.setText("" + activity.getTime());
                            dhDetailsCenterTv1.setText("" + activity.getCategory_id());
                            dhDetailsCenterTv2.setText("" + activity.getCity());
                            // The poster's gender is stored as the target gender. It is later sent
                            // with the sign-up, comment and sign-up-list calls.
                            tager_genner = activity.getGender() + "";

                            isPingLun = activity.getIs_prohibit_comment();
                            // The null test comes first because "" + null is the non-empty text
                            // "null", which the isEmpty check alone would pass.
                            if (activity.getDes() != null && !TextUtils.isEmpty("" + activity.getDes())) {
                                AppUtils.setMyViewIsVisibity(dhDetailsContentTv);
                                dhDetailsContentTv.setText("" + activity.getDes());
                            } else {
                                AppUtils.setMyViewIsGone(dhDetailsContentTv);
                            }
                            // A count of zero or below hides the label. Any other count is shown
                            // and is kept in due_num for hDBaoMingImg.
                            due_num = activity.getDue_num();
                            if (due_num<=0){
                                AppUtils.setMyViewIsGone(dhDetailsBmNumTv);
                            }else {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(" + activity.getDue_num() + ")");
                            }

                            isStop = activity.getIs_stop();
                            //是否截止
                            if ("0".equals(isStop + "")) {
                                baoMinImg.setImageResource(R.drawable.square_class_pic9);
                            } else if ("1".equals(isStop + "")) {
                                baoMinImg.setImageResource(R.drawable.square_class_pic9);
                            } else if ("2".equals(isStop + "")) {
                                baoMinImg.setImageResource(R.drawable.square_class_pic9);
                            }

                            // Only the value 1 shows the ended label. Every other value, 6
                            // included, shows the end action for the owner or the sign-up action
                            // for a viewer.
                            if (isMyHd) {
                                if (activity.getIs_stop() != 1) {
                                    baoMinTv.setText("结束活动");
                                } else {
                                    baoMinTv.setText("已结束");
                                }

                            } else {
                                if (activity.getIs_stop() != 1) {
                                    baoMinTv.setText("我要报名");
                                } else {
                                    baoMinTv.setText("已结束");
                                }
                            }

                            String status = activity.getStatus() + "";
                            // Only these two exact strings show a badge, each with its own
                            // drawable. Any other status, including "null", hides the badge.
                            if ("已认证".equals(status)) {
                                AppUtils.setMyViewIsVisibity(ivImg);
                                ivImg.setImageResource(R.drawable.new_user_des_pic14);
                            } else if ("vip".equals(status)) {
                                AppUtils.setMyViewIsVisibity(ivImg);
                                ivImg.setImageResource(R.drawable.main_new_pic8);
                            } else {
                                AppUtils.setMyViewIsGone(ivImg);
                            }
                            //性别
                            String sex = activity.getGender() + "";
                            // Genders 0 and 1 each set a pair of icons. Other values leave the
                            // images from the layout unchanged.
                            if ("0".equals(sex)) {
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic2);
                                dtSexImg.setImageResource(R.drawable.gc_pic1);
                            } else if ("1".equals(sex)) {
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic3);
                                dtSexImg.setImageResource(R.drawable.gc_pic2);
                            }

                            //头像
                            GlideUtils.loadCricle(mContext, dhDetailsItem1Img, "" + activity.getAvatar(), R.drawable.moren_nv2);
                            //时间
                            dhDetailsItem1Tv2.setText(activity.getCreated_at() + "发布");
                            //1、点赞
                            int zanNum = activity.getThumb_num();
                            // Kept so that hdClickZan can show the count plus one without reading
                            // the label back. A count of zero or below is displayed as 0.
                            mthumbNum = zanNum;
                            if (zanNum <= 0) {
                                dhDetailsItem2DianzanTv.setText("" + 0);
                            } else {
                                dhDetailsItem2DianzanTv.setText("" + zanNum);
                            }
                            //2、评论
                            int pinglunNum = activity.getComment_num();
                            // With no comments, the grey icon and colour are used. With any
                            // comments, the highlighted icon and colour are used, the same style
                            // hdPingLun applies after posting.
                            if (pinglunNum <= 0) {
                                dtDetialsNewPinglunImg.setImageResource(R.drawable.dy_pl_pic1);
                                dhDetailsItem2PinglunTv.setText("" + 0);
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_10_FF000000));
                            } else {
                                dtDetialsNewPinglunImg.setImageResource(R.drawable.square_class_pic7);
                                dhDetailsItem2PinglunTv.setText("" + pinglunNum);
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }

                            //多张图片
                            updates_img = activity.getActivity_img();
                            if (updates_img != null && updates_img.size() > 0) {
                                //显示图片
                                AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);

                                if (updates_img.size() > 3) {
                                    // subList returns a view backed by the server's list. From
                                    // here on, updates_img and the grid both hold the first three
                                    // images only.
                                    updates_img = updates_img.subList(0, 3);
                                }
                                List<String> stringList = new ArrayList<>();
                                for (int j = 0; j < updates_img.size(); j++) {
                                    stringList.add("" + updates_img.get(j).getUrl());
                                }
                                dyOneImgRvAdapter.setNewData(stringList);
                            } else {
                                AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                            }

                            // Joins the goals with "/" and then drops the trailing slash: ["a",
                            // "b"] gives "a/b/" and then "a/b". An empty list leaves s empty, so
                            // the label keeps its layout text.
                            List<String> datas = activity.getDate_goal();
                            if (datas != null) {
                                String s = "";
                                for (int i = 0; i < datas.size(); i++) {
                                    s = s + datas.get(i) + "/";
                                }
                                if (s.length() > 0) {
                                    s = s.substring(0, s.length() - 1);
                                    dhDetailsCenterTv4.setText("约会期望：" + s);
                                }

                            }
                            // is_thumb 0 shows the not-liked icon in grey. Any other value shows
                            // the liked icon in the highlight colour.
                            if (response.getData().getActivity().getIs_thumb() == 0) {
                                dhDetailsItem2DianzanImg.setImageResource(R.drawable.square_class_pic6);
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_10_FF000000));
                            } else {
                                dhDetailsItem2DianzanImg.setImageResource(R.drawable.square_class_pic5);
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }
                            String myID = "" + SharedPrefsUtils.getValue("UserId30");
                            List<LookHdEntity.DataBean.ThumbBean> ls = response.getData().getThumb();

                            // A missing or empty thumb list leaves the adapter as it was, which on
                            // first load is empty.
                            if (ls != null && ls.size() > 0) {
                                zanItemRvAdapter.setNewData(ls);
                            }
                        } else {
                            // Any code other than 200 hides the whole details layout, while the
                            // header stays visible.
                            AppUtils.setMyViewIsGone(hd_details_layout);
                        }
                    }
                });
    }

    /**
     * 点赞
     *
     * @param data
     */
    private void hdClickZan(String data) {
        // Unlike hdPingLun, target_id here is the current user's own id, not the poster's.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("target_id", SharedPrefsUtils.getValue("UserId30") + "");
        params.put("activity_id", data + "");
        LogUtils.logd("活动点赞：" + params);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("点赞成功");
                            dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic2);
                            dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            // The count is worked out from mthumbNum, which this method does not
                            // change. For example, loaded 4 shows 5, and loaded -1 or 0 shows 1.
                            // The result is stored in yesHdZan for onDestroy.
                            if (mthumbNum <= 0) {
                                dhDetailsItem2DianzanTv.setText("1");
                                yesHdZan= 1;
                            } else {
                                dhDetailsItem2DianzanTv.setText("" + (mthumbNum + 1));
                                yesHdZan=mthumbNum+1;
                            }
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }

    private void getZanInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("target_id", SharedPrefsUtils.getValue("UserId30") + "");
        params.put("activity_id", activity_id + "");
        LogUtils.logd("活动点赞：" + params);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe();
    }

    private void getPlInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("target_id", SharedPrefsUtils.getValue("UserId30") + "");
        params.put("activity_id", activity_id + "");
        LogUtils.logd("活动点赞：" + params);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe();
    }

    /**
     * 结束活动
     */
    private void DelHdInfo() {
        // Ends the activity through requestStopHd. It is reached from the owner's confirm dialog
        // on the sign-up button. Success posts Status_HD_Upp "2" and closes the screen, the same
        // as DelHuoDong.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("activity_id", activity_id + "");
        LogUtils.logd("删除活动：" + params);
        Api.getDefault(1).requestStopHd(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("成功");
                            EventBusUtils.post(new EventMessage<>("Status_HD_Upp", "2"));
                            closeActivity(NewHdDetailsActivity.this);
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });


    }

    /**
     * 更多--弹出框
     **/
    private void showMyPop26(View view) {
        // Same offset formula as showMyPop5, but with a vertical offset of -40 for this popup.
        int w = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop.showAtAnchorView(view, 2, 4,
                w, -40);
        View item1Layout = mCirclePop.findViewById(R.id.jb_menu_pop_layout1);
        View item2Layout = mCirclePop.findViewById(R.id.jb_menu_pop_layout2);

        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                Bundle bundle = new Bundle();
                // Opens the report screen with reportFlag "1" and the activity id under hdOrDtId.
                bundle.putString("reportFlag", "1");
                bundle.putString("hdOrDtId", activity_id + "");
                startActivity(JuBaoActivity.class, bundle);
            }
        });
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                // Blocking targets u_id, the poster id taken from the extras, not anything in the
                // details reply.
                lBlack(u_id + "");
            }
        });
    }

    /**
     * Asks for confirmation first. Only the yes button calls BlackUser.
     */
    private void lBlack(String u_id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);//是否返回键可以取消
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);//点击窗口外部可以取消
        bundle.putString("Close_info", "是否确定拉黑此用户!");
        CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
        dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                BlackUser(u_id + "");
            }
        });
    }

    /**
     * Blocks the poster. Success posts Status_HD_Upp "2" and closes the screen, the same outcome
     * as deleting or ending an activity.
     */
    private void BlackUser(String u_id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("target_id", u_id + "");
        LogUtils.logd("拉黑用户：" + params);
        Api.getDefault(1).requestBlackUser(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(BaseRespose response) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast("拉黑成功");
                            EventBusUtils.post(new EventMessage<>("Status_HD_Upp", "2"));
                            closeActivity(NewHdDetailsActivity.this);
                        } else {
                            showShortToast("" + response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the counts this screen changed under hd_zan_or_info and hd_pl_or_info, each
        // carrying the new total as an Integer. For example, liking an activity loaded with 4
        // posts 5.
        if (yesHdZan!=0){
            EventBusUtils.post(new EventMessage<>("hd_zan_or_info",yesHdZan));
        }
        if (yesHdPingLun!=0){
            EventBusUtils.post(new EventMessage<>("hd_pl_or_info",yesHdPingLun));
        }
        // Drops Glide's in-memory bitmap cache after the avatar and grid images. Glide requires
        // this call on the main thread, which onDestroy runs on.
        Glide.get(mContext).clearMemory();
    }
}
